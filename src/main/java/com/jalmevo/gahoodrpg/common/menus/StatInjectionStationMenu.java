/*
 * Runs a three-slot station that either copies an armor piece's or IGahGeoWeapon's stats into an
 * empty stat injector, or applies a filled injector's stats to an item of the matching equipment
 * slot. A container listener, registered once the parent constructor has set up the menu, rebuilds
 * the result slot whenever one of the three custom slots changes, choosing the path by which
 * injector item sits in INJECTION_SLOT. The m_150399_ override lets the parent handle the click
 * first, then calls m_6201_(1) on the input and injection slots and empties the result whenever
 * shouldClearMenu approved that click. Quick-moves route injectors and injectable items into their
 * own slots.
 */
package com.jalmevo.gahoodrpg.common.menus;

import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.items.weapons.IGahGeoWeapon;
import com.jalmevo.gahoodrpg.common.registries.MenuRegistry;
import com.jalmevo.gahoodrpg.utils.ItemUtils;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

public class StatInjectionStationMenu extends BlockEntityMenuBase {

    /**
     * Slot indices 0 to 2 are the custom slots, and the listener ignores any index above
     * RESULT_SLOT.
     */
    public static final int NUM_CUSTOM_SLOTS = 3;
    public static final int INPUT_SLOT = 0;
    public static final int INJECTION_SLOT = 1;
    public static final int RESULT_SLOT = 2;

    public StatInjectionStationMenu(int containerId, Inventory inventory) {
        // Sized NUM_CUSTOM_SLOTS, so this local container covers every custom slot index.
        this(containerId, inventory, new SimpleContainer(NUM_CUSTOM_SLOTS));
    }

    public StatInjectionStationMenu(int containerId, Inventory inventory, Container completeContainer) {
        super(MenuRegistry.STAT_INJECTION_STATION_MENU_TYPE.get(),
                containerId,
                inventory,
                NUM_CUSTOM_SLOTS,
                completeContainer,
                new SimpleContainerData(0));
        // The listener is attached only after super has built the menu, because on every change it
        // reads all three custom slots.
        addListeners();
    }

    @Override
    public void m_150399_(int slotIdx, int button, @NotNull ClickType clickType, @NotNull Player player) {
        // Decided before the super call, so the check sees the slots as they were before this
        // click is applied, while the reset below runs only after the click has been handled.
        boolean shouldClearGrid = shouldClearMenu(slotIdx, clickType);
        super.m_150399_(slotIdx, button, clickType, player);
        if (!shouldClearGrid) {
            return;
        }
        m_38853_(INPUT_SLOT).m_6201_(1);
        m_38853_(INJECTION_SLOT).m_6201_(1);
        m_38853_(RESULT_SLOT).m_5852_(ItemStack.f_41583_);
    }

    @Override
    protected Optional<Pair<Integer, Integer>> customSlotCoordinates(int slotIndex) {
        // Injection is at (85, 54) and result at (138, 26); INPUT_SLOT and any other index fall
        // through to (34, 27), so this never returns an empty Optional.
        if (slotIndex == INJECTION_SLOT) {
            return Optional.of(Pair.of(85, 54));
        } else if (slotIndex == RESULT_SLOT) {
            return Optional.of(Pair.of(138, 26));
        }
        return Optional.of(Pair.of(34, 27));
    }

    @Override
    protected boolean quickMoveToCustomSlot(int originalSlotIndex, ItemStack stack) {
        var slotItem = m_38853_(originalSlotIndex).m_7993_();
        // Injectors are tried before injectable items, and an item moves only when m_6657_ is
        // false for its target slot; otherwise false is returned and no move happens here.
        if (isInjector(slotItem) && !m_38853_(INJECTION_SLOT).m_6657_()) {
            return moveItem(slotItem, INJECTION_SLOT);
        } else if (isInjectable(slotItem) && !m_38853_(INPUT_SLOT).m_6657_()) {
            return moveItem(slotItem, INPUT_SLOT);
        }
        return false;
    }

    @Override
    protected boolean isCraftResultSlot(int slotIndex) {
        return slotIndex == RESULT_SLOT;
    }

    private void addListeners() {
        m_38893_(new ContainerListener() {
            @Override
            public void m_7934_(@NotNull AbstractContainerMenu menu, int index, @NotNull ItemStack stack) {
                // Changes at indices above RESULT_SLOT are ignored, so only the three custom slots
                // trigger a recompute.
                if (index > RESULT_SLOT) {
                    return;
                }
                // The result is cleared first, so every early return below leaves it empty; for
                // example, an injector paired with an item that is neither armor nor a weapon
                // yields no result.
                m_38853_(RESULT_SLOT).m_5852_(ItemStack.f_41583_);
                if (m_38853_(INJECTION_SLOT).m_6657_()
                    && m_38853_(INPUT_SLOT).m_6657_()) {
                    var injectorStack = m_38853_(INJECTION_SLOT).m_7993_();
                    var inputStack = m_38853_(INPUT_SLOT).m_7993_();
                    if (!isInjector(injectorStack)
                        || !isInjectable(inputStack)) {
                        return;
                    }
                    ItemStack result;
                    // An empty injector reads the stats off the input item, while a filled
                    // injector writes its stored stats onto the input item.
                    if (injectorStack.m_41720_() == Items.STAT_INJECTOR_EMPTY.get()) {
                        result = createInjectorResult(inputStack);
                    } else {
                        result = createStatInjectedResult(inputStack, injectorStack);
                    }
                    m_38853_(RESULT_SLOT).m_5852_(result);
                }
            }

            @Override
            public void m_142153_(@NotNull AbstractContainerMenu menu, int index, int value) {
            }
        });
    }

    /**
     * Returns a new STAT_INJECTOR that carries the input's stats for the input's equipment slot;
     * an input whose stats equal GahStats.EMPTY, or that has no slot, yields the empty stack.
     */
    private static ItemStack createInjectorResult(ItemStack inputStack) {
        var statsToInject = ItemUtils.extractItemStats(inputStack);
        var slot = ItemUtils.slotFromItem(inputStack);
        if (statsToInject.equals(GahStats.EMPTY)
            || slot.isEmpty()) {
            return ItemStack.f_41583_;
        }
        var output = new ItemStack(Items.STAT_INJECTOR.get());
        output = ItemUtils.createCopyWithSetStats(output, slot.get(), statsToInject);
        ItemUtils.setStackSlot(output, slot.get());
        return output;
    }

    private static ItemStack createStatInjectedResult(ItemStack inputStack, ItemStack injectorStack) {
        var statsToInject = ItemUtils.extractItemStats(injectorStack);
        var injectorTag = injectorStack.m_41783_();
        if (statsToInject.equals(GahStats.EMPTY)
            || injectorTag == null) {
            return ItemStack.f_41583_;
        }
        // The value stored under statSlot is used as an index into EquipmentSlot.values(), so it
        // has to be a valid ordinal; injection goes ahead only when that slot equals the input's
        // own slot, so an injector keyed to one slot, used on an item of another slot, gives the
        // empty stack.
        var injectorSlot = EquipmentSlot.values()[injectorTag.m_128451_("statSlot")];
        var inputSlot = ItemUtils.slotFromItem(inputStack);
        if (inputSlot.isEmpty()
            || injectorSlot != inputSlot.get()) {
            return ItemStack.f_41583_;
        }
        return ItemUtils.createCopyWithSetStats(inputStack, injectorSlot, statsToInject);
    }

    /**
     * Both the filled and the empty injector count, so either one passes the listener's check and
     * is quick-moved to INJECTION_SLOT.
     */
    private static boolean isInjector(ItemStack stack) {
        var item = stack.m_41720_();
        return item == Items.STAT_INJECTOR.get()
            || item == Items.STAT_INJECTOR_EMPTY.get();
    }

    /**
     * Any ArmorItem, and any item implementing IGahGeoWeapon, can donate stats to an injector or
     * receive stats from one.
     */
    private static boolean isInjectable(ItemStack stack) {
        var item = stack.m_41720_();
        return item instanceof ArmorItem
            || item instanceof IGahGeoWeapon;
    }

}
