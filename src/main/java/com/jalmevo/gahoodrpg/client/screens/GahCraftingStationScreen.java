/*
 * Shared screen for the generic crafting station menu: it enlarges the panel to 256 by 184 and
 * moves the label positions. Armor, trinket and weapon subclasses reuse this texture and layout
 * unchanged.
 */
package com.jalmevo.gahoodrpg.client.screens;

import com.jalmevo.gahoodrpg.common.menus.GahCraftingStationMenu;
import com.jalmevo.gahoodrpg.common.recipes.GahCraftingStationRecipe;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class GahCraftingStationScreen<T extends GahCraftingStationRecipe>
    extends GahCraftingScreenBase<GahCraftingStationMenu<T>> {

    /**
     * These are non-final statics copied in the constructor, so changing them affects only screens
     * built afterwards.
     */
    public static int IMAGE_WIDTH = 256;
    public static int IMAGE_HEIGHT = 184;

    public static final ResourceLocation TEXTURE = new ResourceLocationBuilder("gah_crafting_station").gui();

    public GahCraftingStationScreen(final GahCraftingStationMenu<T> menu, final Inventory inventory, final Component component) {
        super(menu, inventory, component);
        this.f_97726_ = IMAGE_WIDTH;
        this.f_97727_ = IMAGE_HEIGHT;
        // The two label offsets move right by 80 and f_97731_ moves down by 18, in step with the
        // larger panel.
        this.f_97728_ += 80;
        this.f_97730_ += 80;
        this.f_97731_ += 18;
    }

    @Override
    protected ResourceLocation getGuiTexture() {
        return TEXTURE;
    }
}
