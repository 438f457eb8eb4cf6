// Stand-in for net.minecraft.world.level.block.entity.BlockEntity: data kept at a block position, saved to a CompoundTag.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_; // level
    protected final BlockPos f_58858_; // worldPosition
    protected boolean f_58859_; // remove
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() { return type; } // getType()

    @Nullable
    public Level m_58904_() { return f_58857_; } // getLevel()

    public void m_142339_(Level level) { f_58857_ = level; } // setLevel(Level)

    public BlockPos m_58899_() { return f_58858_; } // getBlockPos()

    public BlockState m_58900_() { return blockState; } // getBlockState()

    public void m_155250_(BlockState state) { blockState = state; } // setBlockState(BlockState)

    public void m_142466_(CompoundTag tag) { } // load(CompoundTag)

    protected void m_183515_(CompoundTag tag) { } // saveAdditional(CompoundTag)

    // saveWithoutMetadata()
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public void m_6596_() { } // setChanged(): nothing listens for block entity changes here

    public boolean m_58901_() { return f_58859_; } // isRemoved()

    public void m_7651_() { f_58859_ = true; } // setRemoved()

    public void onLoad() { } // Forge: called once the block entity is in its level
}
