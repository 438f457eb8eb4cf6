/*
 * A boss spawner block that keeps a spawner state, a cooldown flag and a tier in its block state,
 * on top of the levelled behaviour it inherits. Using it with a BossSpawnItem calls the block
 * entity's start method with that item's tier. A successful start takes the held stack, and every
 * other outcome fails. Its m_214162_ override spawns particles on a random draw, where the parent
 * checks the boolean f_61443_.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.entities.block.boss.BossSpawnerBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.boss.BossSpawnerState;
import com.jalmevo.gahoodrpg.common.items.BossSpawnItem;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class BossSpawnerBlock
        extends GahLevelEntityBlock {

    /**
     * The constructor makes IDLE the default value, and nothing in this class changes it
     * afterwards.
     */
    public static final EnumProperty<BossSpawnerState> BOSS_SPAWNER_STATE_PROPERTY = EnumProperty.m_61587_(
            "boss_spawner_state",
            BossSpawnerState.class
    );
    public static final BooleanProperty BOSS_SPAWNER_COOLDOWN = BooleanProperty.m_61465_("boss_spawner_cooldown");
    public static final IntegerProperty BOSS_SPAWNER_TIER = IntegerProperty.m_61631_(
            "boss_spawner_tier",
            1,
            10
    );

    public BossSpawnerBlock() {
        // Passes black dust that reacts to stepping but not to attacking, GahBlockProperties.NONE
        // (level 1, experience 1) and the axe as mining tool. The strength of -1 takes the
        // negative-strength branch of GahLevelBlock.createBlockBehavior.
        super(
                new ParticleProperties(BlockParticleEmitter.dust("#000000"), false, true),
                GahBlockProperties.NONE,
                MiningTool.AXE,
                MapColor.f_283927_,
                -1,
                BossSpawnerBlockEntity::new
        );
        // Builds on the state the parent constructor left as default, with f_61443_ false, and
        // adds IDLE, no cooldown and tier 1.
        this.m_49959_(this
                .m_49966_()
                .m_61124_(BOSS_SPAWNER_STATE_PROPERTY, BossSpawnerState.IDLE)
                .m_61124_(BOSS_SPAWNER_COOLDOWN, Boolean.FALSE)
                .m_61124_(BOSS_SPAWNER_TIER, 1));
    }

    @Override
    public void m_214162_(@NotNull BlockState blockState,
                          @NotNull Level level,
                          @NotNull BlockPos blockPos,
                          @NotNull RandomSource randomSource) {
        // Particles appear only when m_188503_(20) returns 0, and the f_61443_ flag is never
        // consulted here.
        if (randomSource.m_188503_(20) != 0) return;
        spawnParticles(level, blockPos, randomSource);
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> pBuilder) {
        // super keeps f_61443_ registered. Every property given a value in the constructors must
        // also be added to the builder here.
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(BOSS_SPAWNER_STATE_PROPERTY);
        pBuilder.m_61104_(BOSS_SPAWNER_COOLDOWN);
        pBuilder.m_61104_(BOSS_SPAWNER_TIER);
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState blockState,
                                              @NotNull Level level,
                                              @NotNull BlockPos blockPos,
                                              @NotNull Player player,
                                              @NotNull InteractionHand interactionHand,
                                              @NotNull BlockHitResult blockHitResult) {

        BlockEntity blockEntity = level.m_7702_(blockPos);
        // This check comes before the f_46443_ branch, so a missing or foreign block entity yields
        // FAIL on both sides.
        if (!(blockEntity instanceof BossSpawnerBlockEntity bossSpawnerBlockEntity)) {
            return InteractionResult.FAIL;
        }
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // The item is read from the hand that was used. Short-circuit evaluation means start runs
        // only for a BossSpawnItem, and when start returns false the stack is left untouched and
        // FAIL is returned.
        ItemStack itemStack = player.m_21120_(interactionHand);
        if ((itemStack.m_41720_() instanceof BossSpawnItem bossSpawnItem)
                && bossSpawnerBlockEntity.start(player, bossSpawnItem.getTier())) {
            // The whole stack in that hand is replaced by ItemStack.f_41583_, whatever its count.
            player.m_21008_(interactionHand, ItemStack.f_41583_);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.FAIL;
    }
}
