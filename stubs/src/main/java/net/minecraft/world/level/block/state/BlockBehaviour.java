// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour: a block's settings and overridable hooks, and the state base.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean isRandomlyTicking;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.isRandomlyTicking = properties.isRandomlyTicking;
    }

    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) { } // attack

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { } // randomTick

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; } // getRenderShape

    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; } // rotate

    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; } // mirror

    // use: right click on the block
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    // getLootTable: blocks/<the block's id>
    public final net.minecraft.resources.ResourceLocation m_60589_() {
        // Unlike Minecraft, the stub ignores dropsLoot, so a block built with noLootTable still
        // gets blocks/<id> rather than the empty table, and the id is looked up on every call
        // rather than once.
        net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey((net.minecraft.world.level.block.Block) this);
        return id == null ? null : new net.minecraft.resources.ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    // onRemove: the level drops the block entity itself when the block changes
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) { }

    public static class Properties {
        MapColor mapColor;
        float destroyTime;
        float explosionResistance;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        boolean isAir;
        boolean dropsLoot = true;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        StateArgumentPredicate<EntityType<?>> isValidSpawn = (state, level, pos, type) -> true;

        public static Properties m_284310_() { return new Properties(); } // of()

        public Properties m_284180_(MapColor color) { mapColor = color; return this; } // mapColor(MapColor)

        // strength(float, float)
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); } // strength(float)

        public Properties m_222994_() { dropsLoot = false; return this; } // noLootTable()

        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> predicate) { isValidSpawn = predicate; return this; } // isValidSpawn

        public Properties m_60977_() { isRandomlyTicking = true; return this; } // randomTicks()

        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; } // lightLevel

        public Properties m_60955_() { canOcclude = false; return this; } // noOcclusion()

        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; } // noCollission()

        public Properties m_60996_() { isAir = true; return this; } // air()
    }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, LevelAccessor level, BlockPos pos, A value); // level is a BlockGetter in Minecraft
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState m_7160_(); // asState()

        public Block m_60734_() { return owner; } // getBlock()

        // use(Level, Player, InteractionHand, BlockHitResult): the block's use
        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(m_7160_(), level, hit.m_82425_(), player, hand, hit);
        }

        public void m_60686_(Level level, BlockPos pos, Player player) { owner.m_6256_(m_7160_(), level, pos, player); } // attack

        public int m_60791_() { return owner.properties.lightEmission.applyAsInt(m_7160_()); } // getLightEmission()

        public boolean m_60823_() { return owner.m_6724_(m_7160_()); } // isRandomlyTicking()

        public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) { owner.m_213898_(m_7160_(), level, pos, random); } // randomTick

        public boolean m_60713_(Block block) { return owner == block; } // is(Block)

        public boolean m_60795_() { return owner.properties.isAir; } // isAir()

        public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(m_7160_(), rotation); } // rotate(Rotation)

        // isSolidRender(BlockGetter, BlockPos): an opaque full block
        public boolean m_60804_(LevelAccessor level, BlockPos pos) {
            // Minecraft works this out from the state's occlusion shape, so a slab is not
            // solid-render; the stub calls every occluding non-air block solid-render, whatever
            // its shape.
            return owner.properties.canOcclude && !owner.properties.isAir;
        }

        /**
         * Minecraft judges solidity from the collision shape's size or a forced flag; the stub
         * treats any colliding non-air block as solid.
         */
        public boolean m_280555_() { return owner.properties.hasCollision && !owner.properties.isAir; } // isSolid()

        public boolean m_280296_() { return m_280555_(); } // blocksMotion()

        public FluidState m_60819_() { return Fluids.f_76191_.m_76145_(); } // getFluidState(): no fluid blocks here
    }
}
