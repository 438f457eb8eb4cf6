/*
 * Builds DamageSource objects for this mod's damage types and marks them as power or magic. Each
 * factory looks up a DamageType by one of three gahoodrpg ids, in the registry reached through
 * WorldUtils from an entity's level. direct and poison wrap it in GahDamageHolder, which answers
 * for a fixed set of tags and is identified only by its resource location, while indirect returns
 * a plain DamageSource. The power and magic flags are fixed at construction, and is() recognizes
 * gah_damage sources by location.
 */
package com.jalmevo.gahoodrpg.common.combat;

import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class GahDamageSource extends DamageSource {

    private static final ResourceLocation GAH_DAMAGE_RESOURCE_LOCATION = new ResourceLocation("gahoodrpg", "gah_damage");
    private static final ResourceLocation INDIRECT_GAH_DAMAGE_RESOURCE_LOCATION = new ResourceLocation("gahoodrpg", "indirect_gah_damage");
    private static final ResourceLocation GAH_POISON_RESOURCE_LOCATION = new ResourceLocation("gahoodrpg", "gah_poison");

    /**
     * Set from GahDamage's strictly positive checks or passed in directly; both may be true, or
     * both false.
     */
    private final boolean isPowerDamage;
    private final boolean isMagicDamage;

    public GahDamageSource(
            final Holder<DamageType> damageType,
            @Nullable final Entity directEntity,
            @Nullable final Entity causingEntity,
            final boolean isPowerDamage, final boolean isMagicDamage
    ) {
        super(damageType, directEntity, causingEntity);
        this.isPowerDamage = isPowerDamage;
        this.isMagicDamage = isMagicDamage;
    }

    /**
     * A hit with both parts positive yields a source flagged as both power and magic.
     */
    public GahDamageSource(
            final Holder<DamageType> damageType,
            @Nullable final Entity directEntity,
            @Nullable final Entity causingEntity,
            final GahDamage damage
    ) {
        this(
                damageType, directEntity, causingEntity,
                damage.isPowerDamage(), damage.isMagicDamage()
        );
    }

    public boolean isPowerDamage() {
        return isPowerDamage;
    }

    public boolean isMagicDamage() {
        return isMagicDamage;
    }

    /**
     * attacker is the causing entity and also supplies the level whose registry is read;
     * directSource is passed as the direct entity.
     */
    public static DamageSource direct(final Entity attacker, final Entity directSource, final GahDamage damage) {
        final Registry<DamageType> registry = getRegistry(attacker);
        return new GahDamageSource(
                new GahDamageHolder(GAH_DAMAGE_RESOURCE_LOCATION, registry.m_7745_(GAH_DAMAGE_RESOURCE_LOCATION)),
                directSource, attacker, damage
        );
    }

    /**
     * Throws NoSuchElementException when the registry has no entry for the indirect id. The result
     * is a plain DamageSource, so it carries no power or magic flags.
     */
    public static DamageSource indirect(final Entity attacker, final Entity directSource) {
        final Registry<DamageType> registry = getRegistry(attacker);
        final DamageType holder = Optional
                .ofNullable(registry.m_7745_(INDIRECT_GAH_DAMAGE_RESOURCE_LOCATION))
                .orElseThrow();
        return new DamageSource(
                Holder.m_205709_(holder),
                directSource, attacker
        );
    }

    /**
     * Has no direct or causing entity; the target only selects the level whose registry is read,
     * and the source is flagged as magic only.
     */
    public static DamageSource poison(final LivingEntity target) {
        final Registry<DamageType> registry = getRegistry(target);
        final GahDamageHolder<DamageType> holder = new GahDamageHolder<>(
                GAH_POISON_RESOURCE_LOCATION,
                registry.m_7745_(GAH_POISON_RESOURCE_LOCATION)
        );
        return new GahDamageSource(holder, null, null, false, true);
    }

    /**
     * Throws NoSuchElementException when WorldUtils yields no registry access; a null entity is
     * passed on to WorldUtils as a null level.
     */
    private static Registry<DamageType> getRegistry(@Nullable final Entity entity) {
        return WorldUtils.getRegistryAccess(Optional.ofNullable(entity).map(Entity::m_9236_).orElse(null))
                .orElseThrow()
                .m_175515_(Registries.f_268580_);

    }

    /**
     * Calls m_203373_ with the gah_damage location on what the source returns from m_269150_. For
     * a GahDamageHolder that test is plain equality with its stored location, so poison sources,
     * stored under gah_poison, fail it.
     */
    public static boolean is(final DamageSource source) {
        return source.m_269150_().m_203373_(GAH_DAMAGE_RESOURCE_LOCATION);
    }

    /**
     * A minimal Holder that keeps a value with its resource location instead of a registry key.
     * Key lookups and predicates answer false or empty, it always reports bound, and it accepts
     * any owner.
     */
    private record GahDamageHolder<T>(ResourceLocation resourceLocation, T value) implements Holder<T> {

        public boolean m_203633_() {
            return true;
        }

        @Override
        public boolean m_203373_(final ResourceLocation resourceLocation) {
            return resourceLocation.equals(this.resourceLocation);
        }

        public boolean m_203565_(final ResourceKey<T> key) {
            return false;
        }

        /**
         * Answers true only for these five tag keys, whatever the value. Three of them are the
         * keys calculateVanillaDamage checks before its armor, resistance and protection stages.
         */
        public boolean m_203656_(final TagKey<T> key) {
            return Sets.newHashSet(
                    DamageTypeTags.f_268490_, DamageTypeTags.f_268437_, DamageTypeTags.f_268413_,
                    DamageTypeTags.f_273918_, DamageTypeTags.f_276146_
            ).contains(key);
        }

        public boolean m_203425_(final Predicate<ResourceKey<T>> predicate) {
            return false;
        }

        /**
         * Always returns the right side, since there is no key to offer.
         */
        public Either<ResourceKey<T>, T> m_203439_() {
            return Either.right(value);
        }

        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.empty();
        }

        public Kind m_203376_() {
            return Kind.DIRECT;
        }

        @Override
        public String toString() {
            return "Direct{" + value + "}";
        }

        public boolean m_203401_(final HolderOwner<T> holderOwner) {
            return true;
        }

        /**
         * Returns an empty stream, so a caller listing tags sees none even though m_203656_
         * answers true for five.
         */
        public Stream<TagKey<T>> m_203616_() {
            return Stream.of();
        }

        @Override
        public T m_203334_() {
            return value;
        }
    }
}
