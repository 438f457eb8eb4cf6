// Stand-in for net.minecraft.world.entity.Mob: goals, target, controls and navigation; the constructor registers goals.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Ticks selectors, navigation and controls but never Sensing, so its cached sight checks are never
 * cleared. It saves and loads no data, not even the no-AI flag, unlike Minecraft's Mob.
 */
public class Mob extends LivingEntity {
    private static final Holder<DamageType> MOB_ATTACK = Holder.m_205709_(new DamageType("mob", 0.1F));
    public final GoalSelector f_21345_; // goalSelector
    public final GoalSelector f_21346_; // targetSelector
    protected LookControl f_21365_; // lookControl
    protected MoveControl f_21342_; // moveControl
    protected PathNavigation f_21344_; // navigation
    private final BodyRotationControl bodyRotationControl;
    private final Sensing sensing;
    private LivingEntity target;
    private boolean aggressive;
    private boolean noAi;
    private float zza;
    private float yya;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector(level == null ? null : level.m_46658_());
        this.f_21346_ = new GoalSelector(level == null ? null : level.m_46658_());
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.bodyRotationControl = m_7560_();
        this.f_21344_ = m_6037_(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes()
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() { // registerGoals()
    }

    protected PathNavigation m_6037_(Level level) { // createNavigation(Level)
        return new GroundPathNavigation(this, level);
    }

    protected BodyRotationControl m_7560_() { // createBodyControl()
        return new BodyRotationControl(this);
    }

    @Override
    protected void m_6140_() { // serverAiStep(): target and goal selectors, navigation, controls
        if (noAi) return;
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        m_8024_();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
    }

    protected void m_8024_() { // customServerAiStep()
    }

    public PathNavigation m_21573_() { // getNavigation()
        return f_21344_;
    }

    public LookControl m_21563_() { // getLookControl()
        return f_21365_;
    }

    public MoveControl m_21566_() { // getMoveControl()
        return f_21342_;
    }

    public Sensing m_21574_() { // getSensing()
        return sensing;
    }

    public LivingEntity m_5448_() { // getTarget()
        return target;
    }

    public void m_6710_(LivingEntity target) { // setTarget(LivingEntity)
        this.target = target;
    }

    public boolean m_5912_() { // isAggressive()
        return aggressive;
    }

    public void m_21561_(boolean aggressive) { // setAggressive(boolean)
        this.aggressive = aggressive;
    }

    public void m_21557_(boolean noAi) { // setNoAi(boolean)
        this.noAi = noAi;
    }

    /**
     * Stores nothing, whereas Minecraft keeps the flag in entity data.
     */
    public void m_21559_(boolean leftHanded) { // setLeftHanded(boolean)
    }

    public void m_21564_(float zza) { // setZza(float)
        this.zza = zza;
    }

    public void m_21567_(float yya) { // setYya(float)
        this.yya = yya;
    }

    public void m_6863_(boolean baby) { // setBaby(boolean)
    }

    public void m_21391_(Entity entity, float maxYRotIncrease, float maxXRotIncrease) { // lookAt(Entity, float, float)
        // Sets pitch and yaw at once, ignoring both limits, where Minecraft turns by at most those
        // amounts.
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double dy = entity.m_20188_() - m_20188_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        m_146926_((float) -(Math.atan2(dy, horizontal) * (180.0 / Math.PI)));
        m_146922_((float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F);
    }

    public boolean m_217066_(LivingEntity target) { // isWithinMeleeAttackRange(LivingEntity)
        double reach = m_20205_() * 2.0F * m_20205_() * 2.0F + target.m_20205_();
        return m_20280_(target) <= reach;
    }

    @Override
    public boolean m_7327_(Entity target) { // doHurtTarget(Entity): a mob attack for the attack damage attribute
        // Adds no enchantment damage or fire aspect, does not call setLastHurtMob and does not
        // slow the attacker after knockback, as Minecraft does.
        DamageSource source = new DamageSource(MOB_ATTACK, this);
        boolean hurt = target.m_6469_(source, (float) m_21133_(Attributes.f_22281_));
        float knockback = m_21204_().m_22171_(Attributes.f_22282_) ? (float) m_21133_(Attributes.f_22282_) : 0.0F;
        if (hurt && knockback > 0.0F && target instanceof LivingEntity living) {
            double yaw = m_146908_() * (Math.PI / 180.0);
            living.m_147240_(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
        }
        return hurt;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  SpawnGroupData spawnData, CompoundTag dataTag) { // finalizeSpawn
        return spawnData;
    }

    public boolean m_5545_(LevelAccessor level, MobSpawnType spawnType) { // checkSpawnRules(LevelAccessor, MobSpawnType)
        return true;
    }

    protected boolean m_6125_() { // shouldDespawnInPeaceful()
        return false;
    }

    protected boolean m_21527_() { // isSunBurnTick()
        return false;
    }

    protected SoundEvent m_7515_() { // getAmbientSound()
        return null;
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) { // interact(Player, InteractionHand): a living mob's own interaction (no leash or spawn egg here)
        if (!m_6084_()) return InteractionResult.PASS;
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { // mobInteract(Player, InteractionHand)
        return InteractionResult.PASS;
    }

    @Override
    public void m_7378_(CompoundTag nbt) { // readAdditionalSaveData(CompoundTag)
    }

    @Override
    public void m_7380_(CompoundTag nbt) { // addAdditionalSaveData(CompoundTag)
    }
}
