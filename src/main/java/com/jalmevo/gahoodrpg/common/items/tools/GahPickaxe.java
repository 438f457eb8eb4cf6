/*
 * Pickaxe built from a GahMaterial with integer attack damage 1 and speed -2.8; it keeps the
 * material so IGahTool callers can read it as a GahMaterial.
 */
package com.jalmevo.gahoodrpg.common.items.tools;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;

public class GahPickaxe extends PickaxeItem implements IGahTool {

    private final GahMaterial material;

    public GahPickaxe(GahMaterial material) {
        super(material, 1, -2.8f, new Item.Properties());
        this.material = material;
    }

    @Override
    public GahMaterial getMaterial() {
        return material;
    }
}
