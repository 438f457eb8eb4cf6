// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu: a menu's slots, carried stack and data; moves stacks on a click and reports changes to its listeners.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps slot and data snapshots so broadcastChanges reports only differences to listeners and to
 * the synchronizer, which sendAllDataToRemote must seed first; clicks move stacks between the
 * carried stack and slots. Unlike the game's menu, no state id is kept, and the carried stack
 * reaches the synchronizer only with sendAllDataToRemote.
 */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_(); // slots
    public final int f_38840_; // containerId
    @Nullable private final MenuType<?> menuType;
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<ContainerData> data = new ArrayList<>();
    private final List<int[]> lastData = new ArrayList<>();
    private final List<ContainerListener> listeners = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    @Nullable private ContainerSynchronizer synchronizer;
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private final List<Integer> remoteData = new ArrayList<>();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /**
     * Returns null for a menu built without a type, where the game's getType throws
     * UnsupportedOperationException.
     */
    public MenuType<?> m_6772_() { return menuType; } // getType

    protected Slot m_38897_(Slot slot) { // addSlot
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    protected void m_38884_(ContainerData containerData) { // addDataSlots
        data.add(containerData);
        lastData.add(new int[containerData.m_6499_()]);
    }

    public void m_38893_(ContainerListener listener) { // addSlotListener
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            m_38946_();
        }
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); } // getSlot

    public ItemStack m_142621_() { return carried; } // getCarried
    public void m_142503_(ItemStack stack) { carried = stack; } // setCarried

    // broadcastChanges: tells the listeners about every slot and data value changed since the last call
    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack stack = f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(lastSlots.get(i), stack)) {
                ItemStack copy = stack.m_41777_();
                lastSlots.set(i, copy);
                for (ContainerListener listener : List.copyOf(listeners)) listener.m_7934_(this, i, copy);
            }
        }
        int index = 0;
        for (int d = 0; d < data.size(); d++) {
            int[] last = lastData.get(d);
            for (int i = 0; i < last.length; i++, index++) {
                int value = data.get(d).m_6413_(i);
                if (value != last[i]) {
                    last[i] = value;
                    for (ContainerListener listener : List.copyOf(listeners)) listener.m_142153_(this, index, value);
                }
            }
        }
        synchronizeToRemote();
    }

    // setSynchronizer(ContainerSynchronizer): the server player's link to its client's copy; sends everything at once
    public void m_150416_(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        m_150429_();
    }

    // sendAllDataToRemote
    public void m_150429_() {
        if (synchronizer == null) return;
        NonNullList<ItemStack> items = NonNullList.m_122779_();
        remoteSlots.clear();
        for (Slot slot : f_38839_) {
            remoteSlots.add(slot.m_7993_().m_41777_());
            items.add(slot.m_7993_().m_41777_());
        }
        remoteData.clear();
        for (ContainerData d : data) for (int i = 0; i < d.m_6499_(); i++) remoteData.add(d.m_6413_(i));
        synchronizer.m_142589_(this, items, carried.m_41777_(), remoteData.stream().mapToInt(Integer::intValue).toArray());
    }

    // what changed since the client was last told: each slot and data value (the rest of broadcastChanges)
    private void synchronizeToRemote() {
        if (synchronizer == null) return;
        for (int i = 0; i < f_38839_.size() && i < remoteSlots.size(); i++) {
            ItemStack stack = f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(remoteSlots.get(i), stack)) {
                remoteSlots.set(i, stack.m_41777_());
                synchronizer.m_142074_(this, i, stack.m_41777_());
            }
        }
        int index = 0;
        for (ContainerData d : data) {
            for (int i = 0; i < d.m_6499_(); i++, index++) {
                if (index < remoteData.size() && remoteData.get(index) != d.m_6413_(i)) {
                    remoteData.set(index, d.m_6413_(i));
                    synchronizer.m_142145_(this, index, d.m_6413_(i));
                }
            }
        }
    }

    // setItem(int slot, int stateId, ItemStack): the client's copy takes what the server sent
    public void m_182406_(int slot, int stateId, ItemStack stack) {
        // The state id is ignored here; the game also stores it as the menu's state id.
        m_38853_(slot).m_5852_(stack);
    }

    // initializeContents(int stateId, List<ItemStack>, ItemStack carried)
    public void m_182410_(int stateId, List<ItemStack> items, ItemStack carried) {
        for (int i = 0; i < items.size(); i++) m_38853_(i).m_5852_(items.get(i));
        this.carried = carried;
    }

    // setData(int id, int value): the id counts across every data block the menu added
    public void m_7511_(int id, int value) {
        // An id past every block is ignored here, where the game's indexed lookup throws.
        for (ContainerData d : data) {
            if (id < d.m_6499_()) {
                d.m_8050_(id, value);
                return;
            }
            id -= d.m_6499_();
        }
    }

    public void m_6199_(Container container) { m_38946_(); } // slotsChanged

    /**
     * Fixed true here; the game leaves stillValid abstract.
     */
    public boolean m_6875_(Player player) { return true; } // stillValid

    /**
     * Moves nothing here; the game leaves quickMoveStack abstract for each menu.
     */
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; } // quickMoveStack

    // clicked: pick up / put down (left all, right one or half), shift-click and number-key swap
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // An id outside the slots, such as the game's -999 click outside the window that drops the
        // carried stack, does nothing here.
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        // Only PICKUP, QUICK_MOVE and SWAP are handled; CLONE, THROW, QUICK_CRAFT and PICKUP_ALL
        // do nothing here, unlike in the game.
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.m_8010_(player)) return;
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) moved = m_7648_(player, slotId);
        } else if (clickType == ClickType.PICKUP) {
            pickup(slot, button, player);
        } else if (clickType == ClickType.SWAP) {
            Inventory inventory = player.m_150109_();
            ItemStack fromInventory = inventory.m_8020_(button);
            ItemStack inSlot = slot.m_7993_();
            if (!inSlot.m_41619_() && !slot.m_8010_(player) || !fromInventory.m_41619_() && !slot.m_5857_(fromInventory)) return;
            inventory.m_6836_(button, inSlot);
            slot.m_5852_(fromInventory);
            if (!inSlot.m_41619_()) slot.m_142406_(player, inSlot);
        }
    }

    private void pickup(Slot slot, int button, Player player) {
        ItemStack inSlot = slot.m_7993_();
        if (inSlot.m_41619_()) {
            if (!carried.m_41619_() && slot.m_5857_(carried)) {
                int amount = Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_5866_(carried));
                slot.m_5852_(carried.m_41620_(amount));
            }
        } else if (carried.m_41619_()) {
            if (!slot.m_8010_(player)) return;
            int amount = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
            ItemStack taken = slot.m_6201_(amount);
            carried = taken;
            slot.m_142406_(player, taken);
        } else if (ItemStack.m_150942_(inSlot, carried)) {
            if (slot.m_5857_(carried)) {
                int amount = Math.min(Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_5866_(carried) - inSlot.m_41613_()), carried.m_41613_());
                if (amount > 0) {
                    inSlot.m_41769_(amount);
                    carried.m_41774_(amount);
                    slot.m_6654_();
                }
            } else if (slot.m_8010_(player) && carried.m_41613_() + inSlot.m_41613_() <= carried.m_41741_()) {
                ItemStack taken = slot.m_6201_(inSlot.m_41613_());
                carried.m_41769_(taken.m_41613_());
                slot.m_142406_(player, taken);
            }
        } else if (slot.m_5857_(carried) && slot.m_8010_(player) && carried.m_41613_() <= slot.m_5866_(carried)) {
            slot.m_5852_(carried);
            carried = inSlot;
            slot.m_142406_(player, inSlot);
        }
        if (carried.m_41619_()) carried = ItemStack.f_41583_;
    }

    // moveItemStackTo: merges the stack into slots [start, end), first onto equal stacks, then into empty slots
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack target = slot.m_7993_();
                if (!target.m_41619_() && ItemStack.m_150942_(stack, target)) {
                    int max = slot.m_5866_(target);
                    int total = target.m_41613_() + stack.m_41613_();
                    if (total <= max) {
                        stack.m_41764_(0);
                        target.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (target.m_41613_() < max) {
                        stack.m_41774_(max - target.m_41613_());
                        target.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
