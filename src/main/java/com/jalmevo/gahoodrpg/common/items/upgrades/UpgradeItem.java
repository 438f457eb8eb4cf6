/*
 * Item that holds a fixed GahStats bonus, built once from an applicator and a tier, which it can
 * add to copies of other stacks and show in its tooltip. A trinket gets the bonus through
 * injectAdditionalStats on a plain copy. Any other item goes through ItemUtils, using the slot
 * found for that item.
 */
package com.jalmevo.gahoodrpg.common.items.upgrades;

import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.items.SimpleItem;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinketItem;
import com.jalmevo.gahoodrpg.utils.ColorUtils;
import com.jalmevo.gahoodrpg.utils.ItemUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UpgradeItem extends SimpleItem {

    private final GahStats additionalStats;

    public UpgradeItem(UpgradeApplicator applicator, int tier) {
        // The int tier widens to the applicator's float amount; for example
        // GahStats.Builder::strength with tier 2 is called with 2.0.
        this.additionalStats = applicator.apply(new GahStats.Builder(), tier).build();
    }

    public GahStats getAdditionalStats() {
        return additionalStats;
    }

    public ItemStack createUpgradedCopy(ItemStack stack) {
        if (stack.m_41720_() instanceof GahTrinketItem trinket) {
            final ItemStack result = stack.m_41777_();
            trinket.injectAdditionalStats(result, getAdditionalStats());
            return result;
        }
        return ItemUtils.createCopyWithAddedStats(
                stack,
                ItemUtils.slotFromItem(stack).orElseThrow(),
                getAdditionalStats(),
                new ArrayList<>()
        );
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack,
                        @Nullable Level world,
                        @NotNull List<Component> tooltip,
                        @NotNull TooltipFlag flag) {
        GahAttributeModifiers.GAH_ATTRIBUTE_MODIFIERS.forEach((attribute, value) -> {
            final float amount = value.getStatValue(additionalStats);
            // Skips stats that are zero or negative.
            if (amount <= 0) {
                return;
            }
            final TextColor color = ColorUtils.STAT_FORMATS.get(attribute);
            // The float is joined as text, so an amount of 2 shows as "+2.0 " before the
            // translated attribute name, coloured from STAT_FORMATS.
            final MutableComponent component = Component.m_237113_("+" + amount + " ")
                    .m_7220_(Component.m_237115_(attribute.m_22087_()));
            tooltip.add(component.m_130948_(component.m_7383_().m_131148_(color)));
        });
    }

    /**
     * Fits builder method references such as GahStats.Builder::strength, which take the amount and
     * return the builder.
     */
    public interface UpgradeApplicator {
        GahStats.Builder apply(GahStats.Builder builder, float amount);
    }
}
