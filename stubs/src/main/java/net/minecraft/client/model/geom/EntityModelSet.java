// Stand-in for net.minecraft.client.model.geom.EntityModelSet: the layer definitions by location, baked on request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /** roots: filled by the host with the layers registered through EntityRenderersEvent.RegisterLayerDefinitions. */
    public final Map<ModelLayerLocation, LayerDefinition> f_171100_ = new HashMap<>();

    // bakeLayer(ModelLayerLocation): vanilla's own layers are not defined here, so an unknown layer bakes to an empty part
    public ModelPart m_171103_(ModelLayerLocation layer) {
        LayerDefinition definition = f_171100_.get(layer);
        return definition == null ? new ModelPart(Map.of()) : definition.m_171564_();
    }
}
