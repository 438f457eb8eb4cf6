/*
 * Keeps an optional box position and a first-in, first-out queue of item snapshots taken from a
 * player. addToCache builds a snapshot with getAllPlayerItems, then empties the player's inventory
 * and curios. popCache hands the oldest snapshot back when the check on f_35974_ passes. The queue
 * and boxPos round-trip through NBT, with each snapshot stored under its own indexed key.
 */
package com.jalmevo.gahoodrpg.common.data;

import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.NbtUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotResult;

public class GraveboxData implements INBTSerializable<CompoundTag> {

    /**
     * Tells the caller why popCache gave nothing back; only SUCCESS means items were handed over.
     */
    public enum PopResult {
        SUCCESS, EMPTY, FULL_INVENTORY
    }

    /**
     * Null until set; serializeNBT writes it only when it is non-null.
     */
    @Nullable private BlockPos boxPos = null;
    /**
     * offer adds at the tail while peek and poll read the head, so snapshots come back oldest
     * first.
     */
    private final LinkedList<List<ItemStack>> cache = new LinkedList<>();

    @Nullable
    public BlockPos getBoxPos() {
        return boxPos;
    }

    public void setBoxPos(@Nullable BlockPos boxPos) {
        this.boxPos = boxPos;
    }

    /**
     * Returns true when there was nothing to store or the snapshot was queued, and false when the
     * queue is too long. The guard is size > 5, so six snapshots can be held: at size 5 a sixth is
     * added, and at size 6 the call is refused. An empty snapshot returns before the clearing
     * calls, so the player is left untouched.
     */
    public boolean addToCache(Player player) {
        List<ItemStack> items = getAllPlayerItems(player, ItemStack::m_41777_);
        if (items.isEmpty()) return true;
        if (cache.size() > 5) return false;
        // Clearing happens only after the size check has passed, so a refused call never removes
        // items.
        player.m_150109_().m_6211_();
        EntityUtils.removeCurios(player);
        cache.offer(items);
        return true;
    }

    /**
     * The capacity check looks at the head snapshot before polling, so a refused pop leaves the
     * queue unchanged.
     */
    public PopResult popCache(Player player) {
        if (cache.isEmpty()) return PopResult.EMPTY;
        List<ItemStack> latestCache = cache.peek();
        List<ItemStack> playerItems = player.m_150109_().f_35974_
            .stream()
            .filter(Predicate.not(ItemStack::m_41619_))
            .toList();
        // Counts non-empty stacks in f_35974_ plus the snapshot's size against the list length,
        // with >=. With 10 slots and 4 occupied, a 6-item snapshot gives 10 and is refused, while
        // a 5-item one is accepted.
        if (latestCache.size() + playerItems.size() >= player.m_150109_().f_35974_.size()) {
            return PopResult.FULL_INVENTORY;
        }
        List<ItemStack> cacheToAdd = cache.poll();
        if (cacheToAdd == null) {
            return PopResult.EMPTY;
        }
        // The results of m_36054_ are not checked; the snapshot is already removed from the queue
        // at this point.
        for (ItemStack item : cacheToAdd) {
            player.m_150109_().m_36054_(item);
        }
        return PopResult.SUCCESS;
    }

    public int getCacheSize() {
        return cache.size();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        if (boxPos != null) {
            NbtUtils.writeBlockPos(nbt, "boxPos", boxPos);
        }
        nbt.m_128405_("cacheSize", cache.size());
        // Each snapshot goes under "cache0", "cache1", … in queue order, and cacheSize tells
        // deserializeNBT how many keys to read.
        for (int idx = 0; idx < cache.size(); idx++) {
            NbtUtils.writeList(nbt, "cache"+idx, cache.get(idx), (n, k, v) -> n.m_128365_(k, v.serializeNBT()));
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // When the tag has no boxPos, the current value is kept rather than reset to null.
        if (NbtUtils.hasBlockPos(nbt, "boxPos")) {
            boxPos = NbtUtils.readBlockPos(nbt, "boxPos");
        }
        // The queue is emptied before reloading so entries are not duplicated, and adding in index
        // order restores the oldest-first order.
        cache.clear();
        int size = nbt.m_128451_("cacheSize");
        for (int idx = 0; idx < size; idx++) {
            List<ItemStack> itemList = NbtUtils.readList(
                nbt, "cache"+idx, (n, k) -> ItemStack.m_41712_(n.m_128469_(k))
            );
            cache.add(itemList);
        }
    }

    /**
     * Collects curios stacks first, then f_35974_, f_35975_ and f_35976_. It skips stacks for
     * which m_41619_ is true and passes each remaining one through convert.
     */
    private List<ItemStack> getAllPlayerItems(Player player, Function<ItemStack, ItemStack> convert) {
        List<ItemStack> newCache = new ArrayList<>();
        Inventory inventory = player.m_150109_();
        List<ItemStack> curiosItems = EntityUtils.getCuriosSlots(player)
            .stream()
            .map(SlotResult::stack)
            .toList();
        List<ItemStack> items = new ArrayList<>(curiosItems);
        items.addAll(inventory.f_35974_);
        items.addAll(inventory.f_35975_);
        items.addAll(inventory.f_35976_);
        for (ItemStack item : items) {
            if (item.m_41619_()) continue;
            newCache.add(convert.apply(item));
        }
        return newCache;
    }
}
