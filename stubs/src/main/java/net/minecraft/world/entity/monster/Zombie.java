// Stand-in for net.minecraft.world.entity.monster.Zombie: the zombie, with its reinforcements attribute, baby flag, reinforcements chance and behaviour goals.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    private boolean baby;

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    // createAttributes: here only the monster's attributes and the reinforcements chance (no zombie values)
    public static AttributeSupplier.Builder m_34328_() {
        return Monster.m_33035_().m_22266_(Attributes.f_22287_);
    }

    @Override
    protected void m_8099_() {
        m_6878_();
    }

    // finalizeSpawn: the reinforcements chance is rolled; a group without data rolls the baby chance (Forge's zombieBabyChance, 0.05); a baby group's
    // zombie becomes a baby (no jockeys, equipment or door breaking here)
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  SpawnGroupData spawnData, CompoundTag dataTag) {
        spawnData = super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
        m_7572_();
        if (spawnData == null) spawnData = new ZombieGroupData(level.m_213780_().m_188501_() < 0.05F, true);
        if (spawnData instanceof ZombieGroupData group && group.f_34701_) m_6863_(true);
        return spawnData;
    }

    public static class ZombieGroupData implements SpawnGroupData {
        public final boolean f_34701_; // isBaby
        public final boolean f_34702_; // canSpawnJockey

        public ZombieGroupData(boolean isBaby, boolean canSpawnJockey) {
            this.f_34701_ = isBaby;
            this.f_34702_ = canSpawnJockey;
        }
    }

    // randomizeReinforcementsChance: up to Forge's zombieBaseSummonChance (0.1)
    protected void m_7572_() {
        m_21051_(Attributes.f_22287_).m_22100_(f_19796_.m_188500_() * 0.1);
    }

    // addBehaviourGoals
    protected void m_6878_() {
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // isBaby
    public boolean m_6162_() {
        return baby;
    }

    // setBaby
    public void m_6863_(boolean baby) {
        this.baby = baby;
    }

    // convertsInWater
    protected boolean m_5884_() {
        return true;
    }
}
