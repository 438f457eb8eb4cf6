/*
 * Checks the boss room through the mod's own messages and the host's item use. It covers entering
 * and leaving through ServerEnterBossRoom and ServerLeaveBossRoom, the spawn table's recipe at
 * TABLE, and the room's refusals. Each test starts from Play.fresh(), and its finally block
 * removes what it spawned or placed and calls Play.leave, because all tests share the one host
 * that TestHost starts. The asserts right after each sendToServer rely on the message having been
 * handled by the time the call returns.
 */
package com.jalmevo.gahoodrpg.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.blocks.BossSpawnTable;
import com.jalmevo.gahoodrpg.common.entities.living.IGahMob;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.menus.BossSpawnTableMenu;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerEnterBossRoom;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerLeaveBossRoom;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The boss room's rules, travel in and out, and the boss spawn table. */
class BossRoomTest {

    /**
     * Where the boss spawn table stands in the room; every use of the table in these tests aims at
     * this position.
     */
    private static final BlockPos TABLE = BossSpawnTable.BOSS_ROOM_SPAWN_LOCATION;

    /**
     * Collects the mod's mobs and loose item stacks from a level's m_8583_. It reads what the
     * table produced, and the finally blocks use it to remove them.
     */
    private static List<Entity> spawnedIn(ServerLevel level) {
        List<Entity> found = new ArrayList<>();
        level.m_8583_().forEach(e -> { if (e instanceof IGahMob || e instanceof ItemEntity) found.add(e); });
        return found;
    }

    @Test
    void playerTravelsIntoTheBossRoomAndBackToWhereHeLeft() {
        GameHost host = Play.fresh();
        try {
            // The x and z set here are what the leave message must bring the player back to.
            host.player.m_6021_(5030.5, 70, 12.5);
            NetworkChannel.sendToServer(new ServerEnterBossRoom.Message());
            ServerLevel room = (ServerLevel) host.player.m_9236_();
            assertNotSame(host.overworld, room);
            assertEquals(new Vec3(0, 32, 0), host.player.m_20182_());
            // the table stands where the room's load put it
            assertTrue(room.m_8055_(TABLE).m_60713_(Blocks.BOSS_SPAWN_TABLE.get()));

            NetworkChannel.sendToServer(new ServerLeaveBossRoom.Message());
            assertSame(host.overworld, host.player.m_9236_());
            // Only x and z are compared, against 5030.5 and 12.5 from before entering, within
            // 1e-6.
            assertEquals(5030.5, host.player.m_20185_(), 1e-6);
            assertEquals(12.5, host.player.m_20189_(), 1e-6);
        } finally {
            Play.leave(host);
        }
    }

    @Test
    void bossSpawnTableSummonsTheRecipesBossAboveItselfUsingOneOfEachIngredient() {
        GameHost host = Play.fresh();
        // The room is entered before try, so room is already set when the finally block uses it.
        NetworkChannel.sendToServer(new ServerEnterBossRoom.Message());
        ServerLevel room = (ServerLevel) host.player.m_9236_();
        try {
            host.useItemOn(TABLE, Direction.UP);
            BossSpawnTableMenu menu = assertInstanceOf(BossSpawnTableMenu.class, host.player.f_36096_);
            // One rage seed in slot 0 and three rage crystals in slot 3 form the recipe here.
            Play.put(host, 0, Items.RAGE_SEED.get(), 1);
            Play.put(host, 3, Items.RAGE_CRYSTAL.get(), 3);

            List<Entity> spawned = spawnedIn(room);
            Entity boss = spawned.stream().filter(IGahMob.class::isInstance).findFirst().orElseThrow();
            assertSame(LivingEntityRegistry.THE_ENRAGED.get(), boss.m_6095_());
            assertEquals(TABLE.m_7494_().m_252807_(), boss.m_20182_());
            for (int slot = 0; slot < 4; slot++) assertTrue(menu.m_38853_(slot).m_7993_().m_41619_());
            // Worked count: the summon takes one crystal of the three. The other two do not stay
            // in slot 3; they come out into the room as one ItemEntity holding 2.
            ItemEntity rest = (ItemEntity) spawned.stream().filter(ItemEntity.class::isInstance).findFirst().orElseThrow();
            assertEquals(Items.RAGE_CRYSTAL.get(), rest.m_32055_().m_41720_());
            assertEquals(2, rest.m_32055_().m_41613_());
        } finally {
            // Removes the boss and the dropped crystals, so the next test finds the room empty.
            spawnedIn(room).forEach(Entity::m_146870_);
            Play.leave(host);
        }
    }

    @Test
    void bossRoomRefusesPlacingBlocksBucketsSneakingAtTheTableAndASecondBossButNotCreativePlayers() {
        GameHost host = Play.fresh();
        NetworkChannel.sendToServer(new ServerEnterBossRoom.Message());
        ServerLevel room = (ServerLevel) host.player.m_9236_();
        // spot lies in the room, three blocks along x from the arrival point (0, 32, 0), and is
        // cleared again in finally.
        BlockPos spot = new BlockPos(3, 32, 0);
        try {
            // no block goes down in the room
            host.player.m_150109_().m_6836_(host.player.m_150109_().f_35977_, new ItemStack(Items.TIN_ORE.get()));
            host.useItemOn(spot, Direction.UP);
            assertTrue(room.m_8055_(spot).m_60795_());
            // The held stack still at 1 shows the ore was not spent.
            assertEquals(1, host.player.m_21120_(net.minecraft.world.InteractionHand.MAIN_HAND).m_41613_());
            // nor is a bucket used
            ItemStack bucket = new ItemStack(net.minecraft.world.item.Items.f_42446_);
            // Called directly through f_8941_, the bucket use returns FAIL here, and the same call
            // gives PASS in the creative part below.
            assertEquals(InteractionResult.FAIL, host.player.f_8941_.m_6261_(host.player, room, bucket, InteractionHand.MAIN_HAND));
            // sneaking at the table opens nothing
            host.player.m_20260_(true);
            host.useItemOn(TABLE, Direction.UP);
            assertNull(host.player.f_36096_);
            host.player.m_20260_(false);
            host.player.m_150109_().m_6211_();

            // while one boss lives, the table takes the ingredients but summons no other
            Entity first = LivingEntityRegistry.THE_ENRAGED.get().m_262496_(room, new BlockPos(20, 32, 0), net.minecraft.world.entity.MobSpawnType.MOB_SUMMONED);
            host.useItemOn(TABLE, Direction.UP);
            BossSpawnTableMenu menu = (BossSpawnTableMenu) host.player.f_36096_;
            Play.put(host, 0, Items.RAGE_SEED.get(), 1);
            Play.put(host, 1, Items.ANCIENT_DUST.get(), 1);
            assertEquals(List.of(first), spawnedIn(room));
            // The seed stays in slot 0 with its count of 1, so the refused summon spent nothing.
            assertEquals(1, menu.m_38853_(0).m_7993_().m_41613_());
            Play.leave(host);

            // creative players are not held by the room's rules
            NetworkChannel.sendToServer(new ServerEnterBossRoom.Message());
            // With creative on, the same ore placement succeeds at spot and the bucket gives PASS
            // instead of FAIL.
            host.player.setCreative(true);
            host.player.m_150109_().m_6836_(host.player.m_150109_().f_35977_, new ItemStack(Items.TIN_ORE.get()));
            host.useItemOn(spot, Direction.UP);
            assertTrue(room.m_8055_(spot).m_60713_(Blocks.TIN_ORE.get()));
            assertEquals(InteractionResult.PASS, host.player.f_8941_.m_6261_(host.player, room, bucket, InteractionHand.MAIN_HAND));
        } finally {
            // Creative is switched off first, so later tests on the shared host get a non-creative
            // player.
            host.player.setCreative(false);
            Play.remove(room, spot);
            spawnedIn(room).forEach(Entity::m_146870_);
            Play.leave(host);
        }
    }
}
