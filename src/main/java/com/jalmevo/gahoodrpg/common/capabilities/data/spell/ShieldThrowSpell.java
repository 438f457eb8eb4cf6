/*
 * Defines a levelled projectile spell that throws the shield held in the player's main hand and
 * later gives it back. shoot takes the shield out of the hand, then spawns an anonymous
 * GuardianShield subclass that holds the stack and the player. When the projectile hits an entity,
 * hits a block or is removed, it returns the shield, at most once. An entity hit also makes the
 * cooldown ready at once and syncs it, so landing a throw allows another throw. A miss keeps the
 * normal 5 s cooldown that onShootSuccess started.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.GuardianShield;
import com.jalmevo.gahoodrpg.common.items.weapons.shields.GahShieldItem;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

public class ShieldThrowSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<GuardianShield> {

    public static final UUID ID = UUID.fromString("89bc404e-af2b-447e-9e54-e951845306a9");

    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public int getCooldownDelay() {
        // Fixed at 5 s; spell points change only the damage, not the cooldown.
        return TimeUtils.secondsToTicks(5.0f);
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.shield_throw_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return IGahSpell.loadDescriptions("spell.gahoodrpg.shield_throw_spell.description", 2);
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("shield_throw").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("shield_throw").overlay();
    }

    @Override
    public int getSpellPoints() {
        return this.spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
    }

    @Override
    public @NotNull EntityType<GuardianShield> getEntityType() {
        return ProjectileEntityRegistry.GUARDIAN_SHIELD.get();
    }

    @Override
    public float getProjectilePowerDamage() {
        // At 4 points this gives 2.0 + 2.0 = 4.0.
        return 2.0f + 0.5f * getSpellPoints();
    }

    @Override
    public float getProjectilePowerCoefficient() {
        // At 4 points this gives 1.0 + 0.6 = 1.6.
        return 1.0f + 0.15f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicDamage() {
        // The throw is a power-damage attack only.
        return 0.0f;
    }

    @Override
    public float getProjectileMagicCoefficient() {
        return 0.0f;
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        return getCooldown().check(player);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        ItemStack shieldStack = player.m_21120_(InteractionHand.MAIN_HAND);
        // With no shield in the main hand the cast fails before anything changes.
        if (!(shieldStack.m_41720_() instanceof ShieldItem)) {
            return false;
        }
        // Empties the main hand so the shield cannot be used or duplicated while it is flying.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        GuardianShield shieldProjectile = new GuardianShield(player) {
            // Guards against giving the shield back twice, because a hit callback is followed by
            // removal and both call restoreShield.
            private boolean restored = false;

            @Override
            public void m_142687_(@NotNull Entity.RemovalReason reason) {
                super.m_142687_(reason);
                restoreShield();
            }

            @Override
            protected void m_5790_(@NotNull EntityHitResult result) {
                super.m_5790_(result);
                restoreShield();
                // A hit on an entity clears the cooldown that onShootSuccess started, letting the
                // player throw again at once.
                ShieldThrowSpell.this.getCooldown().forceReady(player);
                EntityUtils.playSound(player, Sounds.GUARDIAN_SHIELD_THROW_HIT.get());
                // Syncs so the client sees the cleared cooldown.
                ShieldThrowSpell.this.sync(player, ShieldThrowSpell.ID);
            }

            @Override
            protected void m_8060_(@NotNull BlockHitResult result) {
                super.m_8060_(result);
                // A block hit only returns the shield; the cooldown keeps running.
                EntityUtils.playSound(player, Sounds.GUARDIAN_SHIELD_THROW_MISS.get());
                restoreShield();
            }

            // Puts the thrown shield back in the main hand, or in the inventory if the hand is taken
            private void restoreShield() {
                if (restored) {
                    return;
                }
                restored = true;
                if (player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
                    player.m_21008_(InteractionHand.MAIN_HAND, shieldStack);
                } else if (!player.m_150109_().m_36054_(shieldStack)) {
                    player.m_36176_(shieldStack, false);
                }
            }
        };
        // Only a GahShieldItem is passed to the projectile; other ShieldItem shields keep the
        // projectile's default item.
        if (shieldStack.m_41720_() instanceof GahShieldItem shieldItem) {
            shieldProjectile.setItem(shieldItem);
        }
        shieldProjectile.setAnimationState(GuardianShield.AnimationState.SPIN);
        shieldProjectile.shootFromEntity(player, 1.25f, 0.0f);
        boolean added = player.m_9236_().m_7967_(shieldProjectile);
        // If the level rejects the projectile, no callback will ever return the shield, so it goes
        // straight back into the hand.
        if (!added) {
            player.m_21008_(InteractionHand.MAIN_HAND, shieldStack);
        }
        return added;
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        // Starts the full 5 s cooldown; an entity hit later overrides it through forceReady.
        getCooldown().reset(player);
        EntityUtils.playSound(player, Sounds.GUARDIAN_SHIELD_THROW.get());
        sync(player, ID);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Each interface default gets its own key so the leveling and cooldown tags cannot
        // overwrite each other.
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
