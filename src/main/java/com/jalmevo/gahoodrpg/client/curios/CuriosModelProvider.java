/*
 * Base class for Curios models. A subclass supplies the part definitions; createBodyLayer turns
 * them into a LayerDefinition of the given texture size. createModel later looks up the baked part
 * for the same layer location and wraps it with the supplied model constructor. The layer location
 * is the ResourceLocationBuilder name plus the layer name "main", and it is rebuilt identically on
 * each call. Registering the layer and looking it up therefore agree as long as both go through
 * createModelLocation.
 */
package com.jalmevo.gahoodrpg.client.curios;

import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public abstract class CuriosModelProvider {

    private final ResourceLocation modelLocation;
    private final Function<ModelPart, Model> modelCreator;
    private final int textureWidth, textureHeight;

    /**
     * The texture width and height are only used when building the body layer, not when creating
     * the model.
     */
    public CuriosModelProvider(String modelLocation, Function<ModelPart, Model> modelCreator, int textureWidth, int textureHeight) {
        this.modelLocation = new ResourceLocationBuilder(modelLocation).named();
        this.modelCreator = modelCreator;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public Model createModel(Supplier<EntityModelSet> modelSet) {
        // The supplier is read immediately, and the part looked up must have been registered under
        // createModelLocation's location.
        return modelCreator.apply(modelSet.get().m_171103_(createModelLocation()));
    }

    public ModelLayerLocation createModelLocation() {
        return new ModelLayerLocation(modelLocation, "main");
    }

    public LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The subclass adds its parts to the root part before the layer definition is built from
        // the mesh.
        addDefinitions(partdefinition);
        return LayerDefinition.m_171565_(meshdefinition, textureWidth, textureHeight);
    }

    protected abstract void addDefinitions(PartDefinition partdefinition);
}
