/*
 * Gives a GeoEntity one animation controller driven by handleAnimation, which asks the implementer
 * for a RawAnimation on every update. setAnimationState applies a state through
 * setSidedAnimationState. When the level's f_46443_ flag is false, it also sends the entity's
 * m_19879_ and the state to clients in that level, whose handling is meant to call
 * setSidedAnimationState with the client flag. Implementers must be Entity subclasses, or
 * setAnimationState throws.
 */
package com.jalmevo.gahoodrpg.common.entities;

import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientEntityChangeAnimationState;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

@Deprecated
public interface IGahAnimatedEntity extends GeoEntity {

    /**
     * The local state is set before the message is sent, so the sending side never waits on its
     * own broadcast.
     */
    default void setAnimationState(int state) {
        if (this instanceof Entity entity) {
            boolean isClient = entity.m_9236_().f_46443_;
            setSidedAnimationState(state, isClient);
            if (!isClient) {
                NetworkChannel.sendToClientsInLevel(
                    (ServerLevel) entity.m_9236_(),
                    new ClientEntityChangeAnimationState.Message(entity.m_19879_(), state)
                );
            }
        } else {
            throw new IllegalCallerException(
                "Only entities can implement IStateBoundEntity"
            );
        }
    }

    @Override
    default void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(
            new AnimationController<>(this, this::handleAnimation)
        );
    }

    /**
     * The reset hook runs inside handleAnimation, after forceAnimationReset and before the next
     * animation is chosen.
     */
    default boolean shouldResetAnimation() { return false; }
    default void onResetAnimation() {}

    void setSidedAnimationState(int state, boolean isClient);
    RawAnimation tickAnimation(AnimationState<GeoAnimatable> event);

    /**
     * The controller is reset first, so the animation returned by tickAnimation starts fresh on
     * the same update that requested the reset.
     */
    default PlayState handleAnimation(AnimationState<GeoAnimatable> event) {
        if (shouldResetAnimation()) {
            event.getController().forceAnimationReset();
            onResetAnimation();
        }
        return event.setAndContinue(tickAnimation(event));
    }
}
