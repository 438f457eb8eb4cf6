/*
 * Turns the player into a short straight-line charge. On the server, activation passes the
 * cooldown check and then stores the look direction, adds a knockback modifier, makes the player
 * invulnerable and syncs the state under ID. While charging is set, onTick pushes the client's
 * velocity along that stored direction. On the server it damages each nearby living non-player
 * entity once per charge through serverTick and hitEntity. After the tick count passes
 * CHARGE_TICK_DURATION, both sides clear the charge state, and the server also removes the
 * modifier and the invulnerability.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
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
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ValiantChargeSpell implements ILevelingGahSpell, ICooldownGahSpell {

    public static final UUID ID = UUID.fromString("8d1a1d77-5b4b-4db1-b242-b6f45273b0ed");
    /**
     * Horizontal velocity in blocks per tick, applied on the client: with a level look vector of
     * (0, 0, 1) the player moves 1.25 blocks along z each tick.
     */
    private static final double CHARGE_SPEED = 1.25;
    private static final int CHARGE_TICK_DURATION = TimeUtils.secondsToTicks(1);
    /**
     * The fixed UUID lets onTick remove exactly this modifier by id; it adds a flat 0.7 to the
     * attribute fetched in onActivateSpell for the length of the charge.
     */
    private static final AttributeModifier CHARGE_KNOCKBACK_MODIFIER = new AttributeModifier(
            UUID.fromString("0f94d308-f3a4-46fa-9d4e-9d7fa6708bfb"),
            "valiant_charge_knockback_modifier",
            0.7,
            AttributeModifier.Operation.ADDITION
    );

    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;
    private boolean charging = false;
    /**
     * Ticks elapsed in the current charge; set to 0 both when a charge starts and when it ends.
     */
    private int chargeTicks = 0;
    /**
     * Look vector captured once at activation; zero while no charge is running.
     */
    private Vec3 chargeDirection = Vec3.f_82478_;
    /**
     * UUIDs already damaged in the current charge, so an entity that stays inside the hitbox for
     * many ticks is hit once; cleared at each activation.
     */
    private final Set<UUID> hitEntities = new HashSet<>();

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.valiant_charge_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return IGahSpell.loadDescriptions("spell.gahoodrpg.valiant_charge_spell.description", 2);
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
        // Each spell point adds 0.5 to the first and third values and 0.05 to the second and
        // fourth: at 2 points this passes 1.5, 1.1, 1.5, 1.1.
        return GahStats.spell(
                player,
                0.5f + 0.5f * getSpellPoints(),
                1f + 0.05f * getSpellPoints(),
                0.5f + 0.5f * getSpellPoints(),
                1f + 0.05f * getSpellPoints()
        );
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public int getCooldownDelay() {
        // The half-second tick count is multiplied, not the seconds: at 4 points the result is the
        // ticks for 10 s minus 4 times the ticks for 0.5 s, i.e. 8 s.
        return TimeUtils.secondsToTicks(10)
                - TimeUtils.secondsToTicks(0.5f) * getSpellPoints();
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
        // Level and cooldown data are nested under their own keys and written by the interfaces'
        // default serializers.
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        nbt.m_128405_("chargeTicks", chargeTicks);
        nbt.m_128379_("charging", charging);
        nbt.m_128347_("chargeDirectionX", chargeDirection.f_82479_);
        nbt.m_128347_("chargeDirectionY", chargeDirection.f_82480_);
        nbt.m_128347_("chargeDirectionZ", chargeDirection.f_82481_);
        // The set is flattened into hitEntity0 to hitEntityN-1 plus a count; HashSet order is
        // arbitrary, but only membership matters on reload.
        nbt.m_128405_("hitEntitiesSize", hitEntities.size());
        var idx = 0;
        for (var id : hitEntities) {
            nbt.m_128362_(String.format("hitEntity%d", idx), id);
            idx++;
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
        chargeTicks = nbt.m_128451_("chargeTicks");
        charging = nbt.m_128471_("charging");
        var chargeDirectionX = nbt.m_128459_("chargeDirectionX");
        var chargeDirectionY = nbt.m_128459_("chargeDirectionY");
        var chargeDirectionZ = nbt.m_128459_("chargeDirectionZ");
        chargeDirection = new Vec3(chargeDirectionX, chargeDirectionY, chargeDirectionZ);
        // Cleared first so ids from the previous state do not linger; a missing count reads as 0
        // and leaves the set empty.
        hitEntities.clear();
        var hitEntitiesSize = nbt.m_128451_("hitEntitiesSize");
        for (var idx = 0; idx < hitEntitiesSize; idx++) {
            hitEntities.add(nbt.m_128342_(String.format("hitEntity%d", idx)));
        }
    }

    @Override
    public void onActivateSpell(Player player) {
        // Only the server starts a charge; the client's copy of the state arrives through sync.
        if (EntityUtils.isClientSide(player)) {
            return;
        }
        // A second activation while already charging does nothing, so a running charge is never
        // restarted or extended.
        if (!charging && getCooldown().checkAndReset(player)) {
            hitEntities.clear();
            chargeTicks = 0;
            // The direction is fixed here, so turning during the charge does not steer it.
            chargeDirection = player.m_20154_();
            charging = true;

            // The attribute lookup may return null, so the modifier is only added when the player
            // has that attribute.
            var knockbackAttribute = Optional.ofNullable(player.m_21051_(Attributes.f_22282_));
            knockbackAttribute.ifPresent(attr -> attr.m_22118_(CHARGE_KNOCKBACK_MODIFIER));

            player.m_20331_(true);

            EntityUtils.playSound(player, Sounds.GUARDIAN_VALIANT_CHARGE.get());

            // The cast holds because the client side already returned above.
            sync((ServerPlayer) player, ID);
        }
    }

    @Override
    public void onTick(Player player) {
        if (!charging) {
            return;
        }
        // The charge ends only once chargeTicks exceeds the duration, so movement and hits run on
        // ticks 0 through CHARGE_TICK_DURATION, one tick more than the duration. This branch runs
        // on both sides, so each side resets its own copy of the state.
        if (chargeTicks > CHARGE_TICK_DURATION) {
            chargeTicks = 0;
            chargeDirection = Vec3.f_82478_;
            charging = false;

            // The modifier and invulnerability were only applied on the server, so only the server
            // undoes them; the modifier is removed by its UUID.
            if (!EntityUtils.isClientSide(player)) {
                var knockbackAttribute = Optional.ofNullable(player.m_21051_(Attributes.f_22282_));
                knockbackAttribute.ifPresent(attr -> attr.m_22120_(CHARGE_KNOCKBACK_MODIFIER.m_22209_()));

                player.m_20331_(false);
            }

            return;
        }
        if (EntityUtils.isClientSide(player)) {
            // Only x and z come from the stored direction; the current vertical velocity is kept,
            // so gravity still acts. Looking up or down shortens the horizontal part of the look
            // vector and with it the charge speed.
            player.m_20334_(chargeDirection.f_82479_ * CHARGE_SPEED,
                    player.m_20184_().f_82480_, chargeDirection.f_82481_ * CHARGE_SPEED);
        } else {
            serverTick((ServerPlayer) player);
        }
        // Counted on both sides, so client and server each reach the end test independently.
        chargeTicks++;
    }

    private void serverTick(ServerPlayer player) {
        // The player's bounding box grown by 1.5 on every side; every entity intersecting it other
        // than the player is a candidate.
        var chargeHitbox = player.m_20191_().m_82400_(1.5);
        // Server players are filtered out, so the charge hits only non-player living entities.
        player.m_9236_().m_45933_(player, chargeHitbox).stream()
                .filter(e -> e instanceof LivingEntity && !(e instanceof ServerPlayer))
                .forEach(e -> hitEntity(player, (LivingEntity) e));
    }

    private void hitEntity(ServerPlayer player, LivingEntity target) {
        // Enforces the once-per-charge rule; the id is recorded before damage is dealt.
        if (hitEntities.contains(target.m_20148_())) {
            return;
        }
        hitEntities.add(target.m_20148_());

        // A hit mob switches its target to the charging player.
        if (target instanceof Mob mob) {
            mob.m_6710_(player);
        }

        // Damage is built from the stats at the moment of the hit, so it uses the spell points
        // current at that tick.
        var combat = new GahCombat(getStats(player));
        target.m_6469_(GahDamageSource.direct(player, player), combat.calculateDamage(target));

        EntityUtils.playSound(player, Sounds.GUARDIAN_VALIANT_CHARGE_HIT.get());
    }

}
