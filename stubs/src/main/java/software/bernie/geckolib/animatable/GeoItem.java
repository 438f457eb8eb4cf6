// Stand-in for software.bernie.geckolib.animatable.GeoItem: an animated item (its clock, the client's render time, stays 0 here).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
    @Override
    default double getTick(Object itemStack) {
        return 0;
    }
}
