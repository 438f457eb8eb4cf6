/*
 * Runs a boss whose behaviour is driven by a synced Phase value that both of its goals read and
 * write. Each goal only starts from Phase.NONE, sets its own phase when it starts, and the spawn
 * goal's stop method puts NONE back, so only one phase can run at a time. The spawn goal fires at
 * falling health thresholds and lasts until its friendlies are gone. The melee goal chases a
 * random player until enough qualifying hits land, counting them through the onActuallyHurt hook
 * that it installs and removes.
 */
package com.jalmevo.gahoodrpg.common.entities.living.boss;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.entities.living.GahSkeleton;
import com.jalmevo.gahoodrpg.common.entities.living.boss.ai.SpawnFriendliesGoal;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class TheEnraged extends GahBossBase<TheEnraged.Phase,GahAnimationState> {

  /**
   * The ordinal is the stored value and valueToEntityState indexes values() with it, so reordering
   * these constants changes what saved or synced numbers mean.
   */
  public enum Phase implements GahEntityState {
    NONE,
    SPAWN_FRIENDLIES,
    MELEE_ATTACK
    ;

    @Override
    public int value() {
      return ordinal();
    }
  }

  /**
   * Non-null only while the melee goal is running: its m_8056_ installs it and its m_8041_ clears
   * it.
   */
  @Nullable
  private Consumer<DamageSource> onActuallyHurt;

  public TheEnraged(EntityType<TheEnraged> entityType, Level level) {
    super(entityType, level);
  }

  /**
   * Every value maps to the same empty animation state, and getCurrentAnimation supplies no
   * animation.
   */
  @Override
  protected GahAnimationState valueToAnimationState(int value) {
    return GahAnimationState.EMPTY;
  }

  @Override
  protected Phase valueToEntityState(int value) {
    return Phase.values()[value];
  }

  @Override
  protected @Nullable RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
    return null;
  }

  @Override
  protected void registerBossGoals(GoalSelector goalSelector) {
    // The spawn goal gets number 1 and the melee goal number 2. Both goals also refuse to start
    // unless the phase is NONE.
    goalSelector.m_25352_(1, new TheEnragedSpawnFriendliesPhaseGoal());
    goalSelector.m_25352_(2, new TheEnragedMeleeAttackGoal());
  }

  @Override
  protected void m_6475_(@NotNull DamageSource damageSource, float amount) {
    // The hook runs after the base damage handling and sees every source, leaving the filtering to
    // the hook itself.
    super.m_6475_(damageSource, amount);
    if (this.onActuallyHurt != null) {
      this.onActuallyHurt.accept(damageSource);
    }
  }

  @Nullable @Override protected SoundEvent m_7515_() { return Sounds.THE_ENRAGED_AMBIENT.get(); }
  @Override protected SoundEvent m_7975_(@NotNull DamageSource damageSource) { return Sounds.THE_ENRAGED_HURT.get(); }

  private class TheEnragedMeleeAttackGoal extends MeleeAttackGoal {

    /**
     * Both values are converted from seconds, so they count ticks of the goal.
     */
    private static final int COOLDOWN = TimeUtils.secondsToTicks(2);
    private static final int TELEPORT_COOLDOWN = TimeUtils.secondsToTicks(4);

    private int cooldownTicks = 0;
    private int hitsUntilStop = 0;
    private int teleportCooldownTicks = TELEPORT_COOLDOWN;

    public TheEnragedMeleeAttackGoal() { super(TheEnraged.this, 1, true); }

    @Override
    public boolean m_8036_() {
      // Each rejected call adds one, so the attack cannot begin until COOLDOWN calls have passed
      // since m_8041_ reset the counter to zero.
      if (this.cooldownTicks < COOLDOWN) {
        this.cooldownTicks++;
        return false;
      }
      if (TheEnraged.this.getEntityState() != Phase.NONE) { return false; }
      // The random target is assigned before the superclass check so that the check sees it. The
      // phase only becomes MELEE_ATTACK if that check passes.
      final var target = TheEnraged.this.findRandomPlayerTarget(((ServerLevel)TheEnraged.this.m_9236_()));
      if (target.isEmpty()) { return false; }
      TheEnraged.this.m_6710_(target.get());
      if (super.m_8036_()) {
        TheEnraged.this.setEntityState(Phase.MELEE_ATTACK);
        return true;
      }
      return false;
    }

    @Override
    public boolean m_8045_() {
      final var target = TheEnraged.this.m_5448_();
      if (target instanceof ServerPlayer serverPlayer) {
        if (!EntityUtils.isPlayerTargetable(serverPlayer)) { return false; }
        // The chase lasts only while the target stays a targetable player and counted hits remain.
        return this.hitsUntilStop > 0;
      }
      return false;
    }

    @Override
    public void m_8056_() {
      // Each run starts with a full teleport cooldown and five hits to go.
      TheEnraged.this.onActuallyHurt = this::onEnragedHurt;
      this.teleportCooldownTicks = TELEPORT_COOLDOWN;
      this.resetHitsToStop();
      super.m_8056_();
    }

    @Override
    public void m_8041_() {
      // Returns the boss to NONE, drops the target and hook, and restarts the attack cooldown from
      // zero.
      TheEnraged.this.setEntityState(Phase.NONE);
      TheEnraged.this.m_6710_(null);
      TheEnraged.this.onActuallyHurt = null;
      this.cooldownTicks = 0;
      super.m_8041_();
    }

    @Override
    public void m_8037_() {
      if (!(TheEnraged.this.m_5448_() instanceof ServerPlayer target)) { return; }
      // The cooldown only falls on ticks with a player target and is clamped at zero.
      this.teleportCooldownTicks = Math.max(0, this.teleportCooldownTicks - 1);
      // At full health randFactor is 0 and the draw bound is 25. At 50% health it is ceil(5)=5,
      // giving bound 20. At 5% it is ceil(9.5)=10, giving bound 15. Lower health therefore makes
      // the zero result that triggers a teleport more likely.
      final int randFactor = (int) Math.ceil(10 * (1 - TheEnraged.this.getHealthPercent()));
      // The position is captured before any teleport so it can be restored below.
      final var pos = TheEnraged.this.m_20318_(1);
      if (this.teleportCooldownTicks == 0 && TheEnraged.this.m_217043_().m_188503_(25 - randFactor) == 0) {
        this.teleportCooldownTicks = TELEPORT_COOLDOWN;
        this.teleportToPlayer(target);
        // Move back to the previous position if the teleport left nothing solid below
        if (TheEnraged.this.m_9236_().m_8055_(TheEnraged.this.m_20183_().m_7495_()).m_60795_()) {
          TheEnraged.this.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        }
      }
      super.m_8037_();
    }

    /**
     * Only GahDamageSource hits from a player count, and the counter never goes below zero. In a
     * solo fight every such hit counts. With several players, only hits from someone other than
     * the current target count, so the chased player cannot end the chase alone.
     */
    private void onEnragedHurt(DamageSource source) {
      if (!GahDamageSource.is(source)) { return; }
      if (!(TheEnraged.this.m_5448_() instanceof ServerPlayer target)) { return; }
      if (!(source.m_7639_() instanceof ServerPlayer attacker)) { return; }
      if (TheEnraged.this.isSoloFight(((ServerLevel)TheEnraged.this.m_9236_()))) {
        this.hitsUntilStop = Math.max(this.hitsUntilStop - 1, 0);
      } else if (!EntityUtils.is(target, attacker)) {
        this.hitsUntilStop = Math.max(this.hitsUntilStop - 1, 0);
      }
    }

    private void teleportToPlayer(ServerPlayer player) {
      EntityUtils.teleportToTarget(TheEnraged.this, player, 8, true);
      TheEnraged.this.m_21573_().m_5624_(player, 1);
      TheEnraged.this.m_21563_().m_24960_(player, 30, 30);
    }

    private void resetHitsToStop() {
      // Five counted hits end the chase.
      this.hitsUntilStop = 5;
    }
  }

  private class TheEnragedSpawnFriendliesPhaseGoal extends SpawnFriendliesGoal {

    /**
     * The threshold starts at 75% and drops by 0.25 after each wave: 0.75, 0.5, 0.25, then 0,
     * where the clamp keeps it.
     */
    private float nextHealthPercent = 0.75f;

    public TheEnragedSpawnFriendliesPhaseGoal() {
      super(TheEnraged.this, true);
    }

    @Override
    public boolean m_8036_() {
      if (TheEnraged.this.getEntityState() != Phase.NONE) { return false; }
      // Setting the phase here keeps the melee goal, which requires NONE, from starting during the
      // wave.
      if (TheEnraged.this.getHealthPercent() <= this.nextHealthPercent) {
        TheEnraged.this.setEntityState(Phase.SPAWN_FRIENDLIES);
        return true;
      }
      return false;
    }

    @Override
    public boolean m_8045_() {
      // The phase lasts while any friendly still passes m_6084_.
      return TheEnraged.this.getFriendlies(((ServerLevel)TheEnraged.this.m_9236_())).stream().anyMatch(LivingEntity::m_6084_);
    }

    @Override
    public void m_8056_() {
      super.m_8056_();
      // Set to true for the wave and back to false in m_8041_.
      TheEnraged.this.m_20331_(true);
    }

    @Override
    public void m_8041_() {
      super.m_8041_();
      TheEnraged.this.setEntityState(Phase.NONE);
      TheEnraged.this.m_20331_(false);
      this.nextHealthPercent = Math.max(this.nextHealthPercent - 0.25f, 0);
      // The phase returns to NONE and the next threshold is lowered before any remaining
      // friendlies are removed.
      TheEnraged.this.removeAllFriendlies();
    }

    @Override protected int getSpawnCount() { return TheEnraged.this.isSoloFight((ServerLevel)TheEnraged.this.m_9236_()) ? 2 : 5; }
    @Override
    protected Optional<? extends Monster> createFriendly(int spawnNumber) {
      // Without a recorded first-tick position there is no anchor point, so nothing spawns.
      if (TheEnraged.this.firstTickPos == null) { return Optional.empty(); }
      // The four types are keyed 0 to 3, and the index drawn below uses the map's size as its
      // bound.
      final var viableMonsterTypes = new HashMap<Integer, EntityType<? extends Monster>>() {{
        int idx = 0;
        put(idx++, LivingEntityRegistry.ENRAGED_SKELETON.get());
        put(idx++, LivingEntityRegistry.ENRAGED_SPIDER.get());
        put(idx++, LivingEntityRegistry.ENRAGED_CREEPER.get());
        put(idx, LivingEntityRegistry.ENRAGED_ZOMBIE.get());
      }};
      // Each horizontal offset is a draw below 8 with a random sign, so it ranges from -7 to 7.
      // For example, a 3 with a negative sign places the friendly 3 blocks west of the anchor.
      // Friendlies appear one block above the anchor.
      final double x = TheEnraged.this.firstTickPos.m_123341_() + TheEnraged.this.m_217043_().m_188503_(8)
      * (TheEnraged.this.m_217043_().m_188499_() ? 1 : -1);
      final double z = TheEnraged.this.firstTickPos.m_123343_() + TheEnraged.this.m_217043_().m_188503_(8)
      * (TheEnraged.this.m_217043_().m_188499_() ? 1 : -1);
      final double y = TheEnraged.this.firstTickPos.m_123342_() + 1;
      final int monsterTypeIdx = TheEnraged.this.m_217043_().m_188503_(viableMonsterTypes.size());
      final var monster = this.tryCreateFriendly(viableMonsterTypes.get(monsterTypeIdx), new Vec3(x, y, z));
      final List<ServerPlayer> allPlayers = TheEnraged.this.getPlayers(((ServerLevel)TheEnraged.this.m_9236_()));
      return monster.map(friendly -> {
        // Only skeletons are given an item in the main hand.
        if (friendly instanceof GahSkeleton skeleton) {
          skeleton.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
        }
        // Each friendly picks its own random player from those returned by getPlayers.
        friendly.m_6710_(allPlayers.get(friendly.m_217043_().m_188503_(allPlayers.size())));
        return friendly;
      });
    }
  }
}
