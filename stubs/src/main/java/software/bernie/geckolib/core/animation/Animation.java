// Stand-in for software.bernie.geckolib.core.animation.Animation: only its loop types (no animation files are loaded here).
package software.bernie.geckolib.core.animation;

public final class Animation {
    private Animation() {}

    public enum LoopType {
        DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP
    }
}
