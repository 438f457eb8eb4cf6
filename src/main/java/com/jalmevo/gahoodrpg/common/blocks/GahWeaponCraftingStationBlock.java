/*
 * A crafting-station block for weapons that delegates its menu to its block entity. It creates the
 * registered weapon station entity, draws it through the animated entity renderer, and returns
 * that entity as the menu provider only when the position holds the weapon station type.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.entities.block.GahWeaponCraftingStationBlockEntity;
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

public class GahWeaponCraftingStationBlock extends GahMenuBlockBase {

    public GahWeaponCraftingStationBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60978_(3.0f)
                .m_60955_());
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState pState) {
        // The static model is not drawn; everything visible comes from the block-entity renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    protected Optional<MenuProvider> menuFromBlockEntity(final BlockEntity blockEntity) {
        // instanceof is false for null or any other entity class, giving empty and therefore no
        // menu.
        if (blockEntity instanceof final GahWeaponCraftingStationBlockEntity entity) {
            return Optional.of(entity);
        } else {
            return Optional.empty();
        }
    }

    @Override
    public @Nullable BlockEntity m_142194_(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        // Using the registered type keeps the created entity consistent with the type check in
        // menuFromBlockEntity.
        return BlockEntityRegistry.GAH_WEAPON_CRAFTING_STATION_BLOCK_ENTITY.get().m_155264_(blockPos, blockState);
    }
}
