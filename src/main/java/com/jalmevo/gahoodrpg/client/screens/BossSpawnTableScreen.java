/*
 * Shows the boss spawn table menu through the shared crafting screen base, which draws the whole
 * panel from the texture this class supplies through getGuiTexture; it adds no drawing or layout
 * of its own.
 */
package com.jalmevo.gahoodrpg.client.screens;

import com.jalmevo.gahoodrpg.common.menus.BossSpawnTableMenu;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BossSpawnTableScreen extends GahCraftingScreenBase<BossSpawnTableMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("boss_spawn_table").gui();

    public BossSpawnTableScreen(final BossSpawnTableMenu menu, final Inventory inventory, final Component component) {
        super(menu, inventory, component);
    }

    @Override
    protected ResourceLocation getGuiTexture() {
        return TEXTURE;
    }

}
