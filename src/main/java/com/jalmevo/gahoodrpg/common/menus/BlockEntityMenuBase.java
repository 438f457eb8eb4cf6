/*
 * Provides a shared base for block menus with a fixed slot order: custom container slots first,
 * placed where the subclass's customSlotCoordinates says, then 27 main-inventory slots and 9
 * hotbar slots, then the data values. Shift-click handling depends on that order, since indexes
 * below numCustomSlots count as custom and the next 36 as the player's. Subclasses supply slot
 * positions, quick-move targets and which slot is a craft result. customSlotCoordinates is called
 * from this constructor, so it runs before any subclass field is assigned.
 */
package com.jalmevo.gahoodrpg.common.menus;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BlockEntityMenuBase extends AbstractContainerMenu {

    protected final ContainerData metadata;
    private final int numCustomSlots;
    private final Container container;

    /**
     * Builds its own empty container sized to numCustomSlots and data holding numCustomDataSlots
     * values, for callers that have no backing block storage.
     */
    protected BlockEntityMenuBase(@Nullable MenuType<?> menuType, int containerId,
                                  Inventory inventory, int numCustomSlots,
                                  int numCustomDataSlots)
    {
        this(
            menuType,
            containerId,
            inventory, numCustomSlots,
            new SimpleContainer(numCustomSlots),
            new SimpleContainerData(numCustomDataSlots)
        );
    }

    protected BlockEntityMenuBase(@Nullable MenuType<?> menuType, int containerId,
                                  Inventory inventory, int numCustomSlots,
                                  Container container, ContainerData metadata)
    {
        super(menuType, containerId);
        this.numCustomSlots = numCustomSlots;
        this.metadata = metadata;
        this.container = container;
        // Custom slots must be added before the player slots because quick-move treats indexes 0
        // to numCustomSlots-1 as custom and the following 36 as the player inventory.
        addContainerSlots(container);
        addInventorySlots(inventory);
        // Registers the data values with the menu so they are tracked alongside the slots.
        this.m_38884_(metadata);
    }

    @Override
    public void m_150399_(int slotIdx, int button, @NotNull ClickType clickType, @NotNull Player player) {
        // A click on an empty craft-result slot is dropped before the normal click handling runs,
        // so nothing can be placed into an empty result slot.
        if (isCraftResultSlot(slotIdx) && !this.m_38853_(slotIdx).m_6657_()) {
            return;
        }
        super.m_150399_(slotIdx, button, clickType, player);
    }

    @NotNull
    @Override
    public ItemStack m_7648_(@NotNull Player player, int slotIndex) {
        // Returns a copy of the stack as it was before the move when anything moved, or an empty
        // stack when nothing did.
        final Slot slot = this.f_38839_.get(slotIndex);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        final ItemStack slotStack = slot.m_7993_();
        final ItemStack copiedStack = slotStack.m_41777_();

        // Stacks from the player range go where the subclass decides. Stacks from custom slots go
        // into the player range, which is searched from its end because the last argument is true.
        if (slotIndex >= numCustomSlots) {
            if (!this.quickMoveToCustomSlot(slotIndex, slotStack)) {
                return ItemStack.f_41583_;
            }
        } else {
            if (!this.m_38903_(slotStack, numCustomSlots, numCustomSlots + 36, true)) {
                return ItemStack.f_41583_;
            }
            // Result-slot moves are reported with the original copy and the remaining stack so the
            // slot can react to the amount taken.
            if (this.isCraftResultSlot(slotIndex)) {
                slot.m_40234_(slotStack, copiedStack);
            }
        }

        // A fully moved stack leaves the slot explicitly set to empty; a partial move only marks
        // the slot as changed.
        if (slotStack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        // An unchanged count means nothing moved, and returning empty stops the caller from
        // repeating the quick move.
        if (slotStack.m_41613_() == copiedStack.m_41613_()) {
            return ItemStack.f_41583_;
        }

        // The take callback runs only after a real move, with the stack that remains in the slot.
        slot.m_142406_(player, slotStack);
        return copiedStack;
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        // Valid while the backing container accepts the player.
        return this.container.m_6542_(player);
    }

    /**
     * Places slots row-major on an 18-pixel grid. For example, offset 5 with 2 columns gives
     * column 1 and row 2, which is (x + 18, y + 36).
     */
    public static Pair<Integer, Integer> calculateGridSlotCoordinates(int slotOffset, int columns,
                                                                      int x, int y)
    {
        final int slotWidth = 18;
        final int xOffset = (slotOffset % columns) * slotWidth;
        final int yOffset = (slotOffset / columns) * slotWidth;
        return Pair.of(x + xOffset, y + yOffset);
    }

    /**
     * Targets exactly one slot by turning it into the half-open range toSlot to toSlot + 1.
     */
    protected boolean moveItem(ItemStack item, int toSlot) {
        return this.m_38903_(item, toSlot, toSlot + 1, false);
    }

    /**
     * maxSlot is inclusive and becomes exclusive here, so moveItem(stack, 0, 3) tries slots 0, 1,
     * 2 and 3 in order.
     */
    protected boolean moveItem(ItemStack item, int minSlot, int maxSlot) {
        return this.m_38903_(item, minSlot, maxSlot + 1, false);
    }

    protected abstract Optional<Pair<Integer, Integer>> customSlotCoordinates(int slotIndex);

    protected abstract boolean quickMoveToCustomSlot(int originalSlotIndex, ItemStack stack);

    protected abstract boolean isCraftResultSlot(int slotIndex);

    protected void addInventorySlots(Inventory inventory) {
        addInventorySlots(inventory, 0,  0);
    }

    /**
     * True only for a pickup or quick move on a result slot that still holds an item. Callers must
     * evaluate it before the click, because the click empties the slot.
     */
    protected boolean shouldClearMenu(int slotIdx, @NotNull ClickType clickType) {
        boolean isResultSlot = isCraftResultSlot(slotIdx);
        boolean isResultGrab = isResultSlot && (clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE);
        return isResultGrab && this.m_38853_(slotIdx).m_6657_();
    }

    /**
     * The three rows map to inventory indexes 9 to 35, and the hotbar indexes 0 to 8 are added
     * last at y 142. For example, row 1, column 2 is inventory index 20, placed at (xOffset + 44,
     * yOffset + 102).
     */
    protected void addInventorySlots(Inventory inventory, int xOffset, int yOffset) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inventory, col + (row * 9) + 9,
                    xOffset + 8 + (col * 18), yOffset + 84 + (row * 18)
                ));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inventory, col, xOffset + 8 + (col * 18), yOffset + 142));
        }
    }

    /**
     * When an index gets no coordinates it gets no slot, and every later slot's menu index shifts
     * down by one.
     */
    private void addContainerSlots(Container container) {
        for (int slotIdx = 0; slotIdx < numCustomSlots; slotIdx++) {
            final Optional<Pair<Integer, Integer>> slotCoords = customSlotCoordinates(slotIdx);
            if (!slotCoords.isEmpty()) {
                this.m_38897_(new Slot(
                    container,
                    slotIdx,
                    slotCoords.get().getLeft(),
                    slotCoords.get().getRight()
                ));
            }
        }
    }
}
