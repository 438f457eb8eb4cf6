/*
 * Runs a one-second forward charge that damages each living non-player entity it touches once.
 * onActivateSpell starts the charge on the server: it pays the cooldown, freezes the direction,
 * adds the knockback modifier, sets a player flag and syncs state under ID. onTick then runs on
 * both sides. The client pushes the player along chargeDirection, while the server collects hits
 * through serverTick and hitEntity. When the tick counter passes CHARGE_TICK_DURATION, onTick
 * clears the state, and the server undoes the modifier and the flag. serializeNBT and
 * deserializeNBT carry the whole in-progress charge, including the hit set.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ValiantChargeSpell implements ILevelingGahSpell, ICooldownGahSpell {

    /**
     * Passed to syncToClient so that this spell's state is matched on the receiving side.
     */
    public static final UUID ID = UUID.fromString("8d1a1d77-5b4b-4db1-b242-b6f45273b0ed");

    private static final double CHARGE_SPEED = 1.25;
    private static final int CHARGE_TICK_DURATION = TimeUtils.secondsToTicks(1f);
    /**
     * Adds 0.7 to the attribute for the length of a charge; the end of the charge removes it by
     * this modifier's UUID, so the same constant must serve both steps.
     */
    private static final AttributeModifier CHARGE_KNOCKBACK_MODIFIER = new AttributeModifier(UUID.fromString("0f94d308-f3a4-46fa-9d4e-9d7fa6708bfb"), "valiant_charge_knockback_modifier", 0.7d, AttributeModifier.Operation.ADDITION);

    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;
    /**
     * Gates both activation and onTick; while it is true, a new activation is ignored and no
     * cooldown is consumed.
     */
    private boolean charging = false;
    /**
     * Counts charge ticks from 0; it is incremented only after a tick's movement or hit work has
     * run.
     */
    private int chargeTicks = 0;
    /**
     * Holds the vector captured at activation for the whole charge, and is reset to the zero
     * vector when the charge ends.
     */
    private Vec3 chargeDirection = Vec3.f_82478_;
    /**
     * UUIDs already damaged during the current charge, so an entity that stays inside the hitbox
     * across several ticks is hit once.
     */
    private final Set<UUID> hitEntities = new HashSet<>();

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.valiant_charge_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return loadDescriptions("spell.gahoodrpg.valiant_charge_spell.description", 2);
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("valiant_charge").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("valiant_charge").overlay();
    }

    @Override
    public GahStats getStats(Player player) {
        // Both scaled pairs grow linearly with spell points; at 2 points this passes 1.5, 1.1,
        // 1.5, 1.1.
        return GahStats.spell(player, 0.5f + 0.5f * getSpellPoints(), 1f + 0.05f * getSpellPoints(), 0.5f + 0.5f * getSpellPoints(), 1f + 0.05f * getSpellPoints());
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        // Ten seconds minus half a second per spell point, so 4 points gives 8 seconds and 20
        // points reaches zero.
        return TimeUtils.secondsToTicks(10f) - (TimeUtils.secondsToTicks(0.5f) * getSpellPoints());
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
        // The level and cooldown data sit under their own nested tags, so the interfaces' default
        // serialization cannot clash with the charge keys stored beside them.
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        nbt.m_128405_("chargeTicks", chargeTicks);
        nbt.m_128379_("charging", charging);
        nbt.m_128347_("chargeDirectionX", chargeDirection.f_82479_);
        nbt.m_128347_("chargeDirectionY", chargeDirection.f_82480_);
        nbt.m_128347_("chargeDirectionZ", chargeDirection.f_82481_);
        // The set is written as a count plus keys hitEntity0 to hitEntity(n-1); iteration order is
        // arbitrary, but the indices are always contiguous, which the reader's loop relies on.
        nbt.m_128405_("hitEntitiesSize", hitEntities.size());
        int idx = 0;
        for (UUID id : hitEntities) {
            nbt.m_128362_(String.format("hitEntity%d", idx), id);
            ++idx;
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));

        chargeTicks = nbt.m_128451_("chargeTicks");
        charging = nbt.m_128471_("charging");
        double chargeDirectionX = nbt.m_128459_("chargeDirectionX");
        double chargeDirectionY = nbt.m_128459_("chargeDirectionY");
        double chargeDirectionZ = nbt.m_128459_("chargeDirectionZ");
        chargeDirection = new Vec3(chargeDirectionX, chargeDirectionY, chargeDirectionZ);

        hitEntities.clear(); // Drop stale entries before loading
        int hitEntitiesSize = nbt.m_128451_("hitEntitiesSize");
        for (int idx = 0; idx < hitEntitiesSize; ++idx) {
            hitEntities.add(nbt.m_128342_(String.format("hitEntity%d", idx)));
        }
    }

    @Override
    public void onActivateSpell(Player player) {
        if (EntityUtils.isClientSide(player)) return;
        // Because !charging is tested first, checkAndReset is never called during a running
        // charge, so pressing the spell again mid-charge does not spend the cooldown.
        if (!charging && getCooldown().checkAndReset(player)) {
            hitEntities.clear();
            chargeTicks = 0;
            // The direction is read once here and reused every tick, so turning during the charge
            // does not steer it.
            chargeDirection = player.m_20154_();
            charging = true;
            Optional<AttributeInstance> knockbackAttribute = Optional.ofNullable(player.m_21051_(Attributes.f_22282_));
            knockbackAttribute.ifPresent(attr -> attr.m_22118_(CHARGE_KNOCKBACK_MODIFIER));
            // This flag is cleared again in onTick's end branch, on the server only.
            player.m_20331_(true);
            EntityUtils.playSound(player, Sounds.GUARDIAN_VALIANT_CHARGE.get());
            // The cast holds because client-side calls returned early above.
            syncToClient((ServerPlayer) player, ID);
        }
    }

    @Override
    public void onTick(Player player) {
        if (!charging) return;
        // The test is strict and comes before the increment, so the charge is active for ticks 0
        // through CHARGE_TICK_DURATION, one more than the duration.
        if (chargeTicks > CHARGE_TICK_DURATION) {
            chargeTicks = 0;
            chargeDirection = Vec3.f_82478_;
            charging = false;
            // Only the server applied the modifier and the flag, so only the server removes them;
            // the client just resets its fields.
            if (!EntityUtils.isClientSide(player)) {
                Optional<AttributeInstance> knockbackAttribute = Optional.ofNullable(player.m_21051_(Attributes.f_22282_));
                knockbackAttribute.ifPresent(attr -> attr.m_22120_(CHARGE_KNOCKBACK_MODIFIER.m_22209_()));
                player.m_20331_(false);
            }
            return;
        }

        // The client drives the movement, the server handles the hits
        if (EntityUtils.isClientSide(player)) {
            // Replaces the horizontal motion with the frozen direction times 1.25 and keeps the
            // current vertical component, so gravity and jumps still act.
            player.m_20334_(
                    chargeDirection.f_82479_ * CHARGE_SPEED,
                    player.m_20184_().f_82480_,
                    chargeDirection.f_82481_ * CHARGE_SPEED
            );
        } else {
            serverTick((ServerPlayer) player);
        }
        ++chargeTicks;
    }

    private void serverTick(ServerPlayer player) {
        // The hitbox is recomputed from the player's bounding box each tick with a 1.5 margin, so
        // it follows the player along the charge.
        AABB chargeHitbox = player.m_20191_().m_82400_(1.5d);
        // Only LivingEntity instances that are not ServerPlayers reach hitEntity, so other players
        // are never damaged by the charge.
        player.m_9236_().m_45933_(player, chargeHitbox).stream()
                .filter(e -> e instanceof LivingEntity && !(e instanceof ServerPlayer))
                .forEach(e -> hitEntity(player, (LivingEntity) e));
    }

    private void hitEntity(ServerPlayer player, LivingEntity target) {
        // The UUID is recorded before any damage is dealt, so an entity that survives is still
        // skipped on later ticks of the same charge.
        if (hitEntities.contains(target.m_20148_())) return;
        hitEntities.add(target.m_20148_());
        if (target instanceof Mob mob) {
            mob.m_6710_(player);
        }
        // Stats are rebuilt from the current spell points on each hit, and GahCombat computes the
        // damage against this specific target; the total is then applied with the player as both
        // parts of the source.
        GahCombat combat = new GahCombat(getStats(player));
        GahDamage damage = combat.calculateDamage(target);
        target.m_6469_(GahDamageSource.direct(player, player, damage), damage.total());
        EntityUtils.playSound(player, Sounds.GUARDIAN_VALIANT_CHARGE_HIT.get());
    }

}
