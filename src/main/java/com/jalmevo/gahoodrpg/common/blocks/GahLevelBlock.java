/*
 * A block with a level, an experience value, a mining tool and a particle style, plus a boolean
 * state flag f_61443_ that it both sets and clears. When the matching ParticleProperties switch is
 * on, attacking or stepping on the block emits particles and sets the flag, and m_213898_ on the
 * server clears it again. While the flag is set, m_214162_ emits particles and the properties'
 * state function returns 9 instead of 0. Every constructor funnels into one that builds the block
 * properties and copies the fields out of the two records.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;

public class GahLevelBlock
        extends Block {

    /**
     * Each constant holds an instanceof test for one tool item class. canMine applies that test to
     * an item, so subclasses of the class pass as well.
     */
    public enum MiningTool {
        PICKAXE(item -> item instanceof PickaxeItem),
        AXE(item -> item instanceof AxeItem),
        SHOVEL(item -> item instanceof ShovelItem);

        private final Predicate<Item> minePredicate;

        MiningTool(Predicate<Item> minePredicate) {
            this.minePredicate = minePredicate;
        }

        public boolean canMine(Item item) {
            return minePredicate.test(item);
        }
    }

    /**
     * Particle options plus two switches that decide whether attacking (m_6256_) or stepping
     * (m_141947_) triggers interact.
     */
    public record ParticleProperties(
            ParticleOptions options,
            boolean lightOnAttack,
            boolean lightOnStep
    ) {
        /**
         * White dust with both switches off, so such blocks react to neither attacking nor
         * stepping.
         */
        public static final ParticleProperties NONE = new ParticleProperties(
                BlockParticleEmitter.dust("#FFFFFF"),
                false,
                false
        );
    }

    /**
     * NONE is (1, 1), which differs from fromLevel(1), since that would give experience 5.
     */
    public record GahBlockProperties(int level, int experience) {
        public static final GahBlockProperties NONE = new GahBlockProperties(1, 1);

        /**
         * Experience is five times the level; for example, level 4 gives 20. There is no bounds
         * check, so 0 and negative levels pass straight through.
         */
        public static GahBlockProperties fromLevel(int level) {
            return new GahBlockProperties(level, level * 5);
        }
    }

    private final ParticleOptions options;
    private final boolean lightOnAttack;
    private final boolean lightOnStep;
    private final int level;
    private final int experience;
    private final MiningTool miningTool;

    /**
     * Uses the NONE particle and level data. Every constructor ends in the six-argument one, with
     * isNoOcclusion false unless a caller passes it.
     */
    public GahLevelBlock(MapColor material,
                         float strength,
                         MiningTool miningTool) {
        this(ParticleProperties.NONE, GahBlockProperties.NONE, miningTool, material, strength);
    }

    public GahLevelBlock(ParticleProperties particleProperties,
                         GahBlockProperties blockProperties,
                         MiningTool miningTool,
                         MapColor material,
                         float strength) {
        this(particleProperties, blockProperties, miningTool, material, strength, false);
    }

    public GahLevelBlock(ParticleProperties particleProperties,
                         GahBlockProperties blockProperties,
                         GahLevelBlock.MiningTool miningTool,
                         MapColor material,
                         float strength,
                         boolean isNoOcclusion) {
        // createBlockBehavior must be static, because nothing on this object can be called before
        // super returns. The default state then starts with f_61443_ false.
        super(createBlockBehavior(material, strength, isNoOcclusion));
        this.m_49959_(this
                .m_49966_()
                .m_61124_(BlockStateProperties.f_61443_, false));
        this.options = particleProperties.options;
        this.lightOnAttack = particleProperties.lightOnAttack;
        this.lightOnStep = particleProperties.lightOnStep;
        this.level = blockProperties.level;
        this.experience = blockProperties.experience;
        this.miningTool = miningTool;
    }

    public GahLevelBlock(GahBlockProperties blockProperties,
                         MiningTool miningTool,
                         MapColor material,
                         float strength) {
        this(ParticleProperties.NONE, blockProperties, miningTool, material, strength);
    }

    @Override
    public void m_6256_(@NotNull BlockState blockState,
                        @NotNull Level level,
                        @NotNull BlockPos blockPos,
                        @NotNull Player player) {
        // super runs first, then interact runs only when lightOnAttack is set.
        super.m_6256_(blockState, level, blockPos, player);
        if (lightOnAttack) {
            interact(level, blockPos, blockState, player.m_217043_());
        }
    }

    @Override
    public void m_141947_(@NotNull Level level,
                          @NotNull BlockPos blockPos,
                          @NotNull BlockState blockState,
                          @NotNull Entity entity) {
        super.m_141947_(level, blockPos, blockState, entity);
        // Only LivingEntity instances qualify, and they supply their m_217043_ random source.
        // Other entities stepping on the block trigger nothing extra.
        if (lightOnStep && entity instanceof LivingEntity livingEntity) {
            interact(level, blockPos, blockState, livingEntity.m_217043_());
        }
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(BlockStateProperties.f_61443_);
    }

    @Override
    public void m_213898_(BlockState blockState,
                          @NotNull ServerLevel level,
                          @NotNull BlockPos blockPos,
                          @NotNull RandomSource randomSource) {
        // A state whose flag is already false returns early, so no write happens. Otherwise the
        // flag is set back to false on the server.
        if (!blockState.m_61143_(BlockStateProperties.f_61443_))
            return;
        level.m_7731_(blockPos, blockState.m_61124_(BlockStateProperties.f_61443_, Boolean.FALSE), 3);
    }

    @Override
    public void m_214162_(@NotNull BlockState blockState,
                          @NotNull Level level,
                          @NotNull BlockPos blockPos,
                          @NotNull RandomSource randomSource) {
        // Particles are emitted only while f_61443_ is true. BossSpawnerBlock overrides this
        // method to use a random trigger instead.
        if (!blockState.m_61143_(BlockStateProperties.f_61443_)) return;
        spawnParticles(level, blockPos, randomSource);
    }

    public MiningTool getMiningTool() {
        return miningTool;
    }

    public int getLevel() {
        return level;
    }

    public int getExperience() {
        return experience;
    }

    /**
     * A fresh emitter is built on each call from this block's options and position.
     */
    protected void spawnParticles(Level level,
                                  BlockPos blockPos,
                                  RandomSource randomSource) {
        new BlockParticleEmitter(options, level, blockPos).addParticles(randomSource);
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(BlockStateProperties.f_61443_);
    }

    private static Properties createBlockBehavior(MapColor mapColor,
                                                  float strength,
                                                  boolean isNoOcclusion) {
        // The state function yields 9 while f_61443_ is true and 0 otherwise.
        Properties properties = Properties
                .m_284310_()
                .m_284180_(mapColor)
                .m_60977_()
                .m_60953_(state -> state.m_61143_(BlockStateProperties.f_61443_) ? 9 : 0);
        if (isNoOcclusion) {
            properties = properties.m_60955_();
        }
        // A negative strength, such as the boss spawner's -1, takes the first branch with -1 and
        // 3600000. A strength of 0 or more is passed straight to m_60978_.
        if (strength < 0) {
            properties = properties.m_60913_(-1, 3600000);
        } else {
            properties = properties.m_60978_(strength);
        }
        return properties;
    }

    private void interact(Level level,
                          BlockPos blockPos,
                          BlockState blockState,
                          RandomSource randomSource) {
        // Particles are emitted on every interaction. When the flag is already set, only the state
        // write is skipped, so repeated hits cause no repeated write.
        new BlockParticleEmitter(options, level, blockPos).addParticles(randomSource);
        if (blockState.m_61143_(BlockStateProperties.f_61443_)) return;
        level.m_7731_(blockPos, blockState.m_61124_(BlockStateProperties.f_61443_, Boolean.TRUE), 3);
    }
}
