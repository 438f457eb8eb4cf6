/*
 * Creates every mod armor piece as a static constant and records each item with its equipment
 * slot, then appends twelve vanilla items, so getEquipmentSlot can tell which slot a known armor
 * item uses. Registration happens as a side effect of class initialization. Static fields run in
 * source order, each register call appends one pair to the shared REGISTER list, and the static
 * block runs after all of them. Twelve material sets of four pieces give 48 mod entries, and with
 * the vanilla ones that makes 60. Every member is static, and the private constructor prevents
 * instances.
 */
package com.jalmevo.gahoodrpg.common.items.armor;

import com.jalmevo.gahoodrpg.common.items.armor.tier1.AmethystArmorItem;
import com.jalmevo.gahoodrpg.common.items.armor.tier1.BronzeArmorItem;
import com.jalmevo.gahoodrpg.common.items.armor.tier1.SilverArmorItem;
import com.jalmevo.gahoodrpg.common.items.armor.tier2.AuridiumArmorItem;
import com.jalmevo.gahoodrpg.common.items.armor.tier2.DesertArmorItem;
import com.jalmevo.gahoodrpg.common.items.armor.tier2.PhoenixArmorItem;
import com.jalmevo.gahoodrpg.common.items.armor.tier3.JungleArmorItem;
import com.jalmevo.gahoodrpg.common.items.armor.tier3.PantheriteArmorItem;
import com.jalmevo.gahoodrpg.common.items.armor.tier3.ScarletiteArmorItem;
import com.jalmevo.gahoodrpg.common.items.armor.tier4.AbyssArmorItem;
import com.jalmevo.gahoodrpg.common.items.armor.tier4.RavagerArmorItem;
import com.jalmevo.gahoodrpg.common.items.armor.tier4.UmbralArmorItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

public class GahArmors {

    /**
     * Must stay declared above the item constants. Static fields initialize in textual order, so
     * moving it below them would leave it null when the first register call runs and fail class
     * initialization. Its writes are unsynchronized, and all those shown here happen during class
     * initialization.
     */
    private static final List<Pair<Item, EquipmentSlot>> REGISTER = new ArrayList<>();

    /**
     * Casts the armor to Item, so an IGahArmor that is not an Item throws ClassCastException. The
     * slot is read from m_40402_ at this moment and stored, so later changes to what m_40402_
     * returns are not reflected. Returning the same object lets each constant be created and
     * registered in one expression.
     */
    public static Item register(final IGahArmor armor) {
        REGISTER.add(Pair.of((Item) armor, armor.m_40402_()));
        return (Item) armor;
    }

    /**
     * For items that are not IGahArmor, so the caller states the slot explicitly. Duplicates are
     * not checked, and an item added twice appears twice.
     */
    public static void register(final Item item, final EquipmentSlot equipmentSlot) {
        REGISTER.add(Pair.of(item, equipmentSlot));
    }

    public static List<Pair<Item, EquipmentSlot>> getAll() {
        // Returns the live list, not a copy. A caller that adds or removes entries changes what
        // getEquipmentSlot sees.
        return REGISTER;
    }

    public static Optional<EquipmentSlot> getEquipmentSlot(final Item item) {
        // Scans linearly in registration order, comparing with equals. The first matching pair
        // wins, so a duplicated item reports its earlier slot, and an item never registered gives
        // Optional.empty().
        return GahArmors.getAll().stream()
            .filter(i -> i.getLeft().equals(item))
            .map(Pair::getRight)
            .findFirst();
    }

    /**
     * Each constant is built and registered in a single initializer, so its slot entry exists as
     * soon as GahArmors is initialized. Referencing any of these constants triggers registration
     * of all of them.
     */
    public static final Item BRONZE_HELMET = register(new BronzeArmorItem(ArmorItem.Type.HELMET));
    public static final Item BRONZE_CHESTPLATE = register(new BronzeArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final Item BRONZE_LEGGINGS = register(new BronzeArmorItem(ArmorItem.Type.LEGGINGS));
    public static final Item BRONZE_BOOTS = register(new BronzeArmorItem(ArmorItem.Type.BOOTS));
    public static final Item SILVER_HELMET = register(new SilverArmorItem(ArmorItem.Type.HELMET));
    public static final Item SILVER_CHESTPLATE = register(new SilverArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final Item SILVER_LEGGINGS = register(new SilverArmorItem(ArmorItem.Type.LEGGINGS));
    public static final Item SILVER_BOOTS = register(new SilverArmorItem(ArmorItem.Type.BOOTS));
    public static final Item AMETHYST_HELMET = register(new AmethystArmorItem(ArmorItem.Type.HELMET));
    public static final Item AMETHYST_CHESTPLATE = register(new AmethystArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final Item AMETHYST_LEGGINGS = register(new AmethystArmorItem(ArmorItem.Type.LEGGINGS));
    public static final Item AMETHYST_BOOTS = register(new AmethystArmorItem(ArmorItem.Type.BOOTS));
    public static final Item DESERT_HELMET = register(new DesertArmorItem(ArmorItem.Type.HELMET));
    public static final Item DESERT_CHESTPLATE = register(new DesertArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final Item DESERT_LEGGINGS = register(new DesertArmorItem(ArmorItem.Type.LEGGINGS));
    public static final Item DESERT_BOOTS = register(new DesertArmorItem(ArmorItem.Type.BOOTS));
    public static final Item AURIDIUM_HELMET = register(new AuridiumArmorItem(ArmorItem.Type.HELMET));
    public static final Item AURIDIUM_CHESTPLATE = register(new AuridiumArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final Item AURIDIUM_LEGGINGS = register(new AuridiumArmorItem(ArmorItem.Type.LEGGINGS));
    public static final Item AURIDIUM_BOOTS = register(new AuridiumArmorItem(ArmorItem.Type.BOOTS));
    public static final Item PHOENIX_HELMET = register(new PhoenixArmorItem(ArmorItem.Type.HELMET));
    public static final Item PHOENIX_CHESTPLATE = register(new PhoenixArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final Item PHOENIX_LEGGINGS = register(new PhoenixArmorItem(ArmorItem.Type.LEGGINGS));
    public static final Item PHOENIX_BOOTS = register(new PhoenixArmorItem(ArmorItem.Type.BOOTS));
    public static final Item SCARLETITE_HELMET = register(new ScarletiteArmorItem(ArmorItem.Type.HELMET));
    public static final Item SCARLETITE_CHESTPLATE = register(new ScarletiteArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final Item SCARLETITE_LEGGINGS = register(new ScarletiteArmorItem(ArmorItem.Type.LEGGINGS));
    public static final Item SCARLETITE_BOOTS = register(new ScarletiteArmorItem(ArmorItem.Type.BOOTS));
    public static final Item PANTHERITE_HELMET = register(new PantheriteArmorItem(ArmorItem.Type.HELMET));
    public static final Item PANTHERITE_CHESTPLATE = register(new PantheriteArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final Item PANTHERITE_LEGGINGS = register(new PantheriteArmorItem(ArmorItem.Type.LEGGINGS));
    public static final Item PANTHERITE_BOOTS = register(new PantheriteArmorItem(ArmorItem.Type.BOOTS));
    public static final Item JUNGLE_HELMET = register(new JungleArmorItem(ArmorItem.Type.HELMET));
    public static final Item JUNGLE_CHESTPLATE = register(new JungleArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final Item JUNGLE_LEGGINGS = register(new JungleArmorItem(ArmorItem.Type.LEGGINGS));
    public static final Item JUNGLE_BOOTS = register(new JungleArmorItem(ArmorItem.Type.BOOTS));
    /**
     * The Umbral, Abyss and Ravager pieces are anonymous subclasses that override getArmorType to
     * return the same type given to the constructor. This keeps both sources of the piece's type
     * in agreement, and register reads the slot through m_40402_ only after the object is fully
     * built.
     */
    public static final Item UMBRAL_HELMET = register(new UmbralArmorItem(ArmorItem.Type.HELMET) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.HELMET;
        }
    });
    public static final Item UMBRAL_CHESTPLATE = register(new UmbralArmorItem(ArmorItem.Type.CHESTPLATE) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.CHESTPLATE;
        }
    });
    public static final Item UMBRAL_LEGGINGS = register(new UmbralArmorItem(ArmorItem.Type.LEGGINGS) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.LEGGINGS;
        }
    });
    public static final Item UMBRAL_BOOTS = register(new UmbralArmorItem(ArmorItem.Type.BOOTS) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.BOOTS;
        }
    });

    /**
     * Follows the same pattern as the Umbral set, with each anonymous subclass pinning
     * getArmorType to its constructor argument.
     */
    public static final Item ABYSS_HELMET = register(new AbyssArmorItem(ArmorItem.Type.HELMET) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.HELMET;
        }
    });
    public static final Item ABYSS_CHESTPLATE = register(new AbyssArmorItem(ArmorItem.Type.CHESTPLATE) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.CHESTPLATE;
        }
    });

    public static final Item ABYSS_LEGGINGS = register(new AbyssArmorItem(ArmorItem.Type.LEGGINGS) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.LEGGINGS;
        }
    });
    public static final Item ABYSS_BOOTS = register(new AbyssArmorItem(ArmorItem.Type.BOOTS) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.BOOTS;
        }
    });

    /**
     * Follows the same pattern again for the Ravager set, which ends the 48 mod entries.
     */
    public static final Item RAVAGER_HELMET = register(new RavagerArmorItem(ArmorItem.Type.HELMET) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.HELMET;
        }
    });
    public static final Item RAVAGER_CHESTPLATE = register(new RavagerArmorItem(ArmorItem.Type.CHESTPLATE) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.CHESTPLATE;
        }
    });

    public static final Item RAVAGER_LEGGINGS = register(new RavagerArmorItem(ArmorItem.Type.LEGGINGS) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.LEGGINGS;
        }
    });
    public static final Item RAVAGER_BOOTS = register(new RavagerArmorItem(ArmorItem.Type.BOOTS) {
        @Override
        public @NotNull Type getArmorType() {
            return ArmorItem.Type.BOOTS;
        }
    });

    static {
        //Register default armors
        GahArmors.register(Items.f_42468_, EquipmentSlot.HEAD);
        // Runs after every static field above, so these twelve vanilla entries follow the mod
        // entries in REGISTER. They come in three groups of head, chest, legs and feet, and
        // getEquipmentSlot finds them the same way as mod items.
        GahArmors.register(Items.f_42469_, EquipmentSlot.CHEST);
        GahArmors.register(Items.f_42470_, EquipmentSlot.LEGS);
        GahArmors.register(Items.f_42471_, EquipmentSlot.FEET);
        GahArmors.register(Items.f_42476_, EquipmentSlot.HEAD);
        GahArmors.register(Items.f_42477_, EquipmentSlot.CHEST);
        GahArmors.register(Items.f_42478_, EquipmentSlot.LEGS);
        GahArmors.register(Items.f_42479_, EquipmentSlot.FEET);
        GahArmors.register(Items.f_42472_, EquipmentSlot.HEAD);
        GahArmors.register(Items.f_42473_, EquipmentSlot.CHEST);
        GahArmors.register(Items.f_42474_, EquipmentSlot.LEGS);
        GahArmors.register(Items.f_42475_, EquipmentSlot.FEET);
    }

    /**
     * Private so no instance can be created outside the class. All state lives in static fields.
     */
    private GahArmors() {}
}
