/*
 * Fires a single WindSlash projectile from the caster on a one-second cooldown, and only while the
 * main-hand item is a VanillaWandItem. The cooldown is built with setIgnoreAlacrity applied, and
 * getCooldownDelay is a fixed value with no spell points involved. canShoot checks both conditions
 * without spending anything. shoot reports whether the level accepted the projectile, and
 * onShootSuccess then resets the cooldown, plays the sound, swings and syncs under ID. Using an
 * item is routed into onActivateSpell.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.WindSlash;
import com.jalmevo.gahoodrpg.common.items.weapons.tier0.VanillaWandItem;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class WindslashSpell implements ICooldownGahSpell, IProjectileGahSpell<WindSlash> {

    public static final UUID ID = UUID.fromString("05e448d1-fc33-415d-9c58-bb89a491a1db");

    private final Cooldown cooldown;

    public WindslashSpell() {
        // setIgnoreAlacrity is applied once, when the spell is constructed; the field is final, so
        // every later use shares that configuration.
        this.cooldown = new Cooldown().setIgnoreAlacrity();
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("windslash").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("windslash").overlay();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.windslash_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(Component.m_237115_("spell.gahoodrpg.windslash_spell.description"));
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        return TimeUtils.secondsToTicks(1f);
    }

    @Override
    public float getProjectilePowerDamage(Player player) {
        // Base values and coefficients are constant at 0.5 and 0.25 for both power and magic,
        // whatever the player.
        return 0.5f;
    }

    @Override
    public float getProjectilePowerCoefficient(Player player) {
        return 0.25f;
    }

    @Override
    public float getProjectileMagicDamage(Player player) {
        return 0.5f;
    }

    @Override
    public float getProjectileMagicCoefficient(Player player) {
        return 0.25f;
    }

    @Override
    public void onItemUse(Player player, ItemStack stack) {
        // The ItemStack is ignored; only the player is forwarded into activation.
        onActivateSpell(player);
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        // The cooldown is checked before the hand item, and both must pass; the cooldown is not
        // reset here.
        return getCooldown().check(player) && player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof VanillaWandItem;
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        Level level = player.m_9236_();
        WindSlash windSlash = new WindSlash(player, level);
        windSlash.shootFromEntity(player, 1.5f, 0f);
        // The spawn result is returned directly, so on failure onShootSuccess's cooldown reset and
        // effects are not expected to follow.
        return level.m_7967_(windSlash);
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        // The cooldown is reset before the sync, so the state sent under ID already includes the
        // new cooldown.
        getCooldown().reset(player);
        EntityUtils.playSound(player, Sounds.MAGE_WINDSLASH_SHOOT.get());
        EntityUtils.swing(player);
        syncToClient(player, ID);
    }

    @Override
    public @NotNull EntityType<WindSlash> getEntityType() {
        return ProjectileEntityRegistry.WIND_SLASH.get();
    }

}
