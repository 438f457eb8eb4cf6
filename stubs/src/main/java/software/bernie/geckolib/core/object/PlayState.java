// Stand-in for software.bernie.geckolib.core.object.PlayState: what an animation handler tells its controller.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
