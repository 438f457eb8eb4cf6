// Stand-in for software.bernie.geckolib.model.DefaultedEntityGeoModel: a DefaultedGeoModel whose assets sit in the "entity" folders.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

@SuppressWarnings("unchecked")
public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    /**
     * GeckoLib adds a turnsHead constructor whose model turns the head bone by the entity's look;
     * this stub has neither.
     */
    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        return "entity";
    }

    @Override
    public <A extends GeoAnimatable> DefaultedEntityGeoModel<A> withAltModel(ResourceLocation altPath) {
        return (DefaultedEntityGeoModel<A>) super.withAltModel(altPath);
    }

    @Override
    public <A extends GeoAnimatable> DefaultedEntityGeoModel<A> withAltAnimations(ResourceLocation altPath) {
        return (DefaultedEntityGeoModel<A>) super.withAltAnimations(altPath);
    }

    @Override
    public <A extends GeoAnimatable> DefaultedEntityGeoModel<A> withAltTexture(ResourceLocation altPath) {
        return (DefaultedEntityGeoModel<A>) super.withAltTexture(altPath);
    }
}
