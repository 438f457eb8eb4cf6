/*
 * Opens the stat injection station's menu. The block creates its registered block entity and
 * offers it as the menu provider when the entity at the position is of the station type. Unlike
 * the crafting stations, it overrides no render shape, so rendering follows the base class.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.entities.block.StatInjectionStationBlockEntity;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StatInjectionStationBlock extends GahMenuBlockBase {

    public StatInjectionStationBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60978_(1.0f));
    }

    @Override
    public @Nullable BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Created through the registered type so it matches the instanceof check in
        // menuFromBlockEntity.
        return BlockEntityRegistry.STAT_INJECTION_STATION_BLOCK_ENTITY.get().m_155264_(pos, state);
    }

    @Override
    protected Optional<MenuProvider> menuFromBlockEntity(final BlockEntity blockEntity) {
        // Any other or null block entity gives empty, so no menu opens.
        if (blockEntity instanceof final StatInjectionStationBlockEntity statInjectionStationBlockEntity) {
            return Optional.of(statInjectionStationBlockEntity);
        } else {
            return Optional.empty();
        }
    }
}
