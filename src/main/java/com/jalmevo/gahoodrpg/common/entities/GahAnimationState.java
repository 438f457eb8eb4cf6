/*
 * Extends GahEntityState with a RawAnimation and a duration that defaults to -1. EMPTY has value 0
 * and a null animation.
 */
package com.jalmevo.gahoodrpg.common.entities;

import software.bernie.geckolib.core.animation.RawAnimation;

public interface GahAnimationState extends GahEntityState {

    GahAnimationState EMPTY = new GahAnimationState() {
        @Override
        public int value() {
            return 0;
        }

        @Override
        public RawAnimation animation() {
            return null;
        }
    };

    @Override
    int value();

    RawAnimation animation();

    default int duration() {
        return -1;
    }
}
