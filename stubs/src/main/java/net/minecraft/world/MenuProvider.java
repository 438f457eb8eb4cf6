// Stand-in for net.minecraft.world.MenuProvider: gives a menu's title and creates the menu for a player.
package net.minecraft.world;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
    Component m_5446_(); // getDisplayName

    @Nullable
    AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player); // createMenu
}
