// Stand-in for net.minecraft.client.model.geom.builders.PartDefinition: a part's pose and named children; bakes into a ModelPart tree.
package net.minecraft.client.model.geom.builders;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    public PartDefinition(PartPose pose) {
        this.pose = pose;
    }

    // addOrReplaceChild(String, CubeListBuilder, PartPose)
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        // The cube list is dropped here, so baked parts have no cubes, unlike the game.
        PartDefinition child = new PartDefinition(pose);
        children.put(name, child);
        return child;
    }

    // bake(int textureWidth, int textureHeight)
    public ModelPart m_171583_(int textureWidth, int textureHeight) {
        Map<String, ModelPart> baked = new HashMap<>();
        children.forEach((name, child) -> baked.put(name, child.m_171583_(textureWidth, textureHeight)));
        return new ModelPart(baked);
    }
}
