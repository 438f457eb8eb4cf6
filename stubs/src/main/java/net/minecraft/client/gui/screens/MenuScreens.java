// Stand-in for net.minecraft.client.gui.screens.MenuScreens: maps menu types to the screen constructors registered for them.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    // register(MenuType, ScreenConstructor)
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    // create(MenuType, Minecraft, int id, Component title): the client's own menu of the type, on the player's inventory, and its screen opened
    public static <T extends AbstractContainerMenu> void m_96201_(MenuType<T> type, net.minecraft.client.Minecraft minecraft, int containerId, Component title) {
        ScreenConstructor<T, ?> constructor = getConstructor(type);
        if (constructor == null) return; // the game logs "Failed to create screen for menu type"
        Inventory inventory = minecraft.f_91074_.m_150109_();
        T menu = type.m_39985_(containerId, inventory);
        Screen screen = constructor.m_96214_(menu, inventory, title);
        minecraft.f_91074_.f_36096_ = menu;
        minecraft.m_91152_(screen);
    }

    /** Host: how many menu types have a screen. */
    public static int count() {
        return SCREENS.size();
    }

    /** The constructor registered for a menu type, or null (MC: getConstructor). */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) {
        return (ScreenConstructor<T, ?>) SCREENS.get(type);
    }

    // MC bounds U by Screen & MenuAccess<T>; javac 17 cannot infer that intersection for the mod's
    // implicit lambdas nested in lambdas, so U is bounded by Screen alone.
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        // create(T menu, Inventory, Component title)
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
