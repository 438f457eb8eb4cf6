// Stand-in for software.bernie.geckolib.model.DefaultedBlockGeoModel: a DefaultedGeoModel whose assets sit in the "block" folders.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

@SuppressWarnings("unchecked")
public class DefaultedBlockGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    public DefaultedBlockGeoModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        return "block";
    }

    @Override
    public <A extends GeoAnimatable> DefaultedBlockGeoModel<A> withAltModel(ResourceLocation altPath) {
        return (DefaultedBlockGeoModel<A>) super.withAltModel(altPath);
    }

    @Override
    public <A extends GeoAnimatable> DefaultedBlockGeoModel<A> withAltAnimations(ResourceLocation altPath) {
        return (DefaultedBlockGeoModel<A>) super.withAltAnimations(altPath);
    }

    @Override
    public <A extends GeoAnimatable> DefaultedBlockGeoModel<A> withAltTexture(ResourceLocation altPath) {
        return (DefaultedBlockGeoModel<A>) super.withAltTexture(altPath);
    }
}
