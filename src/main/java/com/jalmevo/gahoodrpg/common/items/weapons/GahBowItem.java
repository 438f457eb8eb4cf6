/*
 * Gives GeckoLib-animated bows one shared animation state, a client render hook and a main-hand
 * stat bonus from the weapon's material. On the client, setShootAnimation switches
 * currentAnimation to the shoot clip, and m_5551_ switches it back to idle once the superclass
 * logic has run. Each time GeckoLib asks, handleAnimation hands it whichever clip is current.
 * damageItem reports zero, so use does not wear the bow down.
 */
package com.jalmevo.gahoodrpg.common.items.weapons;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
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
     * Loops while the bow is not being fired, and is also the starting value of currentAnimation.
     */
    protected static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.bow.idle");
    /**
     * Plays once and holds its last frame, so the drawn pose stays until currentAnimation is set
     * back to idle.
     */
    protected static final RawAnimation SHOOT_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.bow.shoot");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Held on the item object rather than on a stack, so every stack and holder of one item
     * instance shares this value.
     */
    protected RawAnimation currentAnimation = IDLE_ANIMATION;

    public GahBowItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public @NotNull Object getRenderPropertiesInternal() {
        return GahoodRPGClient.getInstance().getItemClientExtension(this);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return 0;
    }

    /**
     * Switches only on the client side; on the server the call changes nothing.
     */
    public void setShootAnimation(Player player) {
        if (EntityUtils.isClientSide(player)) {
            this.currentAnimation = SHOOT_ANIMATION;
        }
    }

    /**
     * Runs the superclass logic first, then resets to idle when the level's f_46443_ flag is set,
     * so the next draw starts from the loop.
     */
    @Override
    public void m_5551_(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity user, int duration) {
        super.m_5551_(stack, level, user, duration);
        if (level.f_46443_) {
            this.currentAnimation = IDLE_ANIMATION;
        }
    }

    /**
     * Slots other than the main hand keep the superclass map untouched; in the main hand the
     * superclass modifiers for this stack are passed to GahAttributeModifiers.Builder together
     * with the material's base stats.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        if (slot != EquipmentSlot.MAINHAND) {
            return super.getAttributeModifiers(slot, stack);
        }
        return new GahAttributeModifiers.Builder(super.getAttributeModifiers(slot, stack))
                .stats(getBaseStats())
                .build();
    }

    @Override
    public PlayState handleAnimation(AnimationState<GeoItem> state) {
        return state.setAndContinue(currentAnimation);
    }
}
