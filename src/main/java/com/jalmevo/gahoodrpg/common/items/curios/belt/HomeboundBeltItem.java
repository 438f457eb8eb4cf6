/*
 * Belt with a 180-second cooldown that, for a ServerPlayer, moves the player to the position
 * stored by m_8961_, always looked up in the overworld. The position must still hold a BedBlock,
 * and BedBlock.m_49488_ must accept that level. If no position is stored, either of those checks
 * fails, or m_260958_ returns no position, a translated message is sent through m_5661_ and the
 * player stays put.
 */
package com.jalmevo.gahoodrpg.common.items.curios.belt;

import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class HomeboundBeltItem extends CooldownBeltItem {

    private static final int COOLDOWN_TICKS = TimeUtils.secondsToTicks(180.0f);

    public HomeboundBeltItem() {
        super(COOLDOWN_TICKS);
    }

    @Override
    public String getId() {
        return "homebound_belt";
    }

    @Override
    public void performAction(Player player, ItemStack stack) {
        // Teleporting and messaging need a ServerPlayer; any other Player is ignored.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        final BlockPos respawnPosition = serverPlayer.m_8961_();
        if (respawnPosition == null) {
            serverPlayer.m_5661_(Component.m_237115_("message.gahoodrpg.belt.no_home"), true);
            return;
        }
        final float respawnRotation = serverPlayer.m_8962_();
        // The stored position is checked in the overworld even when the player is in another
        // dimension.
        final ServerLevel level = getOverworldLevel(serverPlayer);
        final BlockState blockState = level.m_8055_(respawnPosition);
        final Block respawnBlock = blockState.m_60734_();
        if (!(respawnBlock instanceof BedBlock) || !BedBlock.m_49488_(level)) {
            serverPlayer.m_5661_(Component.m_237115_("message.gahoodrpg.belt.cannot_send_home"), true);
            return;
        }
        final Optional<Vec3> teleportPos = BedBlock.m_260958_(
                EntityType.f_20532_,
                level,
                respawnPosition,
                blockState.m_61143_(BedBlock.f_54117_),
                respawnRotation
        );
        if (teleportPos.isEmpty()) {
            serverPlayer.m_5661_(Component.m_237115_("message.gahoodrpg.belt.cannot_send_home"), true);
        } else {
            // Moves the player into the overworld level at the found position, with
            // respawnRotation and 0.0f as the last two arguments.
            serverPlayer.m_8999_(
                    level,
                    teleportPos.get().f_82479_, teleportPos.get().f_82480_, teleportPos.get().f_82481_,
                    respawnRotation, 0.0f
            );
        }
    }

    private ServerLevel getOverworldLevel(ServerPlayer player) {
        final ServerLevel level = (ServerLevel) player.m_9236_();
        // Keeps the current level when WorldUtils reports it as the overworld; otherwise looks it
        // up, and orElseThrow throws NoSuchElementException if that lookup is empty.
        return WorldUtils.isOverworldDimension(level) ?
                level :
                WorldUtils.getOverworldLevel(player).orElseThrow();
    }
}
