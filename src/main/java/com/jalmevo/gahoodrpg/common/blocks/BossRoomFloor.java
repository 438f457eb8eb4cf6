/*
 * A floor block with fixed properties: map colour f_283947_, the values -1f and 3_600_000f passed
 * to m_60913_, and a predicate that returns false for every entity type.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class BossRoomFloor extends Block {

    public BossRoomFloor() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)
            .m_60913_(-1f, 3_600_000f).m_222994_().m_60922_((state, level, pos, entityType) -> false)
        );
    }

}
