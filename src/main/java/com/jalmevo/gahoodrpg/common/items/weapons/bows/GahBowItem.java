/*
 * Base for bows drawn with a GeckoLib model. These bows never lose durability and add the weapon's
 * base stats when held in the main hand. The animation works as a two-state switch:
 * setShootAnimation moves to the held shoot pose on the client, m_5551_ returns to the idle loop,
 * and handleAnimation hands whichever one is current to GeckoLib.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.bows;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.jalmevo.gahoodrpg.common.items.weapons.IGahGeoWeapon;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.google.common.collect.Multimap;

import java.util.function.Consumer;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GahBowItem extends BowItem implements IGahGeoWeapon {

    /**
     * This animation loops forever. SHOOT_ANIMATION plays once and holds its final frame until
     * something resets currentAnimation.
     */
    protected static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.bow.idle");
    protected static final RawAnimation SHOOT_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.bow.shoot");

    /**
     * Stored on the item object, not on the ItemStack, so every stack of this bow and every holder
     * sees the same current animation.
     */
    protected RawAnimation currentAnimation = IDLE_ANIMATION;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GahBowItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    @NotNull
    public Object getRenderPropertiesInternal() {
        // Rendering is delegated to the client singleton, which looks up the extension for this
        // weapon.
        return GahoodRPGClient.getInstance().getWeaponItemClientExtension(this);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        //The bow never takes durability damage
        return 0;
    }

    /**
     * Does nothing on the server, so a call made there leaves the current animation unchanged.
     */
    public void setShootAnimation(Player shooter) {
        if (EntityUtils.isClientSide(shooter)) {
            this.currentAnimation = SHOOT_ANIMATION;
        }
    }

    @Override
    public void m_5551_(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity user, int duration) {
        // The superclass runs first, so its release handling happens before the reset. The reset
        // to idle happens only when level.f_46443_ is true.
        super.m_5551_(stack, level, user, duration);
        if (level.f_46443_) {
            this.currentAnimation = IDLE_ANIMATION;
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Every slot other than the main hand gets the superclass map unchanged. Only the main
        // hand gets getBaseStats layered on top of it.
        if (slot != EquipmentSlot.MAINHAND) {
            return super.getAttributeModifiers(slot, stack);
        }
        return new GahAttributeModifiers.Builder(super.getAttributeModifiers(slot, stack))
            .stats(getBaseStats())
            .build();
    }

    @Override
    public PlayState handleAnimation(AnimationState<GeoItem> state) {
        // setAndContinue sets the given animation and keeps the controller running, so the model
        // always shows whatever currentAnimation holds at that moment.
        return state.setAndContinue(this.currentAnimation);
    }
}
