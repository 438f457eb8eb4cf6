/*
 * Fires a fan of three warrior skull projectiles and, on success, marks every living entity
 * returned by the player's view raytrace with range 5. Each marked entity gets a skull attached to
 * it and a tag named after the caster's entity id. The callback passed to attachTo removes that
 * tag when the attachment ends. While the tag is present, applyWarCryDamage scales damage dealt to
 * the entity, and onEntityAttack returns the negated damage when the attacker carries the tag.
 * UUIDs of the attached skulls are kept in activeSkulls, saved to NBT and pruned on each server
 * tick.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSkull;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class WarCrySpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<WarriorSkull> {

    public static final UUID ID = UUID.fromString("e2df3c5b-69be-499b-8c86-3bb5ed08dc68");

    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;
    /**
     * UUIDs of skulls attached by onShootSuccess that were spawned successfully; the fan of skulls
     * from shoot is not recorded here.
     */
    private final Set<UUID> activeSkulls = new HashSet<>();

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public int getCooldownDelay() {
        // Each point removes a quarter second's ticks from 20 s: at 4 points the delay is 19 s.
        return TimeUtils.secondsToTicks(20)
                - TimeUtils.secondsToTicks(0.25f) * getSpellPoints();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.war_cry.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return IGahSpell.loadDescriptions("spell.gahoodrpg.war_cry.description", 3);
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("war_cry").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("war_cry").overlay();
    }

    @Override
    public GahStats getStats(Player player) {
        // No combat stats; the projectile damage getters below all return 0 as well.
        return GahStats.EMPTY;
    }

    @Override
    public int getSpellPoints() {
        return spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
    }

    @Override
    public CompoundTag serializeNBT() {
        var nbt = new CompoundTag();
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        // Same count-plus-indexed-keys layout as the charge spell: activeSkull0 to activeSkullN-1.
        nbt.m_128405_("activeSkullsSize", activeSkulls.size());
        var idx = 0;
        for (var id : activeSkulls) {
            nbt.m_128362_(String.format("activeSkull%d", idx), id);
            idx++;
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
        // Cleared before loading so skulls from the previous state are dropped; a missing count
        // leaves the set empty.
        activeSkulls.clear();
        var activeSkullsSize = nbt.m_128451_("activeSkullsSize");
        for (var idx = 0; idx < activeSkullsSize; idx++) {
            activeSkulls.add(nbt.m_128342_(String.format("activeSkull%d", idx)));
        }
    }

    @Override
    public @NotNull EntityType<WarriorSkull> getEntityType() {
        return ProjectileEntityRegistry.WARRIOR_SKULL.get();
    }

    @Override
    public float getProjectilePowerDamage() {
        return 0;
    }

    @Override
    public float getProjectilePowerCoefficient() {
        return 0;
    }

    @Override
    public float getProjectileMagicDamage() {
        return 0;
    }

    @Override
    public float getProjectileMagicCoefficient() {
        return 0;
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        // Spells blocked in the player's server capability cannot fire. The cooldown is only
        // checked here; it is reset in onShootSuccess.
        return !Capabilities.serverPlayer(player).isSpellBlocked()
                && getCooldown().check(player);
    }

    @Override
    public float onEntityAttack(ServerPlayer player, Entity attacker, float totalDamageDealt) {
        // The tag is per caster, so only entities marked by this player's war cry qualify.
        if (!attacker.m_19880_().contains(createWarCryTag(player))) {
            return 0;
        }
        // Returns the damage negated for a tagged attacker and 0 for any other attacker.
        return -totalDamageDealt;
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        var level = (ServerLevel) player.m_9236_();
        var skulls = new ArrayList<WarriorSkull>();
        var playerYRot = player.m_146908_();
        // Yaw offsets are -25, 0 and +25 degrees for idx 0, 1 and 2, centred on the player's yaw;
        // pitch follows the player.
        var yRotMod = -25.0f;
        for (var idx = 0; idx < 3; idx++) {
            // Built with one second's worth of ticks and shot at speed 0.5 with no inaccuracy.
            var skull = new WarriorSkull(player, TimeUtils.secondsToTicks(1));
            skull.m_37251_(player, player.m_146909_(), playerYRot + (yRotMod + idx * 25.0f), 0, 0.5f, 0.0f);
            skull.setAnimationState(WarriorSkull.WarriorSkullAnimationState.SPIN);
            skull.setEntityState(WarriorSkull.WarriorSkullState.SHOT);
            // If any spawn fails, the skulls already spawned in this call are discarded and the
            // cast returns false, so no partial fan stays in the world; if the first skull fails,
            // nothing needs discarding.
            if (!level.m_7967_(skull)) {
                skulls.forEach(Entity::m_146870_);
                return false;
            }
            skulls.add(skull);
        }
        return true;
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        EntityUtils.playSound(player, Sounds.WARRIOR_WAR_CRY.get());
        getCooldown().reset(player);
        sync(player, ID);
        // Each living entity from the view raytrace gets its own attached skull; entities that are
        // not living are skipped.
        var entitiesInView = EntityUtils.raytraceEntitiesInView(player, 5);
        for (var entity : entitiesInView) {
            if (entity instanceof LivingEntity target) {
                var skull = new WarriorSkull(player);
                // The callback clears this caster's tag from the target; only a skull the level
                // accepts has its UUID tracked.
                skull.attachTo(target, e -> removeWarCryTag(player, e), getAttachTicks());
                addWarCryTag(player, target);
                if (player.m_9236_().m_7967_(skull)) {
                    activeSkulls.add(skull.m_20148_());
                }
            }
        }
    }

    @Override
    public void onTick(Player player) {
        // Pruning needs the server level, so the client returns early.
        if (EntityUtils.isClientSide(player)) {
            return;
        }
        var level = (ServerLevel) player.m_9236_();
        // Skulls that cannot be found or are no longer alive are collected first and removed after
        // the loop, because removing from a HashSet while iterating over it throws
        // ConcurrentModificationException.
        var skullsToRemove = new HashSet<UUID>();
        for (var skullId : activeSkulls) {
            var skull = level.m_8791_(skullId);
            if (skull == null || !skull.m_6084_()) {
                skullsToRemove.add(skullId);
            }
        }
        skullsToRemove.forEach(activeSkulls::remove);
    }

    public float applyWarCryDamage(Player player, Entity target, float damage) {
        // Damage of zero or less comes back as 0 rather than passing through unchanged.
        if (damage <= 0) {
            return 0;
        }
        if (!hasWarCryTag(player, target)) {
            return damage;
        }
        // Each point adds 10%: 10 damage at 3 points becomes 10 × 1.3 = 13.
        return damage * (1.0f + 0.1f * getSpellPoints());
    }

    private int getAttachTicks() {
        // 2 s plus 0.2 s per point: at 5 points the attachment lasts 3 s worth of ticks.
        return TimeUtils.secondsToTicks(2)
                + TimeUtils.secondsToTicks(0.2f) * getSpellPoints();
    }

    private String createWarCryTag(Player player) {
        // Uses the caster's entity id so tags from different casters never collide; the three
        // helpers below rebuild the same string.
        return String.format("warCry%d", player.m_19879_());
    }

    private boolean hasWarCryTag(Player player, Entity entity) {
        return entity.m_19880_().contains(createWarCryTag(player));
    }

    private void addWarCryTag(Player player, Entity entity) {
        entity.m_20049_(createWarCryTag(player));
    }

    private void removeWarCryTag(Player player, Entity entity) {
        entity.m_20137_(createWarCryTag(player));
    }

}
