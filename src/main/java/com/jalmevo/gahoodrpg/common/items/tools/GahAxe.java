/*
 * Axe built from a GahMaterial with attack damage 1.0 and speed -2.8; it keeps the material so
 * IGahTool callers get it back as a GahMaterial.
 */
package com.jalmevo.gahoodrpg.common.items.tools;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;

public class GahAxe extends AxeItem implements IGahTool {

    private final GahMaterial material;

    public GahAxe(GahMaterial material) {
        super(material, 1.0f, -2.8f, new Item.Properties());
        this.material = material;
    }

    @Override
    public GahMaterial getMaterial() {
        return material;
    }
}
