package com.jalmevo.gahoodrpg.combat;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.combat.GahAttribute;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import standin.GameHost;
import top.theillusivec4.curios.api.CuriosApi;

/** The shared player put in a clean state at this package's spot (x 4000..5000), and what a test spawned. */
final class Arena implements AutoCloseable {

    final GameHost host = TestHost.get();
    final ServerPlayer player = host.player;
    final double x;
    private final List<Entity> spawned = new ArrayList<>();

    /** Resets the player's powers, gear, curios, effects and health and puts it at (x, 64, 4000). */
    Arena(double x) {
        this.x = x;
        host.run("/gahoodrpg reset all Player");
        clearGear();
        player.m_21220_().clear();
        player.m_20334_(0, 0, 0);
        player.setCreative(false);
        player.m_20260_(false);
        net.minecraft.client.Minecraft.m_91087_().m_91152_(null);
        if (player.m_9236_() != host.overworld) player.m_264318_(host.overworld, x, 64, 4000, java.util.Set.of(), 0, 0);
        player.m_6021_(x, 64, 4000);
        host.tick(1); // the cleared slots reach the equipment listeners
        player.m_21153_(player.m_21233_());
        player.getReceivedMessages().clear();
    }

    void clearGear() {
        player.m_150109_().m_6211_();
        CuriosApi.getCuriosInventory(player).ifPresent(h -> {
            for (int i = 0; i < h.getEquippedCurios().getSlots(); i++) h.getEquippedCurios().setStackInSlot(i, ItemStack.f_41583_);
        });
    }

    /** Puts a stack in a slot and lets the game see the change (one tick). */
    void equip(EquipmentSlot slot, ItemStack stack) {
        player.m_8061_(slot, stack);
        host.tick(1);
    }

    /** A mob of the type at dx blocks from the player, with the given Gah strength and no vanilla attack or armour. */
    <T extends LivingEntity> T spawn(EntityType<T> type, double dx, float strength) {
        T mob = type.m_20615_(host.overworld);
        mob.m_6034_(x + dx, 64, 4000);
        set(mob, GahAttribute.STRENGTH.get(), strength);
        set(mob, Attributes.f_22281_, 0);
        set(mob, Attributes.f_22284_, 0);
        if (mob instanceof net.minecraft.world.entity.Mob m) m.m_21557_(true);
        host.overworld.m_7967_(mob);
        spawned.add(mob);
        return mob;
    }

    static void set(LivingEntity entity, Attribute attribute, double base) {
        if (entity.m_21051_(attribute) != null) entity.m_21051_(attribute).m_22100_(base);
    }

    <T extends Entity> T track(T entity) {
        spawned.add(entity);
        return entity;
    }

    @Override
    public void close() {
        spawned.forEach(Entity::m_146870_);
        clearGear();
        player.m_21220_().clear();
        player.m_20334_(0, 0, 0);
        host.tick(1);
        player.m_21153_(player.m_21233_());
    }
}
