package com.jalmevo.gahoodrpg.client;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinkets;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The tooltip the game builds for a stack, after Forge's ItemTooltipEvent reached the mod and Curios. */
class TooltipTest {

    /** The line of a tooltip that names the attribute (by its translation key). */
    private static Component line(List<Component> tooltip, String attributeKey) {
        return tooltip.stream()
            .filter(c -> c.m_214077_() instanceof TranslatableContents t && Arrays.stream(t.m_237523_())
                .anyMatch(a -> a instanceof Component arg && arg.m_214077_() instanceof TranslatableContents k && k.m_237508_().equals(attributeKey)))
            .findFirst().orElseThrow();
    }

    @Test
    void gahStatLinesTakeTheirStatColourWhileVanillaLinesKeepTheirs() {
        var player = TestHost.get().clientPlayer;
        List<Component> sword = new ItemStack(GahWeapons.BRONZE_SWORD_OF_THE_FIELDS).m_41651_(player, () -> false);
        assertEquals(TextColor.m_131268_("#fff700"), line(sword, "attribute.name.generic.gah_power_damage").m_7383_().m_131135_());
        assertEquals(TextColor.m_131268_("#c987ff"), line(sword, "attribute.name.generic.gah_magic_damage").m_7383_().m_131135_());
        // the base damage and speed lines are no Gah stats: the game's dark green stays
        assertEquals(2, sword.stream().filter(c -> TextColor.m_131270_(ChatFormatting.DARK_GREEN).equals(c.m_7383_().m_131135_())).count());

        // an upgrade lists what it adds in the stat's colour
        List<Component> upgrade = new ItemStack(Items.STRENGTH_UPGRADE_V1.get()).m_41651_(player, () -> false);
        Component adds = upgrade.get(1);
        assertEquals("+1.0 attribute.name.generic.gah_power_damage", adds.getString());
        assertEquals(TextColor.m_131268_("#fff700"), adds.m_7383_().m_131135_());

        // a trinket: Curios lists what it gives in the slot it goes in, and the curio colours those lines too
        List<Component> charm = new ItemStack(GahTrinkets.POWER_CHARM_V1).m_41651_(player, () -> false);
        assertTrue(charm.stream().anyMatch(c -> c.getString().equals("curios.modifiers.necklace")), charm.toString());
        assertEquals(TextColor.m_131268_("#fff700"), line(charm, "attribute.name.generic.gah_power_damage").m_7383_().m_131135_());
    }
}
