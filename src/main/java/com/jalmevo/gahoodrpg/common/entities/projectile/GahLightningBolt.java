/*
 * Short-lived strike entity placed at a block centre through setTarget or setTargetBlock. It plays
 * two sounds on its first client-side update and emits a game event on the server. While life is
 * at least 0, the server damages living entities around it for 2.0 on each call, and the client
 * calls m_6580_(2). life counts down and can restart once per remaining flash, rolling a new seed
 * each time. life, flashes, seed and the source's id are saved to NBT.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GahLightningBolt extends Entity {

  @Nullable
  private LivingEntity source;
  /**
   * Starting at 2 makes the first call hit the life == 2 sound branch. flashes at 1 allows one
   * restart.
   */
  private int life = 2;
  private int flashes = 1;
  /**
   * Drawn only in the source constructor, so the type-and-level constructor leaves it at 0 until a
   * load or a restart.
   */
  private long seed;

  public GahLightningBolt(EntityType<? extends GahLightningBolt> entityType, Level level) {
    super(entityType, level);
  }

  public GahLightningBolt(@Nullable LivingEntity source, Level level) {
    this(ProjectileEntityRegistry.GAH_LIGHTNING_BOLT.get(), level);
    this.source = source;
    this.seed = this.f_19796_.m_188505_();
  }

  public void setTarget(Entity entity) {
    // Uses the entity's m_20097_ block position, which setTargetBlock then centres.
    setTargetBlock(entity.m_20097_());
  }

  public void setTargetBlock(BlockPos pos) {
    this.m_146884_(WorldUtils.getBlockPosCenter(pos));
  }

  public void m_8119_() {
    super.m_8119_();
    if (this.life == 2) {
      if (this.m_9236_().m_5776_()) {
        this.m_9236_()
            .m_7785_(
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                SoundEvents.f_12090_,
                SoundSource.WEATHER,
                10000.0f,
                0.8f + this.f_19796_.m_188501_() * 0.2f,
                false
            );
        this.m_9236_()
            .m_7785_(
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                SoundEvents.f_12089_,
                SoundSource.WEATHER,
                2.0f,
                0.5f + this.f_19796_.m_188501_() * 0.2f,
                false
            );
      } else {
        this.m_146850_(GameEvent.f_157772_);
      }
    }
    // Trace with flashes 1. Call one goes from 2 to 1 and deals damage, and call two goes from 1
    // to 0 and deals damage. On call three life is -1. If the random draw is 0, -1 < 0 holds, so
    // flashes becomes 0, life resets to 1 and damage follows on that same call. With a larger
    // draw, life keeps falling until it is below the negated draw. Once flashes is 0, the next
    // negative life removes the entity without dealing damage.
    this.life--;
    if (this.life < 0) {
      if (this.flashes == 0) {
        this.m_146870_();
      } else if (this.life < -this.f_19796_.m_188503_(10)) {
        this.flashes--;
        this.life = 1;
        this.seed = this.f_19796_.m_188505_();
      }
    }
    if (this.life >= 0) {
      if (!(this.m_9236_() instanceof ServerLevel)) {
        this.m_9236_().m_6580_(2);
      } else {
        // The box spans 3 units on each horizontal side, from 3 below to 9 above the position.
        // Only entities that pass m_6084_, are not the source and are LivingEntity instances are
        // kept.
        List<Entity> targets = this.m_9236_()
            .m_6249_(
                this,
                new AABB(
                    this.m_20185_() - 3.0,
                    this.m_20186_() - 3.0,
                    this.m_20189_() - 3.0,
                    this.m_20185_() + 3.0,
                    this.m_20186_() + 6.0 + 3.0,
                    this.m_20189_() + 3.0
                ),
                candidate -> candidate.m_6084_() && !EntityUtils.is(candidate, this.source) && candidate instanceof LivingEntity
            );
        for (Entity entity : targets) {
          float baseDamage = 2.0f;
          // Without a source, targets are still gathered but no one is damaged.
          if (this.source != null) {
            entity.m_6469_(GahDamageSource.indirect(source, this), baseDamage);
          }
        }
      }
    }
  }

  public long getSeed() {
    return this.seed;
  }

  @Override
  protected void m_8097_() {}

  @Override
  protected void m_7378_(@NotNull CompoundTag nbt) {
    this.life = nbt.m_128451_("life");
    this.flashes = nbt.m_128451_("flashes");
    this.seed = nbt.m_128454_("seed");
    // The source is looked up by its saved id and falls back to null when the lookup gives nothing
    // or a non-living entity.
    if (nbt.m_128441_("sourceId")) {
      Entity sourceEntity = m_9236_().m_6815_(nbt.m_128451_("sourceId"));
      this.source = sourceEntity instanceof LivingEntity ? (LivingEntity) sourceEntity : null;
    }
  }

  @Override
  protected void m_7380_(@NotNull CompoundTag nbt) {
    nbt.m_128405_("life", this.life);
    nbt.m_128405_("flashes", this.flashes);
    nbt.m_128356_("seed", this.seed);
    // sourceId is written only when a source exists, which matches the m_128441_ check on load.
    Optional
        .ofNullable(this.source)
        .map(Entity::m_19879_)
        .ifPresent(id -> nbt.m_128405_("sourceId", id));
  }

  @NotNull
  @Override
  public Packet<ClientGamePacketListener> m_5654_() {
    return new ClientboundAddEntityPacket(this);
  }
}
