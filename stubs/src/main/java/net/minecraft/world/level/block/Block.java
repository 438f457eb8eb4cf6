// Stand-in for net.minecraft.world.level.block.Block: a block type with its state definition and default state.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { } // createBlockStateDefinition

    protected final void m_49959_(BlockState state) { defaultBlockState = state; } // registerDefaultState

    public final BlockState m_49966_() { return defaultBlockState; } // defaultBlockState()

    public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; } // getStateDefinition()

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); } // getStateForPlacement

    // setPlacedBy
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) { }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) { } // animateTick

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) { } // stepOn

    // playerWillDestroy: the level hears the block go
    public void m_5707_(Level level, BlockPos pos, BlockState state, net.minecraft.world.entity.player.Player player) {
        // In Minecraft this method also spawns the break particles and can anger nearby piglins;
        // the stub only emits the game event.
        level.m_220407_(net.minecraft.world.level.gameevent.GameEvent.f_157794_, pos, new net.minecraft.world.level.gameevent.GameEvent.Context(player, state));
    }

    public boolean m_6724_(BlockState state) { return isRandomlyTicking; } // isRandomlyTicking

    // playerDestroy: what the block's loot table gives drops where it stood
    public void m_6240_(Level level, net.minecraft.world.entity.player.Player player, BlockPos pos, BlockState state,
                        @Nullable net.minecraft.world.level.block.entity.BlockEntity blockEntity, ItemStack tool) {
        // Unlike Minecraft, which also adds the block's mined statistic and food exhaustion to the
        // player and passes the tool into the loot context, the stub only rolls the loot table,
        // with no context parameters.
        if (level.m_7654_() == null || m_60589_() == null) return;
        level.m_7654_().m_278653_().m_278676_(m_60589_()).m_287228_(null, stack -> m_49840_(level, pos, stack));
    }

    @Override
    public Item m_5456_() { return Items.f_41852_; } // asItem(): no block-to-item table here

    // popResource: drops the stack as an item entity at the block's centre
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        // Unlike Minecraft, the stub ignores the block-drops game rule, places the item exactly at
        // the centre instead of a small random offset, and sets no pickup delay.
        ItemEntity entity = new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, stack);
        level.m_7967_(entity);
    }
}
