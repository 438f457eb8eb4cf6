// Stand-in for net.minecraft.world.entity.EntityType: an entity factory with its category and size.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    // Vanilla types the mod names. Types whose class has no stand-in use the nearest stand-in class and make no instances.
    public static final EntityType<Monster> f_20551_ = vanilla("blaze", net.minecraft.world.entity.monster.Blaze::new, MobCategory.MONSTER, 0.6F, 1.8F); // BLAZE
    public static final EntityType<Spider> f_20554_ = vanilla("cave_spider", Spider::new, MobCategory.MONSTER, 0.7F, 0.5F); // CAVE_SPIDER
    public static final EntityType<Creeper> f_20558_ = vanilla("creeper", Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F); // CREEPER
    public static final EntityType<ElderGuardian> f_20563_ = vanilla("elder_guardian", ElderGuardian::new, MobCategory.MONSTER, 1.9975F, 1.9975F); // ELDER_GUARDIAN
    public static final EntityType<EnderDragon> f_20565_ = vanilla("ender_dragon", EnderDragon::new, MobCategory.MONSTER, 16.0F, 8.0F); // ENDER_DRAGON
    public static final EntityType<Monster> f_20566_ = vanilla("enderman", null, MobCategory.MONSTER, 0.6F, 2.9F); // ENDERMAN
    public static final EntityType<Raider> f_20568_ = vanilla("evoker", net.minecraft.world.entity.monster.Evoker::new, MobCategory.MONSTER, 0.6F, 1.95F); // EVOKER
    public static final EntityType<Guardian> f_20455_ = vanilla("guardian", Guardian::new, MobCategory.MONSTER, 0.85F, 0.85F); // GUARDIAN
    public static final EntityType<Raider> f_20459_ = vanilla("illusioner", null, MobCategory.MONSTER, 0.6F, 1.95F); // ILLUSIONER
    public static final EntityType<net.minecraft.world.entity.npc.Villager> f_20492_ = vanilla("villager", net.minecraft.world.entity.npc.Villager::new, MobCategory.MISC, 0.6F, 1.95F); // VILLAGER
    public static final EntityType<net.minecraft.world.entity.projectile.FishingHook> f_20533_ = vanilla("fishing_bobber", null, MobCategory.MISC, 0.25F, 0.25F); // FISHING_BOBBER
    public static final EntityType<Raider> f_20513_ = vanilla("pillager", net.minecraft.world.entity.monster.Pillager::new, MobCategory.MONSTER, 0.6F, 1.95F); // PILLAGER
    public static final EntityType<Skeleton> f_20524_ = vanilla("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F); // SKELETON
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F); // LIGHTNING_BOLT
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> f_20548_ = vanilla("arrow", net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC, 0.5F, 0.5F); // ARROW
    public static final EntityType<Mob> f_20526_ = vanilla("slime", null, MobCategory.MONSTER, 2.04F, 2.04F); // SLIME
    public static final EntityType<Spider> f_20479_ = vanilla("spider", Spider::new, MobCategory.MONSTER, 1.4F, 0.9F); // SPIDER
    public static final EntityType<Skeleton> f_20481_ = vanilla("stray", Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F); // STRAY
    public static final EntityType<Vex> f_20491_ = vanilla("vex", Vex::new, MobCategory.MONSTER, 0.4F, 0.8F); // VEX
    public static final EntityType<Raider> f_20493_ = vanilla("vindicator", net.minecraft.world.entity.monster.Vindicator::new, MobCategory.MONSTER, 0.6F, 1.95F); // VINDICATOR
    public static final EntityType<Raider> f_20495_ = vanilla("witch", net.minecraft.world.entity.monster.Witch::new, MobCategory.MONSTER, 0.6F, 1.95F); // WITCH
    public static final EntityType<Wolf> f_20499_ = vanilla("wolf", Wolf::new, MobCategory.CREATURE, 0.6F, 0.85F); // WOLF
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F); // ZOMBIE
    public static final EntityType<Player> f_20532_ = vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F); // PLAYER
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", null, MobCategory.MISC, 0.25F, 0.25F); // ITEM
    public static final EntityType<Warden> f_217015_ = vanilla("warden", Warden::new, MobCategory.MONSTER, 0.9F, 2.9F); // WARDEN

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final String name;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, String name) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.name = name;
    }

    public MobCategory m_20674_() { return category; } // getCategory()

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, MobCategory category, float width, float height) {
        return new EntityType<>(factory, category, EntityDimensions.m_20395_(width, height), "minecraft:" + name);
    }

    /**
     * A missing factory, as for f_20566_ or f_20532_, gives null here; Minecraft's create gives
     * null only when the type's feature flags are not enabled in the level.
     */
    public T m_20615_(Level level) { // create(Level)
        return factory == null ? null : factory.m_20721_(this, level);
    }

    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType spawnType) { // spawn(ServerLevel, BlockPos, MobSpawnType)
        T entity = m_20615_(level);
        if (entity == null) return null;
        // The yaw is always 0 here; Minecraft picks a random yaw, turns a mob's head and body to
        // it and plays its ambient sound before adding it, with its passengers.
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.m_6518_(level, level.m_6436_(pos), spawnType, null, null);
        }
        level.m_7967_(entity);
        return entity;
    }

    public EntityDimensions m_20680_() { // getDimensions()
        return dimensions;
    }

    private ResourceLocation key() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key != null ? key : new ResourceLocation(name);
    }

    public String m_20675_() { // getDescriptionId()
        return "entity." + key().m_214298_();
    }

    public ResourceLocation m_20677_() { // getDefaultLootTable()
        ResourceLocation key = key();
        return new ResourceLocation(key.m_135827_(), "entities/" + key.m_135815_());
    }

    public Component m_20676_() { // getDescription()
        return Component.m_237115_(m_20675_());
    }

    @Override
    public String toString() {
        return name;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level); // create
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) { // sized
            dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20702_(int range) { // clientTrackingRange
            clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) { // updateInterval
            updateInterval = interval;
            return this;
        }

        /**
         * Tracking range and update interval are dropped: the built type keeps only factory,
         * category, size and name, while Minecraft's type keeps and returns them.
         */
        public EntityType<T> m_20712_(String name) { // build
            return new EntityType<>(factory, category, dimensions, name);
        }
    }
}
