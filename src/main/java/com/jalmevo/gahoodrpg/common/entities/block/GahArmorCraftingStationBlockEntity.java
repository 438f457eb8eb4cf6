/*
 * Sets up a 45-slot crafting station with its own block entity type and name key, opens a
 * GahArmorCraftingStationMenu for the player, and supplies the two animations the base class asks
 * for. Both RawAnimation values are built once in the static block and shared by every instance.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import com.jalmevo.gahoodrpg.common.menus.GahArmorCraftingStationMenu;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.RawAnimation;

public class GahArmorCraftingStationBlockEntity extends GahCraftingStationBlockEntityBase {

    private static final RawAnimation IDLE_ANIMATION;
    private static final RawAnimation ACTIVE_ANIMATION;

    static {
        // thenPlayAndHold plays the idle animation once and keeps its last frame, while the active
        // animation below loops.
        IDLE_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.gah_armor_crafting_station.idle");
        ACTIVE_ANIMATION = RawAnimation.begin().thenLoop("animation.gah_armor_crafting_station.active");
    }

    public GahArmorCraftingStationBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(BlockEntityRegistry.GAH_ARMOR_CRAFTING_STATION_BLOCK_ENTITY.get(), blockPos, blockState,
                "menu.gahoodrpg.gah_armor_crafting_station.name", 45);
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, @NotNull Inventory inventory, @NotNull Player player) {
        // Each call builds a new menu bound to this block entity and the opening player.
        return new GahArmorCraftingStationMenu(containerId, inventory, this, player);
    }

    @Override
    protected RawAnimation getIdleAnimation() {
        return IDLE_ANIMATION;
    }

    @Override
    protected RawAnimation getActiveAnimation() {
        return ACTIVE_ANIMATION;
    }
}
