// Stand-in for software.bernie.geckolib.animatable.GeoBlockEntity: an animated block entity (its clock, the client's render time, stays 0 here).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
    @Override
    default double getTick(Object blockEntity) {
        return 0;
    }
}
