/*
 * Adds extra attribute modifiers to item stacks during Forge's item-attribute event and rewrites
 * some existing ones. A static table maps an item and equipment slot to a GahStats value. onEvent
 * tries every table entry against the event's stack and slot, adding one modifier per positive
 * stat when that entry's predicate passes. After that, fixBadAttributeModifiers scans the event's
 * original modifiers. It swaps any modifier whose UUID equals one of GahSwordItem's two shared
 * UUIDs but is not that same object.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.combat.GahAttribute;
import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.items.weapons.GahSwordItem;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;

import org.jetbrains.annotations.NotNull;

public class ItemAttributeModifierListener extends EventListenerBase<ItemAttributeModifierEvent> {

    /**
     * Lookup key for the stats table. equals compares the item with Objects.equals and the slot by
     * reference, which for an enum matches value equality. hashCode mixes the same two fields, so
     * equal keys land in one bucket.
     */
    public record ItemStatsKey(Item item, EquipmentSlot slot) {
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ItemStatsKey that = (ItemStatsKey) o;
            return Objects.equals(item, that.item) && slot == that.slot;
        }

        @Override
        public int hashCode() {
            return Objects.hash(item, slot);
        }
    }

    /**
     * Filled once, when the class is initialized, by an anonymous HashMap subclass's instance
     * initializer. The .get() calls therefore run at that moment and must already be able to
     * return their items. All nine keys use the main hand, in three groups of three that share
     * identical damage(...) arguments within a group.
     */
    private static final Map<ItemStatsKey, GahStats> ITEM_BASE_STATS = new HashMap<>() {{
        put(
                new ItemStatsKey(Items.IRON_BOW.get(), EquipmentSlot.MAINHAND),
                new GahStats.Builder().damage(1.f, 0.5f).build()
        );
        put(
                new ItemStatsKey(Items.IRON_WAND.get(), EquipmentSlot.MAINHAND),
                new GahStats.Builder().damage(1.f, 0.5f).build()
        );
        put(
                new ItemStatsKey(net.minecraft.world.item.Items.f_42383_, EquipmentSlot.MAINHAND),
                new GahStats.Builder().damage(1.f, 0.5f).build()
        );

        put(
                new ItemStatsKey(Items.GOLDEN_BOW.get(), EquipmentSlot.MAINHAND),
                new GahStats.Builder().damage(0.f, 3.f).build()
        );
        put(
                new ItemStatsKey(Items.GOLDEN_WAND.get(), EquipmentSlot.MAINHAND),
                new GahStats.Builder().damage(0.f, 3.f).build()
        );
        put(
                new ItemStatsKey(net.minecraft.world.item.Items.f_42430_, EquipmentSlot.MAINHAND),
                new GahStats.Builder().damage(0.f, 3.f).build()
        );

        put(
                new ItemStatsKey(Items.DIAMOND_BOW.get(), EquipmentSlot.MAINHAND),
                new GahStats.Builder().damage(2.f, 2.f).build()
        );
        put(
                new ItemStatsKey(Items.DIAMOND_WAND.get(), EquipmentSlot.MAINHAND),
                new GahStats.Builder().damage(2.f, 2.f).build()
        );
        put(
                new ItemStatsKey(net.minecraft.world.item.Items.f_42388_, EquipmentSlot.MAINHAND),
                new GahStats.Builder().damage(2.f, 2.f).build()
        );
    }};

    public ItemAttributeModifierListener(ItemAttributeModifierEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // Each entry runs its own predicate against the single stack and slot carried by this
        // event.
        ITEM_BASE_STATS.forEach((key, stats) -> {
            addEquipmentStats(key.item(), key.slot(), stats);
        });
        // Runs after the stats are added, and only reads the original modifier set, so modifiers
        // added above are not rewritten.
        fixBadAttributeModifiers();
    }

    private void addEquipmentStats(Item item, EquipmentSlot slot, GahStats stats) {
        // The predicate holds only when three things are true: the stack passes m_150930_ for this
        // item, the event slot equals the key slot, and the stack's m_41783_ result is null or
        // answers false to m_128441_ for "AttributeModifiers". A null result counts as false
        // through orElse(false).
        addStats(stats, info ->
                info.stack().m_150930_(item)
                        && info.slot().equals(slot)
                        && !Optional.ofNullable(info.stack().m_41783_())
                        .map(tag -> tag.m_128441_("AttributeModifiers"))
                        .orElse(false)
        );
    }

    /**
     * Bundles the event's stack and slot so one predicate can test both.
     */
    private record ItemStackInfo(ItemStack stack, EquipmentSlot slot) {}

    private void addStats(GahStats stats, Predicate<ItemStackInfo> shouldAddStats) {
        // The predicate is tested first; if it fails, no modifier at all is added.
        if (!shouldAddStats.test(new ItemStackInfo(event.getItemStack(), event.getSlotType()))) { return; }
        // Each of the four stats adds one modifier only when strictly positive, so zero or
        // negative values add nothing. For example, strength 2 with the others at 0 adds a single
        // STRENGTH modifier from GahAttributeModifiers.strength(2).
        if (stats.strength() > 0) {
            event.addModifier(
                    GahAttribute.STRENGTH.get(),
                    GahAttributeModifiers.strength(stats.strength())
            );
        }
        if (stats.intelligence() > 0) {
            event.addModifier(
                    GahAttribute.INTELLIGENCE.get(),
                    GahAttributeModifiers.intelligence(stats.intelligence())
            );
        }
        if (stats.toughness() > 0) {
            event.addModifier(
                    GahAttribute.TOUGHNESS.get(),
                    GahAttributeModifiers.toughness(stats.toughness())
            );
        }
        if (stats.aegis() > 0) {
            event.addModifier(
                    GahAttribute.AEGIS.get(),
                    GahAttributeModifiers.aegis(stats.aegis())
            );
        }
    }

    /**
     * Re-adds original modifiers whose UUID equals a sword modifier UUID but is a
     * different instance, using the shared sword UUID instance instead.
     */
    private void fixBadAttributeModifiers() {
        Multimap<Attribute, AttributeModifier> itemStackModifiers = event.getOriginalModifiers();
        for (Map.Entry<Attribute, AttributeModifier> modifier : itemStackModifiers.entries()) {
            Optional<UUID> fixedUUID = getFixedUUID(modifier);
            // Modifiers with unrelated UUIDs, or already holding the shared UUID object, are left
            // untouched.
            if (fixedUUID.isEmpty()) { continue; }
            // Removes this modifier from the event's output and re-adds it under the shared
            // UUID, keeping the other three constructor arguments from the old modifier.
            event.removeModifier(modifier.getKey(), modifier.getValue());
            AttributeModifier attributeModifier = modifier.getValue();
            AttributeModifier fixedModifier = new AttributeModifier(
                    fixedUUID.get(),
                    attributeModifier.m_22214_(),
                    attributeModifier.m_22218_(),
                    attributeModifier.m_22217_()
            );
            event.addModifier(modifier.getKey(), fixedModifier);
        }
    }

    /**
     * Returns the shared UUID object when the modifier's UUID is value-equal to a GahSwordItem
     * UUID but a distinct object, since != compares references. A UUID built from the same bits as
     * the damage UUID yields the damage UUID instance, while that instance itself yields empty, so
     * a rewritten modifier is never matched again. The damage UUID is checked before the speed
     * UUID.
     */
    @NotNull
    private static Optional<UUID> getFixedUUID(Map.Entry<Attribute, AttributeModifier> modifier) {
        UUID modifierId = modifier.getValue().m_22209_();
        if (modifierId.equals(GahSwordItem.getAttackDamageAttributeModifierUUID()) &&
                modifierId != GahSwordItem.getAttackDamageAttributeModifierUUID()) {
            return Optional.of(GahSwordItem.getAttackDamageAttributeModifierUUID());
        }
        if (modifierId.equals(GahSwordItem.getAttackSpeedAttributeModifierUUID()) &&
                modifierId != GahSwordItem.getAttackSpeedAttributeModifierUUID()) {
            return Optional.of(GahSwordItem.getAttackSpeedAttributeModifierUUID());
        }
        return Optional.empty();
    }
}
