/*
 * Builds a short-lived frost beam bound to a player, which re-anchors itself in front of the
 * owner's eyes, harms and slows nearby living entities, and removes itself after TICK_DURATION
 * updates. On every m_8119_ call it first applies hits to whatever passes isValidTarget in a
 * widened box around it. It then checks whether its lifetime has run out or the owner's m_21224_
 * is true. After that it re-positions itself on even counts and emits dust on multiples of 20. The
 * synced BEAM_NUMBER sets how far along the look vector an instance sits, so several beams can
 * line up. die() clears the owner's progress bar and stops the charge sound before removal.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.blocks.BlockParticleEmitter;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.entities.IGahAnimatedEntity;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSetProgressBar;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientStopSound;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FrostBlast extends Projectile implements IGahAnimatedEntity {

  public static final int GUI_WIDTH = 100;
  public static final int GUI_HEIGHT = 10;
  public static final int TICK_DURATION = TimeUtils.secondsToTicks(4.0f);

  private static final ParticleOptions OPTIONS = BlockParticleEmitter.dust("#59fffc");
  private static final RawAnimation ANIMATION = RawAnimation
      .begin()
      .thenLoop("animation.frost_blast");

  /**
   * Synced integer that defaults to 0 in m_8097_ and is set only by the player constructor;
   * moveToFrontOfPlayer reads it through getBeamNumber.
   */
  private static final EntityDataAccessor<Integer> BEAM_NUMBER = SynchedEntityData
      .m_135353_(FrostBlast.class, EntityDataSerializers.f_135028_);

  private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
  /**
   * Update counter that drives the lifetime, the repositioning rhythm and the particle rhythm; it
   * is saved to NBT so a reload resumes the remaining lifetime.
   */
  private int ticks = 0;

  public FrostBlast(EntityType<? extends FrostBlast> type, Level level) {
    super(type, level);
  }

  public FrostBlast(Player player, int beamNumber) {
    this(ProjectileEntityRegistry.FROST_BLAST.get(), player.m_9236_());
    // The beam number and owner must be set before moveToFrontOfPlayer, which returns early
    // without a Player owner and would otherwise place the beam at index 0.
    this.f_19804_.m_135381_(BEAM_NUMBER, beamNumber);
    m_5602_(player);
    moveToFrontOfPlayer();
  }

  @Override
  public void m_8119_() {
    super.m_8119_();
    // Hits run before the lifetime check, so the final call still deals damage. There is no
    // per-target cooldown, so each entity in range is struck on every call.
    findEntityHits().forEach(this::hitEntity);
    if (ticks >= TICK_DURATION || (m_19749_() != null && ((LivingEntity) m_19749_()).m_21224_())) {
      die();
      return;
    }
    // Repositions on counts 0, 2, 4 and so on, so between these calls the beam keeps its last
    // position.
    if (ticks % 2 == 0) {
      moveToFrontOfPlayer();
    }
    // Particles appear on counts 0, 20, 40 and so on, drawn with the owner's random source.
    if (m_19749_() instanceof LivingEntity owner && ticks % 20 == 0) {
      new BlockParticleEmitter(OPTIONS, m_9236_(), this.m_20183_()).addParticles(owner.m_217043_());
    }
    // Incremented last so the first call sees 0 and triggers both the reposition and the particle
    // branches.
    ticks++;
  }

  public void die() {
    // The messages go out only for a ServerPlayer owner. This is also what makes the ServerLevel
    // cast hold, since that owner exists only on the server.
    if (m_19749_() instanceof ServerPlayer player) {
      NetworkChannel.sendToClient(player, new ClientSetProgressBar.Message(GahoodRPGClient.ProgressBarType.NONE));
      NetworkChannel.sendToClientsInLevel((ServerLevel) m_9236_(), new ClientStopSound.Message(Sounds.MAGE_FROST_BEAM_CHARGE.get(), SoundSource.PLAYERS));
    }
    m_146870_();
  }

  @Override
  public void setSidedAnimationState(int state, boolean isClient) {}

  @Override
  public RawAnimation tickAnimation(AnimationState<GeoAnimatable> event) {
    return ANIMATION;
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return cache;
  }

  @Override
  protected void m_8097_() {
    this.f_19804_.m_135372_(BEAM_NUMBER, 0);
  }

  @Override
  protected void m_7380_(@NotNull CompoundTag nbt) {
    super.m_7380_(nbt);
    nbt.m_128405_("ticks", this.ticks);
  }

  @Override
  protected void m_7378_(@NotNull CompoundTag nbt) {
    super.m_7378_(nbt);
    this.ticks = nbt.m_128451_("ticks");
  }

  /**
   * Left empty, so damage comes only from the box scan in findEntityHits.
   */
  @Override
  protected void m_5790_(@NotNull EntityHitResult entityHitResult) {}

  private void moveToFrontOfPlayer() {
    if (!(m_19749_() instanceof Player)) {
      return;
    }
    final Player player = (Player) m_19749_();
    // Rotation follows the owner's view: yaw is negated and pitch is shifted by 90 degrees.
    m_146922_(-player.m_146908_());
    m_146926_(90.0f + player.m_146909_());
    Vec3 eyePosition = player.m_20299_(1.0f);
    Vec3 lookVector = player.m_20252_(1.0f);
    final int beamNumber = getBeamNumber();
    // The horizontal offset is the look vector times beamNumber plus 0.4, while the vertical
    // offset uses beamNumber alone minus 1.0. For example, with beamNumber 2 and look (1, 0, 0)
    // the offset is (2.4, -1.0, 0), and with beamNumber 0 it is (0.4, -1.0, 0).
    double x = lookVector.f_82479_ * (beamNumber + 0.4);
    double y = lookVector.f_82480_ * beamNumber - 1.0;
    double z = lookVector.f_82481_ * (beamNumber + 0.4);
    this.m_6034_(eyePosition.f_82479_ + x, eyePosition.f_82480_ + y, eyePosition.f_82481_ + z);
  }

  private int getBeamNumber() {
    return this.f_19804_.m_135370_(BEAM_NUMBER);
  }

  private List<LivingEntity> findEntityHits() {
    // The bounding box is grown by (2.0, 2.0, 0.0) before querying, so reach differs per axis.
    AABB collider = this.m_20191_().m_82377_(2.0, 2.0, 0.0);
    return m_9236_().m_6443_(LivingEntity.class, collider, this::isValidTarget);
  }

  private void hitEntity(LivingEntity livingEntity) {
    // A non-Player owner, including no owner at all, means no damage and no effect.
    if (!(m_19749_() instanceof Player)) {
      return;
    }
    final Player player = (Player) m_19749_();
    DamageSource source = GahDamageSource.indirect(player, this);
    livingEntity.m_6469_(source, 2.0f);
    // The effect is added only when absent, with a duration of 5. An existing instance is
    // therefore never refreshed or replaced.
    if (livingEntity.m_21124_(MobEffects.f_19597_) == null) {
      livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5));
    }
  }

  private boolean isValidTarget(LivingEntity entity) {
    // The owner is excluded. Another server player counts only if that player's own PvP flag is
    // on. A tamed animal with a server-player owner counts only if that owner is not the caster
    // and has PvP on. Every other living entity counts.
    if (EntityUtils.is(m_19749_(), entity)) return false;
    else if (entity instanceof ServerPlayer otherPlayer) {
      return Capabilities.serverPlayer(otherPlayer).isPvpEnabled();
    } else if (entity instanceof TamableAnimal animal && animal.m_269323_() instanceof ServerPlayer animalOwner) {
      return !EntityUtils.is(m_19749_(), animalOwner) && Capabilities.serverPlayer(animalOwner).isPvpEnabled();
    }
    return true;
  }
}
