/*
 * A leveled, cooldown-gated warrior slam carried out in three stages. On the server, activation
 * marks the spell active, blocks other spells and syncs. The client then launches the player
 * upward and pulls them down a little each tick. The server resolves the hit when the player's
 * fall is reported. The active flag ties these stages together: it is set only in onActivateSpell
 * and cleared by the fall handler or by the first check in onTick. Damage and cooldown both scale
 * with spell points.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.ServerPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientMagicExplosion;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class BladeCrashSpell implements ILevelingGahSpell, ICooldownGahSpell {

  public static final UUID ID = UUID.fromString("4ebacd80-59e8-4c47-b5a3-d949a123ac03");
  private final Cooldown cooldown = new Cooldown();
  private int spellPoints = 0;
  /**
   * Set on the server when the spell is cast and seen by the client after sync; while it is true,
   * a second cast is ignored.
   */
  private boolean active = false;
  /**
   * Client-side latch that makes the upward launch happen once per cast; it is reset whenever the
   * spell is not active on this side.
   */
  private boolean clientLaunched = false;

  public BladeCrashSpell() {}

  @Override
  public Cooldown getCooldown() {
    return cooldown;
  }

  @Override
  public int getCooldownDelay() {
    // With 4 spell points the delay is the ticks for 12 s minus four times the ticks for 0.25 s,
    // about 11 s in all.
    return TimeUtils.secondsToTicks(12.0f) - TimeUtils.secondsToTicks(0.25f) * getSpellPoints();
  }

  @Override
  public Component getName() {
    return Component.m_237115_("spell.gahoodrpg.blade_crash.name");
  }

  @Override
  public List<Component> getDescriptions() {
    return Lists.newArrayList(
        Component.m_237115_("spell.gahoodrpg.blade_crash.description")
    );
  }

  @Override
  public ResourceLocation getIcon() {
    return new ResourceLocationBuilder("blade_crash")
        .icon();
  }

  @Override
  public ResourceLocation getOverlay() {
    return new ResourceLocationBuilder("blade_crash")
        .overlay();
  }

  @Override
  public GahStats getStats(final Player player) {
    // Base damage is 2.0 plus 0.5 per point, so 4 points give 4.0; the second damage argument
    // stays 0.
    return new GahStats.Builder()
        .damage(2.0f + 0.5f * getSpellPoints(), 0.0f)
        .build();
  }

  @Override
  public int getSpellPoints() {
    return spellPoints;
  }

  @Override
  public void setSpellPoints(final int spellPoints) {
    this.spellPoints = spellPoints;
  }

  @Override
  public CompoundTag serializeNBT() {
    final CompoundTag nbt = new CompoundTag();
    // Each interface's default state goes under its own key, so the two default serializers do not
    // write over each other in one tag.
    nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
    nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
    nbt.m_128379_("active", active);
    nbt.m_128379_("clientLaunched", clientLaunched);
    return nbt;
  }

  @Override
  public void deserializeNBT(final CompoundTag nbt) {
    ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
    ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    active = nbt.m_128471_("active");
    clientLaunched = nbt.m_128471_("clientLaunched");
  }

  @Override
  public void onActivateSpell(final Player player) {
    if (EntityUtils.isClientSide(player)) {
      return;
    }
    if (active) {
      return;
    }
    final ServerPlayer serverPlayer = (ServerPlayer) player;
    final ServerPlayerCapability serverCaps = Capabilities.serverPlayer(serverPlayer);
    // Both player checks and the spell-blocked flag must pass; the flag can still be set by a cast
    // of this or another spell that is in progress.
    if (!player.m_20096_() || player.m_7500_() || serverCaps.isSpellBlocked()) {
      return;
    }
    // The cooldown is checked and reset in one call, and the cast goes ahead only when that call
    // returns true.
    if (getCooldown().checkAndReset(player)) {
      serverCaps.setSpellBlocked(true);
      active = true;
      EntityUtils.playSound(player, Sounds.WARRIOR_BLADE_CRASH_LAUNCH.get());
      // Syncing is what lets the client see active and carry out the launch in onTick.
      sync((ServerPlayer) player, ID);
    }
  }

  @Override
  public void onTick(final Player player) {
    if (player.m_21224_()) {
      active = false;
      return;
    }
    if (EntityUtils.isClientSide(player) && active) {
      // The launch happens once: on the first tick where the check used at activation holds, the
      // horizontal parts of the vector read into prevDelta are scaled by 1.2 and the vertical part
      // is set to 4.0. Every other active tick subtracts 0.1 from the vertical part, which drags
      // the player back down.
      if (player.m_20096_() && !clientLaunched) {
        final Vec3 prevDelta = player.m_20184_();
        player.m_20334_(1.2f * prevDelta.f_82479_, 4.0f, 1.2f * prevDelta.f_82481_);
        clientLaunched = true;
      } else {
        final Vec3 prevDelta = player.m_20184_();
        player.m_20334_(prevDelta.f_82479_, prevDelta.f_82480_ - 0.1f, prevDelta.f_82481_);
      }
    } else {
      // Reached on the server and on a client where the spell is inactive, so the latch is fresh
      // for the next cast.
      clientLaunched = false;
    }
  }

  @Override
  public boolean onPlayerFall(final Player player, final float distance) {
    // Falls that happen outside the spell fall back to the default handling.
    if (!active) {
      return ILevelingGahSpell.super.onPlayerFall(player, distance);
    }
    // Only the server ends the spell and deals damage, but both sides return true while the spell
    // is active.
    if (!EntityUtils.isClientSide(player)) {
      final ServerPlayer serverPlayer = (ServerPlayer) player;
      final ServerPlayerCapability serverCaps = Capabilities.serverPlayer(serverPlayer);
      // Unblocking and clearing active before the slam, then syncing, tells the client to stop its
      // downward pull.
      serverCaps.setSpellBlocked(false);
      active = false;
      sync(serverPlayer, ID);
      onBladeCrash(serverPlayer);
    }
    return true;
  }

  private void onBladeCrash(final ServerPlayer player) {
    EntityUtils.playSound(player, Sounds.WARRIOR_BLADE_CRASH_SLAM.get());
    NetworkChannel.sendToClient(player, ClientMagicExplosion.Message.from(player));
    final ServerLevel level = (ServerLevel) player.m_9236_();
    // Targets are living entities in the player's box widened by 2.0 on the first and third axes
    // but not vertically. The caster is excluded, and so is any TamableAnimal whose owner
    // EntityUtils.is matches to the player.
    final List<LivingEntity> entitiesToHurt = level.m_6443_(LivingEntity.class,
        player.m_20191_().m_82377_(2.0f, 0.0f, 2.0f),
        mob -> {
          if (mob instanceof TamableAnimal animal) {
            return !EntityUtils.is(player, animal.m_269323_());
          } else {
            return mob != player;
          }
        });
    for (final LivingEntity target : entitiesToHurt) {
      // Stats are rebuilt for each target from the current spell points, and GahCombat turns them
      // into the damage for that target.
      final GahStats spellStats = getStats(player);
      final GahCombat combat = new GahCombat(spellStats);
      final float damage = combat.calculateDamage(target);
      target.m_6469_(GahDamageSource.direct(player, player), damage);
      // Knockback points from the caster toward the target, flattened, normalized and scaled to
      // 1.175, then gets a fixed 0.25 vertical push. The > 0 check skips a target whose flattened
      // direction is zero, such as one straight above.
      Vec3 vec3 = EntityUtils.getAngleTo(player, target)
          .m_82542_(1.0f, 0.0f, 1.0f)
          .m_82541_()
          .m_82490_(1.175);
      if (vec3.m_82556_() > 0.0f) {
        target.m_5997_(vec3.f_82479_, 0.25f, vec3.f_82481_);
      }
    }
  }
}
