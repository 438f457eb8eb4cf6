/*
 * Checks the ores and log that light up when struck, and the GeckoLib-animated block entities, by
 * acting as the player through the shared host. For animations it has the host render a block
 * entity first and then reads the current animation. Every block placed is removed in finally, and
 * Play.leave resets the player.
 */
package com.jalmevo.gahoodrpg.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.entities.block.GahAnimatedLevelBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.JungleRootBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.boss.BossSpawnerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

import standin.GameHost;

/** The tiered ores and logs light up when touched, and the animated blocks. */
class LevelBlocksTest {

    private static BlockState at(GameHost host, BlockPos pos) {
        return host.overworld.m_8055_(pos);
    }

    private static AnimationController<?> controller(GameHost host, GahAnimatedLevelBlockEntity blockEntity) {
        // Rendering once through the host gives the block entity its animation state. The manager
        // is looked up by the hash of the block position, and whichever controller its map yields
        // first is returned.
        host.renderBlockEntity(blockEntity);
        return blockEntity.getAnimatableInstanceCache().getManagerForId(blockEntity.m_58899_().hashCode())
            .getAnimationControllers().values().iterator().next();
    }

    @Test
    void glowingOreLightsUpWhenStruckAndGoesOutOnARandomTick() {
        GameHost host = Play.fresh();
        BlockPos glimmerite = new BlockPos(5600, 64, 0);
        BlockPos tin = new BlockPos(5602, 64, 0);
        BlockPos log = new BlockPos(5604, 64, 0);
        Play.place(host.overworld, glimmerite, Blocks.GLIMMERITE_ORE.get());
        Play.place(host.overworld, tin, Blocks.TIN_ORE.get());
        Play.place(host.overworld, log, Blocks.ANCIENT_OAK_LOG.get());
        try {
            // The ores are struck on their top face and the log on its north face.
            host.attackBlock(glimmerite, Direction.UP);
            host.attackBlock(tin, Direction.UP);
            host.attackBlock(log, Direction.NORTH);
            assertTrue(at(host, glimmerite).m_61143_(BlockStateProperties.f_61443_));
            // A lit glimmerite ore reads 9 from m_60791_, 0 once dark, and the glowshroom reads
            // the same 9.
            assertEquals(9, at(host, glimmerite).m_60791_());
            assertTrue(at(host, log).m_61143_(BlockStateProperties.f_61443_));
            // a plain ore has no glow
            assertFalse(at(host, tin).m_61143_(BlockStateProperties.f_61443_));
            assertEquals(0, at(host, tin).m_60791_());

            // Ticks until the glow ends, capped at 20,000 ticks. If no random tick ever comes, the
            // next assertion fails instead of the loop running forever.
            for (int tick = 0; tick < 20_000 && at(host, glimmerite).m_61143_(BlockStateProperties.f_61443_); tick++) host.tick(1);
            assertFalse(at(host, glimmerite).m_61143_(BlockStateProperties.f_61443_));
            assertEquals(0, at(host, glimmerite).m_60791_());
        } finally {
            Play.remove(host.overworld, glimmerite);
            Play.remove(host.overworld, tin);
            Play.remove(host.overworld, log);
            Play.leave(host);
        }
    }

    @Test
    void animatedBlocksPlayTheirLoopsAsTheirRenderersDrawThem() {
        GameHost host = Play.fresh();
        BlockPos root = new BlockPos(5610, 64, 0);
        BlockPos glowshroom = new BlockPos(5612, 64, 0);
        BlockPos spawner = new BlockPos(5614, 64, 0);
        Play.place(host.overworld, root, Blocks.JUNGLE_ROOT.get());
        Play.place(host.overworld, glowshroom, Blocks.GLOWSHROOM.get());
        Play.place(host.overworld, spawner, Blocks.BOSS_SPAWNER.get());
        try {
            // The placed root must create a JungleRootBlockEntity, or assertInstanceOf fails.
            JungleRootBlockEntity rootEntity = assertInstanceOf(JungleRootBlockEntity.class, host.overworld.m_7702_(root));
            AnimationController<?> rootController = controller(host, rootEntity);
            assertEquals(AnimationController.State.RUNNING, rootController.getAnimationState());
            // The root's first stage is its idle animation, set to loop.
            assertEquals(new RawAnimation.Stage("animation.jungle_root.idle", Animation.LoopType.LOOP),
                rootController.getCurrentRawAnimation().getAnimationStages().get(0));

            // the boss spawner's animation follows its state
            BossSpawnerBlockEntity spawnerEntity = (BossSpawnerBlockEntity) host.overworld.m_7702_(spawner);
            assertEquals("animation.boss_spawner.idle",
                controller(host, spawnerEntity).getCurrentRawAnimation().getAnimationStages().get(0).animationName());
            // resetCooldown changes the spawner's state, and the next render picks the cooldown
            // animation.
            spawnerEntity.resetCooldown();
            assertEquals("animation.boss_spawner.cooldown",
                controller(host, spawnerEntity).getCurrentRawAnimation().getAnimationStages().get(0).animationName());

            // the glowshroom glows when struck, like the ores
            host.attackBlock(glowshroom, Direction.UP);
            assertEquals(9, at(host, glowshroom).m_60791_());
        } finally {
            Play.remove(host.overworld, root);
            Play.remove(host.overworld, glowshroom);
            Play.remove(host.overworld, spawner);
            Play.leave(host);
        }
    }
}
