/*
 * Tests what gear does to the player's attributes and how gear tooltips show Gah stats. Trinkets
 * and armour go into slots on the Arena player, then max health, current health and two speed
 * attributes are compared with values read before any gear was on. The two private helpers search
 * tooltip lines for a translatable modifier line by its key and by the key of its attribute-name
 * argument.
 */
package com.jalmevo.gahoodrpg.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.combat.GahAttribute;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmors;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinkets;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** What equipment changes on the player, and the stat lines gear shows. */
class EquipmentTest {

    @Test
    void equippingGearSetsHealthAndSpeed() {
        try (Arena a = new Arena(4110.5)) {
            // Both speeds are read before anything is equipped, so later assertions check only
            // what the gear adds.
            double speed = a.player.m_21133_(Attributes.f_22279_);
            double attackSpeed = a.player.m_21133_(Attributes.f_22283_);
            assertTrue(a.host.placeCurio("necklace", new ItemStack(GahTrinkets.POWER_CHARM_V3))); // dexterity 3
            a.equip(EquipmentSlot.CHEST, new ItemStack(GahArmors.BRONZE_CHESTPLATE)); // vitality 1.5
            // Base 20 plus the chestplate's vitality 1.5 gives 21.5.
            assertEquals(21.5f, a.player.m_21233_(), 1e-4);
            assertEquals(20f, a.player.m_21223_(), "more max health does not heal");
            // The charm's dexterity 3 accounts for +0.003 movement speed and +1.0 attack speed.
            assertEquals(speed + 0.003, a.player.m_21133_(Attributes.f_22279_), 1e-6);
            assertEquals(attackSpeed + 1.0, a.player.m_21133_(Attributes.f_22283_), 1e-6);

            // a second change replaces the modifiers rather than stacking them
            a.equip(EquipmentSlot.FEET, new ItemStack(GahArmors.BRONZE_BOOTS)); // vitality 0.5
            // 21.5 + 0.5 from the boots gives 22, while speed keeps its single +0.003.
            assertEquals(22f, a.player.m_21233_(), 1e-4);
            assertEquals(speed + 0.003, a.player.m_21133_(Attributes.f_22279_), 1e-6);

            // taking the gear off caps the current health at the new maximum
            a.player.m_21153_(22f);
            a.equip(EquipmentSlot.CHEST, ItemStack.f_41583_);
            a.equip(EquipmentSlot.FEET, ItemStack.f_41583_);
            assertEquals(20f, a.player.m_21233_(), 1e-4);
            // The maximum drops back to 20 and current health is pulled down with it.
            assertEquals(20f, a.player.m_21223_(), 1e-4);
        }
    }

    @Test
    void swordsShowGahStatsInTheirColoursAndTheBaseDamageFromTheSharedId() {
        try (Arena a = new Arena(4130.5)) {
            List<Component> lines = new ItemStack(Items.f_42383_).m_41651_(a.player, () -> false);
            MutableComponent power = line(lines, "attribute.modifier.plus.0", GahAttribute.STRENGTH.get().m_22087_()).orElseThrow();
            // Argument 0 holds the amount as text: "1" for this sword's strength.
            assertEquals("1", args(power)[0]);
            assertEquals(TextColor.m_131268_("#fff700"), power.m_7383_().m_131135_());
            assertEquals(TextColor.m_131268_("#c987ff"),
                line(lines, "attribute.modifier.plus.0", GahAttribute.INTELLIGENCE.get().m_22087_()).orElseThrow().m_7383_().m_131135_());

            // a stack with its own modifiers (read back from NBT, so a new UUID object) gets no Gah
            // stats, and its damage still shows as the base value plus the player's
            ItemStack given = new ItemStack(Items.f_42383_);
            // This UUID is paired with a 5-point ADDITION on the attribute in the main hand; per
            // the comment above, the id is shared with the base damage.
            given.m_41643_(Attributes.f_22281_, new AttributeModifier(
                UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF"), "Weapon modifier", 5, AttributeModifier.Operation.ADDITION), EquipmentSlot.MAINHAND);
            List<Component> givenLines = given.m_41651_(a.player, () -> false);
            assertTrue(line(givenLines, "attribute.modifier.plus.0", GahAttribute.STRENGTH.get().m_22087_()).isEmpty());
            Component damage = givenLines.stream()
                .flatMap(l -> l.m_7360_().stream())
                .filter(l -> l.m_214077_() instanceof TranslatableContents c && c.m_237508_().equals("attribute.modifier.equals.0"))
                .findFirst().orElseThrow();
            // 5 from the modifier plus the player's own 1 is shown as 6.
            assertEquals("6", ((TranslatableContents) damage.m_214077_()).m_237523_()[0]);
        }
    }

    /**
     * Returns the first MutableComponent whose translation key matches key and whose second
     * argument is a translatable name with attributeKey, or an empty Optional when no line
     * qualifies; lines in any other shape are skipped instead of failing.
     */
    private static Optional<MutableComponent> line(List<Component> lines, String key, String attributeKey) {
        return lines.stream()
            .filter(l -> l instanceof MutableComponent && l.m_214077_() instanceof TranslatableContents c && c.m_237508_().equals(key)
                && c.m_237523_()[1] instanceof Component name && name.m_214077_() instanceof TranslatableContents n
                && n.m_237508_().equals(attributeKey))
            .map(MutableComponent.class::cast)
            .findFirst();
    }

    /**
     * Casts the line's contents to TranslatableContents and returns its arguments; a literal line
     * throws ClassCastException.
     */
    private static Object[] args(Component line) {
        return ((TranslatableContents) line.m_214077_()).m_237523_();
    }
}
