/*
 * Fires a single wind slash projectile, but only for a player holding a VanillaWandItem in the
 * main hand, with a fixed half-second cooldown. canShoot checks both conditions, and shoot spawns
 * the projectile. onShootSuccess resets the cooldown, plays the sound, swings the arm and syncs
 * under ID. Using the item goes straight to onActivateSpell.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.WindSlash;
import com.jalmevo.gahoodrpg.common.items.weapons.wands.VanillaWandItem;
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

import org.jetbrains.annotations.NotNull;

public class WindslashSpell implements ICooldownGahSpell, IProjectileGahSpell<WindSlash> {

    public static final UUID ID = UUID.fromString("05e448d1-fc33-415d-9c58-bb89a491a1db");
    private final Cooldown cooldown = new Cooldown();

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
        return Lists.newArrayList(
                Component.m_237115_("spell.gahoodrpg.windslash_spell.description")
        );
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public int getCooldownDelay() {
        // Fixed delay; this spell has no spell points to shorten it.
        return TimeUtils.secondsToTicks(0.5f);
    }

    @Override
    public float getProjectilePowerDamage() {
        // Base and coefficient pairs for the projectile: 1 and 0.5 for power, and 1 and 0.25 for
        // magic.
        return 1;
    }

    @Override
    public float getProjectilePowerCoefficient() {
        return 0.5f;
    }

    @Override
    public float getProjectileMagicDamage() {
        return 1;
    }

    @Override
    public float getProjectileMagicCoefficient() {
        return 0.25f;
    }

    @Override
    public void onItemUse(Player player, ItemStack stack) {
        // Using the item is treated exactly as casting the spell.
        onActivateSpell(player);
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        // The cooldown is checked but not reset here; the reset happens in onShootSuccess. A wand
        // held in the off hand does not count.
        return getCooldown().check(player)
                && player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof VanillaWandItem;
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        var level = player.m_9236_();
        var windSlash = new WindSlash(player, level);
        // Launched from the player at speed 1.5, with 0 as the second argument.
        windSlash.shootFromEntity(player, 1.5f, 0);
        // Returns whether the level accepted the new entity.
        return level.m_7967_(windSlash);
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        getCooldown().reset(player);
        EntityUtils.playSound(player, Sounds.MAGE_WINDSLASH_SHOOT.get());
        EntityUtils.swing(player);
        sync(player, ID);
    }

    @Override
    public @NotNull EntityType<WindSlash> getEntityType() {
        return ProjectileEntityRegistry.WIND_SLASH.get();
    }

}
