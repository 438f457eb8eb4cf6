/*
 * Casts three skull projectiles in a fan, then marks every living entity in view within 5 blocks
 * with a per-player tag and an attached skull. Tagged entities take bonus power damage through
 * applyWarCryDamage, and an attack from a tagged entity skips the cooldown interface's default
 * onEntityAttack. The tag is added when the skull is attached, and it is removed by the callback
 * handed to attachTo. activeSkulls tracks the attached skulls' UUIDs: onShootSuccess fills it,
 * onTick on the server prunes dead or missing ones, and serialization keeps it across saves. The
 * cooldown is checked in canShoot but only reset in onShootSuccess.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSkull;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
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
     * UUIDs of attached skulls that were successfully spawned; entries leave it only through
     * onTick pruning or a load that replaces them.
     */
    private final Set<UUID> activeSkulls = new HashSet<>();

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        // 23 seconds minus a quarter second per spell point; at 8 points that is 21 seconds.
        return TimeUtils.secondsToTicks(23f) - (TimeUtils.secondsToTicks(0.25f) * getSpellPoints());
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.war_cry.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return loadDescriptions("spell.gahoodrpg.war_cry.description", 3);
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
        // GahStats.EMPTY is returned whatever the level; the spell's scaling lives in
        // applyWarCryDamage and getAttachTicks instead.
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
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        // Stored as a count plus activeSkull0 to activeSkull(n-1), the same layout that
        // deserializeNBT reads back.
        nbt.m_128405_("activeSkullsSize", activeSkulls.size());
        int idx = 0;
        for (UUID id : activeSkulls) {
            nbt.m_128362_(String.format("activeSkull%d", idx), id);
            ++idx;
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
        activeSkulls.clear(); // Drop stale entries before loading
        int activeSkullsSize = nbt.m_128451_("activeSkullsSize");
        for (int idx = 0; idx < activeSkullsSize; ++idx) {
            activeSkulls.add(nbt.m_128342_(String.format("activeSkull%d", idx)));
        }
    }

    @Override
    public @NotNull EntityType<WarriorSkull> getEntityType() {
        return ProjectileEntityRegistry.WARRIOR_SKULL.get();
    }

    @Override
    public float getProjectilePowerDamage(Player player) {
        // Every projectile damage and coefficient getter here returns 0, whatever the player or
        // level.
        return 0;
    }

    @Override
    public float getProjectilePowerCoefficient(Player player) {
        return 0;
    }

    @Override
    public float getProjectileMagicDamage(Player player) {
        return 0;
    }

    @Override
    public float getProjectileMagicCoefficient(Player player) {
        return 0;
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        // This only checks the cooldown, so a failed shoot leaves it unspent; the reset happens in
        // onShootSuccess.
        return !Capabilities.serverPlayer(player).isSpellBlocked() && getCooldown().check(player);
    }

    @Override
    public Optional<GahDamage> onEntityAttack(ServerPlayer player, Entity attacker, GahDamage totalDamageDealt) {
        // The tag checked is the one built for this player, so entities marked by another player's
        // war cry still go through the default handling.
        if (attacker.m_19880_().contains(createWarCryTag(player))) {
            return Optional.empty();
        }
        return ICooldownGahSpell.super.onEntityAttack(player, attacker, totalDamageDealt);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();

        ArrayList<WarriorSkull> skulls = new ArrayList<>();
        float playerYRot = player.m_146908_();
        // Yaw offsets come to -25, 0 and +25 degrees around the player's yaw for idx 0, 1 and 2.
        float yRotMod = -25f;
        // Three skulls fanned out 25 degrees apart
        for (int idx = 0; idx < 3; ++idx) {
            // These fanned skulls are built with a one-second value and never enter activeSkulls;
            // only the attached skulls created in onShootSuccess are tracked.
            WarriorSkull skull = new WarriorSkull(player, TimeUtils.secondsToTicks(1f));
            skull.m_37251_(player, player.m_146909_(), playerYRot + (yRotMod + (idx * 25)), 0f, 0.5f, 0f);
            skull.setAnimationState(WarriorSkull.WarriorSkullAnimationState.SPIN);
            skull.setEntityState(WarriorSkull.WarriorSkullState.SHOT);
            // If a spawn fails, the skulls already added are passed to m_146870_ and the cast
            // reports failure, so a partial fan is not left behind.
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
        syncToClient(player, ID);

        final List<Entity> entitiesInView = EntityUtils.raytraceEntitiesInView(player, 5d);
        for (Entity entity : entitiesInView) {
            if (entity instanceof LivingEntity target) {
                WarriorSkull skull = new WarriorSkull(player);
                // The removal callback closes over this player, so when the attachment ends it
                // strips exactly the tag that addWarCryTag puts on the next line.
                skull.attachTo(target, e -> removeWarCryTag(player, e), getAttachTicks());
                addWarCryTag(player, target);
                // The target is tagged even if this spawn fails; only a spawned skull's UUID is
                // tracked.
                if (player.m_9236_().m_7967_(skull)) {
                    activeSkulls.add(skull.m_20148_());
                }
            }
        }
    }

    @Override
    public void onTick(Player player) {
        if (EntityUtils.isClientSide(player)) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        // Removals are gathered first and applied after the loop, because removing from
        // activeSkulls while iterating it would throw ConcurrentModificationException.
        HashSet<UUID> skullsToRemove = new HashSet<>();
        for (UUID skullId : activeSkulls) {
            Entity skull = level.m_8791_(skullId);
            // A skull that the level no longer returns by UUID, or whose m_6084_ is false, is
            // dropped from tracking.
            if (skull == null || !skull.m_6084_()) {
                skullsToRemove.add(skullId);
            }
        }
        skullsToRemove.forEach(activeSkulls::remove);
    }

    public GahDamage applyWarCryDamage(Player player, Entity target, GahDamage damage) {
        // Zero damage short-circuits to the shared ZERO constant before any tag lookup.
        if (damage.isZero()) return GahDamage.ZERO;
        if (!hasWarCryTag(player, target)) return damage;
        // Only power damage scales, by 10 percent per spell point; at 3 points 20 power becomes
        // 26, and magic damage passes through unchanged.
        return new GahDamage(damage.powerDamage() * (1f + 0.1f * getSpellPoints()), damage.magicDamage());
    }

    private int getAttachTicks() {
        // 3.5 seconds plus a quarter second per spell point; at 4 points skulls stay attached for
        // 4.5 seconds.
        return TimeUtils.secondsToTicks(3.5f) + (TimeUtils.secondsToTicks(0.25f) * getSpellPoints());
    }

    private String createWarCryTag(Player player) {
        // Embedding the player's m_19879_ value gives each caster a distinct tag, so tags from two
        // players on one entity do not interfere.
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
