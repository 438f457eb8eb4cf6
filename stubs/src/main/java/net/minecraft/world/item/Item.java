// Stand-in for net.minecraft.world.item.Item: an item type with its properties, use hooks and Forge's IForgeItem hooks.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item implements ItemLike {
    // BASE_ATTACK_DAMAGE_UUID, BASE_ATTACK_SPEED_UUID
    public static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    public static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    /**
     * Ids follow construction order here; the game numbers items by their place in the item
     * registry.
     */
    private static final List<Item> BY_ID = new ArrayList<>();

    private final int maxStackSize;
    private final int maxDamage;
    @Nullable private String descriptionId;

    /**
     * Only stack size and durability are read, and initializeClient runs on every side, where
     * Forge calls it only on the client.
     */
    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        synchronized (BY_ID) { BY_ID.add(this); }
        // Forge's initClient: on the client the item hands over its client extensions now
        initializeClient(extensions -> this.renderProperties = extensions);
    }

    // getId(Item): the item's number, in order of construction
    public static int m_41393_(Item item) {
        synchronized (BY_ID) { return item == null ? 0 : BY_ID.indexOf(item); }
    }

    // byId(int)
    public static Item m_41445_(int id) {
        synchronized (BY_ID) { return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : Items.f_41852_; }
    }

    @Override
    public Item m_5456_() { return this; }

    public int m_41459_() { return maxStackSize; } // getMaxStackSize
    public int m_41462_() { return maxDamage; } // getMaxDamage
    /**
     * Always false here, as Properties has no food; the game's item is edible when given food
     * properties.
     */
    public boolean m_41472_() { return false; } // isEdible

    // use
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    // useOn: an item used on a block does nothing by default
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    // hurtEnemy: a weapon's wear on a hit; plain items do nothing
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    // finishUsingItem
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }

    // getUseDuration(ItemStack)
    public int m_8105_(ItemStack stack) { return 0; }

    // releaseUsing
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}

    // appendHoverText
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}

    // getDescriptionId / getOrCreateDescriptionId
    public String m_5524_() { return m_41467_(); }
    protected String m_41467_() { // "item.<namespace>.<path>" from the item's id
        if (descriptionId == null) {
            String id = Items.nameOf(this);
            if (id == null) return "item.unregistered";
            descriptionId = "item." + id.replace(':', '.');
        }
        return descriptionId;
    }

    public boolean m_5812_(ItemStack stack) { return false; } // isFoil
    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && maxDamage > 0; } // isEnchantable

    // getDefaultAttributeModifiers
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    // Forge IForgeItem hooks
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return amount;
    }

    @Nullable
    public EquipmentSlot getEquipmentSlot(ItemStack stack) { return null; }

    /**
     * Always false in this stub; Forge's default asks the enchantment's category whether it fits
     * the item.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return false; }

    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) { return null; }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    private Object renderProperties; // Forge: what initializeClient handed over

    public Object getRenderPropertiesInternal() { return renderProperties; }

    @Override
    public String toString() { // the id's path, as in "diamond"
        String id = Items.nameOf(this);
        return id == null ? super.toString() : id.substring(id.indexOf(':') + 1);
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;

        /**
         * The game throws here when a durability is already set; this stub has no such check.
         */
        public Properties m_41487_(int size) { // stacksTo
            this.maxStackSize = size;
            return this;
        }

        public Properties m_41499_(int durability) { // defaultDurability
            return maxDamage == 0 ? m_41503_(durability) : this;
        }

        public Properties m_41503_(int durability) { // durability
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }
    }
}
