/*
 * Throws the shield held in the main hand as a spinning projectile and gives the same stack back
 * once the projectile hits something or is removed. shoot empties the hand and launches an
 * anonymous projectile subclass that captures the original stack. onShootSuccess then restarts the
 * cooldown, but an entity hit forces it ready again, so a throw that lands can be repeated at
 * once. Spell points raise power damage and coefficient, while the delay stays fixed.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.GuardianShield;
import com.jalmevo.gahoodrpg.common.items.weapons.GahShieldItem;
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
import net.minecraft.world.entity.player.Player;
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
    public long getCooldownDelay() {
        // Fixed five-second delay converted to ticks; it does not depend on spell points.
        return TimeUtils.secondsToTicks(5f);
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.shield_throw_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return loadDescriptions("spell.gahoodrpg.shield_throw_spell.description", 2);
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
        return spellPoints;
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
    public float getProjectilePowerDamage(Player player) {
        // Rises 0.5 per spell point: 0 points give 2, 4 points give 4.
        return 2f + .5f * getSpellPoints();
    }

    @Override
    public float getProjectilePowerCoefficient(Player player) {
        // Rises 0.15 per point: 4 points give 1 + 0.6 = 1.6.
        return 1f + .15f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicDamage(Player player) {
        return 0;
    }

    @Override
    public float getProjectileMagicCoefficient(Player player) {
        return 0;
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        // Only the cooldown gates the throw; the held-shield test happens later in shoot, which
        // then returns false.
        return getCooldown().check(player);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        //Get shield
        final ItemStack shieldStack = player.m_21120_(InteractionHand.MAIN_HAND);
        // Anything that is not a ShieldItem aborts before the hand is touched, so there is nothing
        // to restore.
        if (!(shieldStack.m_41720_() instanceof ShieldItem)) {
            return false;
        }
        //Empty hand
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        //Build shield entity to shoot
        final GuardianShield shieldProjectile = new GuardianShield(player) {
            // Makes restoreShield run at most once per projectile, since a hit calls it and the
            // later removal of the projectile calls it again.
            private boolean restored = false;

            @Override
            public void m_142687_(@NotNull Entity.RemovalReason reason) {
                // A projectile removed without hitting anything still hands the stack back through
                // this path.
                super.m_142687_(reason);
                restoreShield();
            }

            @Override
            protected void m_5790_(@NotNull EntityHitResult result) {
                // An entity hit restores the shield, then forces the cooldown ready and syncs it,
                // overriding the reset made in onShootSuccess.
                super.m_5790_(result);
                restoreShield();
                ShieldThrowSpell.this.getCooldown().forceReady(player);
                EntityUtils.playSound(player, Sounds.GUARDIAN_SHIELD_THROW_HIT.get());
                ShieldThrowSpell.this.syncToClient(player, ShieldThrowSpell.ID);
            }

            @Override
            protected void m_8060_(@NotNull BlockHitResult result) {
                // A block hit plays the miss sound and restores the shield; the launch reset is
                // left in place, so the full delay applies.
                super.m_8060_(result);
                EntityUtils.playSound(player, Sounds.GUARDIAN_SHIELD_THROW_MISS.get());
                restoreShield();
            }

            // Puts the original stack back into the main hand when that hand's check passes;
            // otherwise it tries the inventory call and, if that returns false, hands the stack to
            // the final player call.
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
        // A plain ShieldItem is still thrown, just without setItem.
        if (shieldStack.m_41720_() instanceof GahShieldItem item) {
            shieldProjectile.setItem(item);
        }
        shieldProjectile.setAnimationState(GuardianShield.AnimationState.SPIN);
        shieldProjectile.shootFromEntity(player, 1.25f, 0);
        // If the level refuses the entity, the stack goes straight back into the emptied hand and
        // false is returned.
        final boolean added = player.m_9236_().m_7967_(shieldProjectile);
        if (!added) {
            player.m_21008_(InteractionHand.MAIN_HAND, shieldStack);
        }
        return added;
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        getCooldown().reset(player);
        EntityUtils.playSound(player, Sounds.GUARDIAN_SHIELD_THROW.get());
        syncToClient(player, ID);
    }

    @Override
    public CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        // Each interface's state goes under its own key, "level" and "cooldown", and
        // deserializeNBT must read the same keys.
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
