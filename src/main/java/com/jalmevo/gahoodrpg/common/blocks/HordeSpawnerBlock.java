/*
 * A level block that starts a horde encounter through its block entity when used. The horde's
 * difficulty, cooldown flag, tier and location are kept as block-state properties. The
 * constructor's default state and the state-definition hook must list the same properties, because
 * a value can only be set on a property the definition registered.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.entities.block.horde.HordeDifficulty;
import com.jalmevo.gahoodrpg.common.entities.block.horde.HordeLocation;
import com.jalmevo.gahoodrpg.common.entities.block.horde.HordeSpawnerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class HordeSpawnerBlock extends GahLevelEntityBlock {

    /**
     * Bounded by enum ordinals so the stored int maps back to a HordeDifficulty; reordering the
     * enum changes what saved states mean.
     */
    public static final IntegerProperty HORDE_DIFFICULTY = IntegerProperty.m_61631_("horde_difficulty",
            HordeDifficulty.EASY.ordinal(), HordeDifficulty.HARD.ordinal());
    public static final BooleanProperty HORDE_COOLDOWN = BooleanProperty.m_61465_("horde_cooldown");
    /**
     * Tier is limited to 1 through 10; setting 0 or 11 is rejected by the property.
     */
    public static final IntegerProperty HORDE_TIER = IntegerProperty.m_61631_("horde_tier", 1, 10);
    /**
     * The upper bound is the value count minus one, so every HordeLocation ordinal is legal; with
     * three locations, for example, the range is 0 to 2.
     */
    public static final IntegerProperty HORDE_LOCATION = IntegerProperty.m_61631_(
            "horde_location",
            0,
            HordeLocation.values().length - 1);

    public HordeSpawnerBlock() {
        super(ParticleProperties.NONE,
                GahBlockProperties.fromLevel(0),
                MiningTool.AXE,
                MapColor.f_283915_,
                -1.0f,
                HordeSpawnerBlockEntity::new);
        // The default is the first difficulty, tier 1 and the first location, with the cooldown
        // flag and the inherited boolean flag both off.
        this.m_49959_(this.m_49966_()
                .m_61124_(BlockStateProperties.f_61431_, false)
                .m_61124_(HORDE_DIFFICULTY, HordeDifficulty.EASY.ordinal())
                .m_61124_(HORDE_COOLDOWN, false)
                .m_61124_(HORDE_TIER, 1)
                .m_61124_(HORDE_LOCATION, 0));
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state,
            @NotNull Level level,
            @NotNull BlockPos pos,
            @NotNull Player player,
            @NotNull InteractionHand interactionHand,
            @NotNull BlockHitResult result) {
        final var blockEntity = level.m_7702_(pos);
        if (!(blockEntity instanceof final HordeSpawnerBlockEntity hordeSpawnerBlockEntity)) {
            // Without the expected block entity the use reports FAIL rather than passing on to
            // other handling.
            return InteractionResult.FAIL;
        }
        // The client always gets FAIL. On the server the current block state goes to start, which
        // decides whether the horde begins, and SUCCESS is returned only if it does.
        if (!level.f_46443_ && hordeSpawnerBlockEntity.start(player, state)) {
            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.FAIL;
        }
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
        // Every property set in the constructor must be added here, after the inherited ones from
        // super.
        pBuilder.m_61104_(BlockStateProperties.f_61431_);
        pBuilder.m_61104_(HORDE_DIFFICULTY);
        pBuilder.m_61104_(HORDE_COOLDOWN);
        pBuilder.m_61104_(HORDE_TIER);
        pBuilder.m_61104_(HORDE_LOCATION);
    }
}
