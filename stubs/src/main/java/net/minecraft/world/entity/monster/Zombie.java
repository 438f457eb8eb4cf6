// Stand-in for net.minecraft.world.entity.monster.Zombie: the zombie, with its baby flag and behaviour goals.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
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

    @Override
    protected void m_8099_() {
        m_7572_();
    }

    // finalizeSpawn: a group without data rolls the baby chance (Forge's zombieBabyChance, 0.05); a baby group's
    // zombie becomes a baby (no jockeys, equipment or door breaking here)
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  SpawnGroupData spawnData, CompoundTag dataTag) {
        spawnData = super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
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

    // addBehaviourGoals
    protected void m_7572_() {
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
