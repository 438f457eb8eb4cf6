/*
 * Shows the stat injection station menu through the shared crafting screen base, supplying only
 * its own panel texture; the base draws that texture at the panel position and size and handles
 * the rest of the rendering.
 */
package com.jalmevo.gahoodrpg.client.screens;

import com.jalmevo.gahoodrpg.common.menus.StatInjectionStationMenu;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class StatInjectionStationScreen extends GahCraftingScreenBase<StatInjectionStationMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("stat_injection_station").gui();

    public StatInjectionStationScreen(final StatInjectionStationMenu menu, final Inventory inventory, final Component component) {
        super(menu, inventory, component);
    }

    @Override
    protected ResourceLocation getGuiTexture() {
        return TEXTURE;
    }
}
