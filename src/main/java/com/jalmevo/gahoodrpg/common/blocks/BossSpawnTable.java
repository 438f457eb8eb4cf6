/*
 * A boss spawn table block whose properties repeat BossRoomFloor's chain, including the predicate
 * that returns false for every entity type. Each placed table gets a new BossSpawnTableEntity from
 * m_142194_. menuFromBlockEntity offers that entity to GahMenuBlockBase as the menu provider.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.entities.block.BossSpawnTableEntity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BossSpawnTable extends GahMenuBlockBase {

    /**
     * Absolute coordinates (10, 32, 0), independent of where the table stands.
     */
    public static final BlockPos BOSS_ROOM_SPAWN_LOCATION = new BlockPos(10, 32, 0);

    public BossSpawnTable() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
            .m_60913_(-1f, 3_600_000f).m_222994_().m_60922_((state, level, pos, entityType) -> false)
        );
    }

    @Override
    protected Optional<MenuProvider> menuFromBlockEntity(final BlockEntity blockEntity) {
        // Any other block entity, including null, gives an empty Optional, so no menu is provided.
        if(blockEntity instanceof final BossSpawnTableEntity entity) { return Optional.of(entity); }
        return Optional.empty();
    }

    @Nullable
    public BlockEntity m_142194_(@NotNull final BlockPos pPos, @NotNull final BlockState pState) {
        return new BossSpawnTableEntity(pPos, pState);
    }

}
