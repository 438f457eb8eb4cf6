// Stand-in for net.minecraft.client.gui.screens.inventory.InventoryScreen: the player's inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    /** MC takes the Player and reads its inventory menu and inventory; here the host passes both. */
    public InventoryScreen(AbstractContainerMenu inventoryMenu, Inventory inventory) {
        super(inventoryMenu, inventory, Component.m_237115_("container.crafting"));
    }

    /** The game's: the screen over the player's own inventory menu. */
    public InventoryScreen(net.minecraft.world.entity.player.Player player) {
        this(player.f_36095_, player.m_150109_());
    }
}
