// Stand-in for net.minecraft.world.level.LevelAccessor: the level view handed to blocks, spawns and events.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Declares the block, entity, biome, random and server access that levels give blocks and spawns.
 */
public interface LevelAccessor extends EntityGetter {
    boolean m_5776_(); // isClientSide()

    BlockState m_8055_(BlockPos pos); // getBlockState(BlockPos)

    @Nullable
    BlockEntity m_7702_(BlockPos pos); // getBlockEntity(BlockPos)

    boolean m_7731_(BlockPos pos, BlockState state, int flags); // setBlock(BlockPos, BlockState, int)

    boolean m_7967_(Entity entity); // addFreshEntity(Entity)

    Holder<Biome> m_204166_(BlockPos pos); // getBiome(BlockPos)

    RandomSource m_213780_(); // getRandom()

    @Nullable
    MinecraftServer m_7654_(); // getServer()

    RegistryAccess m_9598_(); // registryAccess()

    // getCurrentDifficultyAt(BlockPos)
    default DifficultyInstance m_6436_(BlockPos pos) {
        // Every position gets a new default instance here, whereas Minecraft derives it from the
        // level's difficulty and times.
        return new DifficultyInstance();
    }
}
