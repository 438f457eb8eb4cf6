// Stand-in for software.bernie.geckolib.model.DefaultedItemGeoModel: a DefaultedGeoModel whose assets sit in the "item" folders.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

@SuppressWarnings("unchecked")
public class DefaultedItemGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    public DefaultedItemGeoModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        return "item";
    }

    @Override
    public <A extends GeoAnimatable> DefaultedItemGeoModel<A> withAltModel(ResourceLocation altPath) {
        return (DefaultedItemGeoModel<A>) super.withAltModel(altPath);
    }

    @Override
    public <A extends GeoAnimatable> DefaultedItemGeoModel<A> withAltAnimations(ResourceLocation altPath) {
        return (DefaultedItemGeoModel<A>) super.withAltAnimations(altPath);
    }

    @Override
    public <A extends GeoAnimatable> DefaultedItemGeoModel<A> withAltTexture(ResourceLocation altPath) {
        return (DefaultedItemGeoModel<A>) super.withAltTexture(altPath);
    }
}
