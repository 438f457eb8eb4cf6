/*
 * Extends the level-based block with a horizontal facing property. The constructors make north the
 * default, and placement turns the block back toward the placer. Rotation and mirroring remap the
 * stored direction. The facing property must be registered in the state definition before any
 * state carrying it can be built, so the state-definition hook and the constructors depend on each
 * other.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GahOrientedLevelBlock extends GahLevelBlock {

    public GahOrientedLevelBlock(
            final ParticleProperties pProperties,
            final GahBlockProperties properties,
            final MiningTool miningTool,
            final MapColor material,
            final float strength) {
        super(pProperties, properties, miningTool, material, strength);
        // Setting facing here only works because the state-definition hook below added the
        // property; setting a property the state does not have throws.
        final var defaultState = this.m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH);
        this.m_49959_(defaultState);
    }

    public GahOrientedLevelBlock(
            final GahBlockProperties properties,
            final MiningTool miningTool,
            final MapColor material,
            final float strength) {
        this(ParticleProperties.NONE, properties, miningTool, material, strength);
        final var defaultState = this.m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH);
        this.m_49959_(defaultState);
    }

    @Override
    public @NotNull RenderShape m_7514_(final @NotNull BlockState pState) {
        // MODEL renders the block's baked model, not an invisible shape or one drawn by a
        // block-entity renderer.
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull BlockState m_6843_(BlockState state, Rotation rotation) {
        // The stored direction is turned by the rotation; for example, a clockwise quarter turn
        // makes a north-facing block face east.
        return state.m_61124_(
                HorizontalDirectionalBlock.f_54117_,
                rotation.m_55954_(state.m_61143_(HorizontalDirectionalBlock.f_54117_)));
    }

    @Override
    public @NotNull BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirror converts the current direction into the rotation that reproduces the flip, then
        // applies it through the rotate override above; a front-back mirror on an east-facing
        // block gives a half turn, so it ends up facing west.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(HorizontalDirectionalBlock.f_54117_)));
    }

    @Override
    public @Nullable BlockState m_5573_(final BlockPlaceContext pContext) {
        // Takes the opposite of the placer's horizontal look, so a player looking north places a
        // block whose front faces south, toward them.
        return this.m_49966_().m_61124_(
                HorizontalDirectionalBlock.f_54117_,
                pContext.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(final StateDefinition.@NotNull Builder<Block, BlockState> pBuilder) {
        // Calling super first keeps the inherited properties registered alongside facing; dropping
        // either call breaks the default-state setup in the constructors.
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(HorizontalDirectionalBlock.f_54117_);
    }
}
