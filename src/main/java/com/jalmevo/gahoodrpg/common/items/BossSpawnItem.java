/*
 * Item that carries a boss tier number and shows, in its hover text, which boss entity type that
 * tier maps to. The static map binds tiers 1, 2 and 3 to registry suppliers, and getBossType
 * resolves a tier through that map on each call. The text method adds a blank line and then one
 * dark red, styled, translated line whose argument is the boss type's description string.
 */
package com.jalmevo.gahoodrpg.common.items;

import com.jalmevo.gahoodrpg.common.entities.living.boss.GahBossBase;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BossSpawnItem extends SimpleSingleStackItem {

    /**
     * The values are method references, so each registry object's get is called only when
     * getBossType runs, not when this class loads.
     */
    private static final Map<Integer, Supplier<EntityType<? extends GahBossBase<?, ?>>>> BOSS_TIER_MAP = new HashMap<>() {{
        put(1, LivingEntityRegistry.THE_ENRAGED::get);
        put(2, LivingEntityRegistry.THE_PHARAOH::get);
        put(3, LivingEntityRegistry.THE_DRUID::get);
    }};
    /**
     * A tier outside 1 to 3, such as 0 or 4, finds no map entry, so the chained get throws a
     * NullPointerException.
     */
    public static EntityType<? extends GahBossBase<?, ?>> getBossType(final int tier) { return BOSS_TIER_MAP.get(tier).get(); }

    private final int tier;
    public BossSpawnItem(final int tier) { this.tier = tier; }
    public int getTier() { return tier; }

    @Override
    public void m_7373_(
            @NotNull ItemStack stack, @Nullable Level level,
            @NotNull List<Component> components, @NotNull TooltipFlag flag
    ) {
        // Parent lines come first, then an empty component as a spacer, then the spawn line.
        super.m_7373_(stack, level, components, flag);
        components.add(Component.m_237119_());
        components.add(getEntitySpawnDescription());
    }

    private Component getEntitySpawnDescription() {
        return Component.m_237110_(
                        "item.gahoodrpg.tooltip.boss_spawn_item",
                        new Object[] { getBossType(tier).m_20676_().getString() }
                )
                .m_130948_(Style.f_131099_.m_131150_(Style.f_131100_).m_131140_(ChatFormatting.DARK_RED));
    }
}
