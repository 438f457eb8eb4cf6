/*
 * Launches a Fireball projectile from the player; its magic damage and coefficient grow with spell
 * points, and its cooldown shrinks with them. canShoot checks only the cooldown. shoot builds the
 * fireball, fires it from the player with the fixed values 2.5 and 1, and reports whether the
 * level accepted the entity. onShootSuccess plays two launch sounds, swings the arm, restarts the
 * cooldown and syncs. Level and cooldown state are stored as separate sub-tags.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.Fireball;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class FireballSpell implements ILevelingGahSpell, IProjectileGahSpell<Fireball>, ICooldownGahSpell {

    public static final UUID ID = UUID.fromString("41e7a3cc-49af-4ef9-b73b-f7ad9530324b");

    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public int getCooldownDelay() {
        // 2.5 s minus 0.075 s per point; the 0.075 s step is turned into whole ticks before it is
        // multiplied, so its rounding grows with the point count.
        return TimeUtils.secondsToTicks(2.5f) - TimeUtils.secondsToTicks(0.075f)* getSpellPoints();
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
    public float getProjectilePowerDamage() {
        // No power component: the projectile's damage comes only from the magic values below.
        return 0;
    }

    @Override
    public float getProjectilePowerCoefficient() {
        return 0;
    }

    @Override
    public float getProjectileMagicDamage() {
        // At 4 points this gives 1 + 2 = 3 magic damage and a coefficient of 1 + 0.4 = 1.4.
        return 1 + 0.5f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicCoefficient() {
        return 1 + 0.1f * getSpellPoints();
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        // Only the cooldown gates the cast; unlike CrashGuardSpell, there is no placement check.
        return getCooldown().check(player);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        Level level = player.m_9236_();
        Fireball fireball = new Fireball(player, level);
        fireball.shootFromEntity(player, 2.5f, 1f);
        // The spawn result is the cast's success flag; the cooldown is not touched here.
        return level.m_7967_(fireball);
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        // Both sounds are played together: the mod's fireball shot sound and a vanilla sound
        // event.
        ArrayList<SoundEvent> launchSounds = Lists.newArrayList(
            Sounds.MAGE_FIREBALL_SHOOT.get(),
            SoundEvents.f_11936_
        );
        EntityUtils.playSounds(player, launchSounds);
        EntityUtils.swing(player);

        // The cooldown is restarted only here, never in shoot.
        getCooldown().reset(player);
        sync(player, ID);
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("fireball").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("fireball").overlay();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.fireball_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
            Component.m_237115_("spell.gahoodrpg.fireball_spell.description")
        );
    }

    @Override
    public @NotNull EntityType<Fireball> getEntityType() {
        return ProjectileEntityRegistry.FIREBALL.get();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Same layout as CrashGuardSpell: level and cooldown each in their own sub-tag, read back
        // under the same keys below.
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    }
}
