/*
 * Implements a leveling, cooldown-gated projectile spell that spawns a Meteor. The meteor is
 * positioned from the first entity or block found within 20 blocks and given a downward vector.
 * Spell points raise both its power and magic damage and coefficients and shorten the cooldown. A
 * successful shot resets the cooldown, syncs the state to the client and swings the player's arm.
 * The nested NBT layout and the load order match those of the other leveling cooldown spells.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.Meteor;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class MeteorSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<Meteor> {

    public static final UUID ID = UUID.fromString("c0060d45-d7ca-4578-a8ff-768cf3fcd48a");
    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("meteor").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("meteor").overlay();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.meteor_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(Component.m_237115_("spell.gahoodrpg.meteor_spell.description"));
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        // The delay is secondsToTicks(18) minus secondsToTicks(0.3f) for each spell point. For
        // example, 10 points subtract ten times the 0.3-second amount.
        return TimeUtils.secondsToTicks(18) - TimeUtils.secondsToTicks(0.3f) * getSpellPoints();
    }

    @Override
    public int getSpellPoints() {
        return spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
        updateCooldown();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Spell points must be restored first, because loading the cooldown recomputes the delay
        // from them.
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    }

    @Override
    public float getProjectilePowerDamage(Player player) {
        // At 0 points the values are power 1, power coefficient 0, magic 2 and magic coefficient
        // 0. At 4 points they are 2, 2, 4 and 1.
        return 1f + 0.25f * getSpellPoints();
    }

    @Override
    public float getProjectilePowerCoefficient(Player player) {
        return 0.5f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicDamage(Player player) {
        return 2f + 0.5f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicCoefficient(Player player) {
        return 0.25f * getSpellPoints();
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        return getCooldown().check(player);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        final SpellTargetSetter<Meteor> targetSetter = (meteor, hit) -> {
            // The placement block comes from the hit entity, through m_20097_, or directly from
            // the hit block position.
            BlockPos blockPos;
            final boolean isNotAir;
            if (hit.left().isPresent()) {
                blockPos = hit.left().get().m_20097_();
                isNotAir = WorldUtils.isNotAir(player.m_9236_(), blockPos);
            } else if (hit.right().isPresent()) {
                blockPos = hit.right().get();
                isNotAir = WorldUtils.isNotAir(player.m_9236_(), blockPos);
            } else return;
            // If the placement block is air, the meteor is placed using that position directly.
            // Otherwise it is placed using the position offset by 6.
            if (!isNotAir) meteor.m_146884_(blockPos.m_252807_());
            else meteor.m_146884_(blockPos.m_6630_(6).m_252807_());
        };
        final Supplier<Meteor> meteorSupplier = () -> {
            Meteor meteor = new Meteor(player, player.m_9236_());
            // Each new meteor gets the vector (0, -0.5, 0) before the target setter positions it.
            meteor.m_20334_(0, -.5, 0);
            return meteor;
        };
        // The search range here is 20 blocks, compared with 15 for the lightning bolt.
        return shootTargetedProjectile(meteorSupplier, targetSetter, player, 20).isPresent();
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        // The cooldown is reset and synced only after the meteor has actually been added to the
        // world.
        getCooldown().reset(player);
        syncToClient(player, ID);
        EntityUtils.swing(player);
    }

    @Override
    @NotNull
    public EntityType<Meteor> getEntityType() {
        return ProjectileEntityRegistry.METEOR.get();
    }
}
