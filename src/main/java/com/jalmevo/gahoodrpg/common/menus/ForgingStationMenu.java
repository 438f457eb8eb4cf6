/*
 * Lays out a forging station with a 2x2 input grid in slots 0 to 3, a fuel slot at 4 and a result
 * slot at 5, and exposes five data values through getData. The short constructor supplies an empty
 * container and zeroed data, while the other uses the caller's, so getData reads whatever that
 * ContainerData holds. Shift-clicks from the player inventory send ForgeFuel items to an empty
 * fuel slot and everything else to the input grid.
 */
package com.jalmevo.gahoodrpg.common.menus;

import com.jalmevo.gahoodrpg.common.items.ForgeFuel;
import com.jalmevo.gahoodrpg.common.registries.MenuRegistry;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.tuple.Pair;

public class ForgingStationMenu extends BlockEntityMenuBase {

    public static final int NUM_CUSTOM_SLOTS = 6;
    /**
     * The five integers are read back by index through getData.
     */
    public static final int NUM_DATA_SLOTS = 5;
    public static final int FUEL_SLOT = 4;
    public static final int RESULT_SLOT = 5;

    public ForgingStationMenu(int containerId, Inventory inventory) {
        this(
            containerId,
            inventory,
            new SimpleContainer(NUM_CUSTOM_SLOTS),
            new SimpleContainerData(NUM_DATA_SLOTS)
        );
    }

    public ForgingStationMenu(int containerId, Inventory inventory,
                              Container container, ContainerData containerData)
    {
        super(
            MenuRegistry.FORGING_STATION_MENU_TYPE.get(),
            containerId,
            inventory,
            NUM_CUSTOM_SLOTS,
            container,
            containerData
        );
    }

    public int getData(int dataSlotIdx) {
        return metadata.m_6413_(dataSlotIdx);
    }

    @Override
    protected Optional<Pair<Integer, Integer>> customSlotCoordinates(int slotIndex) {
        if (slotIndex < FUEL_SLOT) {
            // The inputs form a two-column grid at (56, 21); for example, slot 2 is column 0, row
            // 1, at (56, 39).
            return Optional.of(calculateGridSlotCoordinates(slotIndex, 2, 56, 21));
        } else if (slotIndex == FUEL_SLOT) {
            return Optional.of(Pair.of(105, 63));
        } else if (slotIndex == RESULT_SLOT) {
            return Optional.of(Pair.of(138, 26));
        } else {
            return Optional.empty();
        }
    }

    @Override
    protected boolean quickMoveToCustomSlot(int originalSlotIndex, ItemStack stack) {
        ItemStack slotItem = this.m_38853_(originalSlotIndex).m_7993_();
        if (originalSlotIndex <= RESULT_SLOT) {
            return true;
        }
        // Fuel goes to the fuel slot only while that slot is empty; otherwise fuel is treated like
        // any other item and goes to input slots 0 to 3.
        if (isFuel(slotItem) && !this.m_38853_(FUEL_SLOT).m_6657_()) {
            return moveItem(slotItem, FUEL_SLOT);
        } else {
            return moveItem(slotItem, 0, 3);
        }
    }

    @Override
    protected boolean isCraftResultSlot(int slotIndex) {
        return slotIndex == RESULT_SLOT;
    }

    public static boolean isFuel(ItemStack stack) {
        // An empty stack never counts as fuel, whatever its item.
        return !stack.m_41619_() && stack.m_41720_() instanceof ForgeFuel;
    }
}
