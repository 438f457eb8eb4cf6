// Stand-in for software.bernie.geckolib.core.animation.AnimationController: runs its handler and keeps the animation it was told to play and its state.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected int transitionLength;
    protected RawAnimation currentRawAnimation;
    protected boolean needsAnimationReload;
    protected State animationState = State.STOPPED;

    public AnimationController(T animatable, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", 0, animationHandler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public State getAnimationState() {
        return animationState;
    }

    /** The animation last set (kept after a stop). */
    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    /** Starts the animation unless it is already the current one; null or empty stops the controller. */
    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (needsAnimationReload || !rawAnimation.equals(currentRawAnimation)) {
            currentRawAnimation = rawAnimation;
            animationState = State.RUNNING;
            needsAnimationReload = false;
        }
    }

    /** The next setAnimation restarts even the current animation. */
    public void forceAnimationReset() {
        needsAnimationReload = true;
    }

    public void stop() {
        animationState = State.STOPPED;
    }

    /** One frame (GeckoLib's process, without bones or keyframes): asks the handler, and stops on STOP or when nothing is set. */
    public void process(AnimationState<T> state) {
        PlayState playState = stateHandler.handle(state.withController(this));
        if (playState == PlayState.STOP || currentRawAnimation == null) {
            stop();
        }
    }

    public enum State {
        RUNNING, TRANSITIONING, PAUSED, STOPPED
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
