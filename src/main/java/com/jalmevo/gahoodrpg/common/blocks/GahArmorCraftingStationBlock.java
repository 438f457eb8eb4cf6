/*
 * An armor crafting station that faces a direction and opens a menu. It replaces the MODEL render
 * shape from GahMenuBlockBase with ENTITYBLOCK_ANIMATED. Its block entity comes from the
 * registered GAH_ARMOR_CRAFTING_STATION_BLOCK_ENTITY type and is used as the menu whenever the
 * entity at the position has the matching class.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.entities.block.GahArmorCraftingStationBlockEntity;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GahArmorCraftingStationBlock
        extends GahMenuBlockBase {

    public GahArmorCraftingStationBlock() {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60978_(3.0f)
                .m_60955_());
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState blockState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    protected Optional<MenuProvider> menuFromBlockEntity(BlockEntity blockEntity) {
        // A null or any other block entity yields an empty Optional, so using the block opens
        // nothing.
        return (blockEntity instanceof GahArmorCraftingStationBlockEntity armorStationBlockEntity)
                ? Optional.of(armorStationBlockEntity)
                : Optional.empty();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos blockPos,
                                 @NotNull BlockState blockState) {
        return BlockEntityRegistry.GAH_ARMOR_CRAFTING_STATION_BLOCK_ENTITY.get().m_155264_(blockPos, blockState);
    }
}
