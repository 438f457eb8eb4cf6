// Stand-in for software.bernie.geckolib.model.DefaultedGeoModel: derives the geo, animation and texture paths from one asset name.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private ResourceLocation modelPath;
    private ResourceLocation texturePath;
    private ResourceLocation animationsPath;

    public DefaultedGeoModel(ResourceLocation assetSubpath) {
        this.modelPath = buildFormattedModelPath(assetSubpath);
        this.texturePath = buildFormattedTexturePath(assetSubpath);
        this.animationsPath = buildFormattedAnimationPath(assetSubpath);
    }

    // The withAlt* methods are generic in the model's type (GeckoLib returns DefaultedGeoModel<T>), so the mod's
    // "new DefaultedItemGeoModel<>(path).withAltTexture(texture)" can be assigned to a typed model.
    @SuppressWarnings("unchecked")
    public <A extends GeoAnimatable> DefaultedGeoModel<A> withAltModel(ResourceLocation altPath) {
        this.modelPath = buildFormattedModelPath(altPath);
        return (DefaultedGeoModel<A>) this;
    }

    @SuppressWarnings("unchecked")
    public <A extends GeoAnimatable> DefaultedGeoModel<A> withAltAnimations(ResourceLocation altPath) {
        this.animationsPath = buildFormattedAnimationPath(altPath);
        return (DefaultedGeoModel<A>) this;
    }

    @SuppressWarnings("unchecked")
    public <A extends GeoAnimatable> DefaultedGeoModel<A> withAltTexture(ResourceLocation altPath) {
        this.texturePath = buildFormattedTexturePath(altPath);
        return (DefaultedGeoModel<A>) this;
    }

    /** "geo/<subtype>/<path>.geo.json" */
    public ResourceLocation buildFormattedModelPath(ResourceLocation basePath) {
        return new ResourceLocation(basePath.m_135827_(), "geo/" + subtype() + "/" + basePath.m_135815_() + ".geo.json");
    }

    /** "animations/<subtype>/<path>.animation.json" */
    public ResourceLocation buildFormattedAnimationPath(ResourceLocation basePath) {
        return new ResourceLocation(basePath.m_135827_(), "animations/" + subtype() + "/" + basePath.m_135815_() + ".animation.json");
    }

    /** "textures/<subtype>/<path>.png" */
    public ResourceLocation buildFormattedTexturePath(ResourceLocation basePath) {
        return new ResourceLocation(basePath.m_135827_(), "textures/" + subtype() + "/" + basePath.m_135815_() + ".png");
    }

    /** The asset folder: entity, block or item. */
    protected abstract String subtype();

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return modelPath;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return texturePath;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animationsPath;
    }
}
