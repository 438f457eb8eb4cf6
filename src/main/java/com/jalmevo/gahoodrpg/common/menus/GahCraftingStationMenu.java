/*
 * Runs a 4x4 crafting station with an upgrade slot and 27 storage slots. A slot listener
 * recomputes the result on the server whenever a grid slot or the upgrade slot changes, using
 * recipes of the given type. Taking the result by pickup or quick move removes one item from each
 * grid slot and from the upgrade slot, then empties the result. Slot indexes run 0 to 15 for the
 * grid, 16 for the result, 17 for the upgrade and 18 to 44 for storage, followed by the 36 player
 * slots.
 */
package com.jalmevo.gahoodrpg.common.menus;

import com.jalmevo.gahoodrpg.common.items.upgrades.UpgradeItem;
import com.jalmevo.gahoodrpg.common.recipes.GahCraftingStationRecipe;

import java.util.Optional;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GahCraftingStationMenu<T extends GahCraftingStationRecipe> extends BlockEntityMenuBase {

    // 4x4 crafting grid, result slot, upgrade slot and 27 storage slots
    public static final int CUSTOM_SLOTS = 4 * 4 + 2 + 3 * 9;

    public static final int CRAFTING_ROWS = 4;
    public static final int CRAFTING_COLS = 4;
    private static final int CUSTOM_DATA_SLOTS = 0;
    private static final int RESULT_SLOT_IDX = CRAFTING_COLS * CRAFTING_ROWS;
    private static final int UPGRADE_SLOT_IDX = RESULT_SLOT_IDX + 1;

    private final RecipeType<T> recipeType;
    /**
     * Null unless a ServerPlayer was given, and a null player means no recipe is ever looked up.
     */
    private final ServerPlayer player;
    private final int craftRows;
    private final int craftColumns;

    public GahCraftingStationMenu(MenuType<? extends GahCraftingStationMenu<?>> menuType,
                                  RecipeType<T> recipeType,
                                  int containerId,
                                  Inventory inventory)
    {
        this(
            menuType,
            recipeType,
            containerId,
            inventory,
            new SimpleContainer(CUSTOM_SLOTS),
            null
        );
    }

    public GahCraftingStationMenu(MenuType<? extends GahCraftingStationMenu<?>> menuType,
                                  RecipeType<T> recipeType,
                                  int containerId,
                                  Inventory inventory,
                                  Container container,
                                  @Nullable Player player)
    {
        super(
            menuType, containerId, inventory,
            CUSTOM_SLOTS,
            container,
            new SimpleContainerData(CUSTOM_DATA_SLOTS)
        );
        this.recipeType = recipeType;
        this.player = (player instanceof ServerPlayer) ? (ServerPlayer) player : null;
        this.craftRows = CRAFTING_ROWS;
        this.craftColumns = CRAFTING_COLS;
        addListeners();
    }

    @Override
    public void m_150399_(int slotIdx, int button, @NotNull ClickType clickType, @NotNull Player player) {
        if (isCraftResultSlot(slotIdx) && !this.m_38853_(slotIdx).m_6657_()) {
            return;
        }
        // Must be decided before the click, because taking the result empties the slot and the
        // check reads whether it holds an item.
        boolean shouldClearGrid = shouldClearMenu(slotIdx, clickType);
        super.m_150399_(slotIdx, button, clickType, player);
        if (!shouldClearGrid) {
            return;
        }
        // Takes one item from each of the 16 grid slots as the crafting cost.
        for (int craftSlotIdx = 0; craftSlotIdx < craftRows * craftColumns; craftSlotIdx++) {
            this.m_38853_(craftSlotIdx).m_6201_(1);
        }
        // The upgrade is charged only when present, because upgradable and plain recipes both
        // reach this point.
        if (this.m_38853_(UPGRADE_SLOT_IDX).m_6657_()) {
            this.m_38853_(UPGRADE_SLOT_IDX).m_6201_(1);
        }
        // The result is cleared here; it is recomputed from what is left in the grid when the
        // listener reports those grid slot changes.
        this.m_38853_(RESULT_SLOT_IDX).m_5852_(ItemStack.f_41583_);
    }

    @Override
    protected Optional<Pair<Integer, Integer>> customSlotCoordinates(int slotIndex) {
        final Pair<Integer, Integer> slotCoords;
        if (slotIndex < RESULT_SLOT_IDX) {
            // Grid at (93, 17), four columns; for example, slot 5 is column 1, row 1, at (111,
            // 35).
            slotCoords = calculateGridSlotCoordinates(slotIndex, CRAFTING_COLS, 93, 17);
        } else if (slotIndex == RESULT_SLOT_IDX) {
            slotCoords = Pair.of(213, 45);
        } else if (slotIndex == UPGRADE_SLOT_IDX) {
            slotCoords = Pair.of(182, 19);
        } else {
            // Storage is three columns at (14, 11), counted from slot 18. For example, slot 44 is
            // offset 26, which is column 2, row 8, at (50, 155).
            slotCoords = calculateGridSlotCoordinates(
                slotIndex - UPGRADE_SLOT_IDX - 1,
                3,
                14,
                11
            );
        }
        return Optional.of(slotCoords);
    }

    @Override
    protected boolean quickMoveToCustomSlot(int originalSlotIndex, ItemStack stack) {
        // Player stacks only ever go to storage slots 18 to 44, never to the grid, result or
        // upgrade slot.
        return moveItem(stack, UPGRADE_SLOT_IDX + 1, CUSTOM_SLOTS - 1);
    }

    @Override
    protected boolean isCraftResultSlot(int slotIndex) {
        return slotIndex == RESULT_SLOT_IDX;
    }

    @Override
    protected void addInventorySlots(Inventory inventory) {
        // Shifts the player slots right by 80 and down by 18, which puts the hotbar at y 160
        // starting from x 88.
        super.addInventorySlots(inventory, 80, 18);
    }

    private void checkCraftRecipe(@NotNull AbstractContainerMenu menu, int slotIdx) {
        // The result is cleared first so that a grid with no match leaves it empty.
        this.m_38853_(RESULT_SLOT_IDX).m_5852_(ItemStack.f_41583_);
        final Optional<ItemStack> craftingResult = craftFromRecipe(menu);
        craftingResult.ifPresent(itemStack -> this.m_38853_(RESULT_SLOT_IDX).m_5852_(itemStack));
    }

    private void addListeners() {
        this.m_38893_(new ContainerListener() {
            @Override
            public void m_7934_(@NotNull AbstractContainerMenu menu, int slotIdx, @NotNull ItemStack itemStack) {
                // Only grid and upgrade changes trigger a recompute, so writing the result slot
                // here does not start another one.
                if (slotIdx < RESULT_SLOT_IDX || slotIdx == UPGRADE_SLOT_IDX) {
                    checkCraftRecipe(menu, slotIdx);
                }
            }

            @Override
            public void m_142153_(@NotNull AbstractContainerMenu wbMenu, int dataSlotIdx, int data) {}
        });
    }

    private Optional<ItemStack> craftFromRecipe(AbstractContainerMenu menu) {
        final Optional<MinecraftServer> server = Optional.ofNullable(this.player).map(Entity::m_20194_);
        if (server.isEmpty()) {
            return Optional.empty();
        }

        final RecipeManager recipeManager = server.get().m_129894_();
        final TransientCraftingContainer craftingContainer = new TransientCraftingContainer(
            menu, craftRows, craftColumns
        );
        // The 16 grid slots are copied row-major into the crafting view used for matching.
        for (int idx = 0; idx < craftRows * craftColumns; idx++) {
            craftingContainer.m_6836_(idx, this.m_38853_(idx).m_7993_());
        }

        final Optional<T> recipe = recipeManager.m_44015_(
            recipeType, craftingContainer, this.player.m_9236_()
        );
        if (recipe.isEmpty()) {
            return Optional.empty();
        }
        T customCraftingRecipe = recipe.get();
        // The recipe's result is copied before any upgrade is applied to it.
        final ItemStack resultStack = customCraftingRecipe.m_8043_(
            server.get().m_206579_()
        ).m_41777_();
        final ItemStack modifierItem = this.m_38853_(UPGRADE_SLOT_IDX).m_7993_();
        // A plain recipe yields a result only while the upgrade slot is empty. An upgradable
        // recipe needs an UpgradeItem in that slot, and an empty upgraded copy is filtered out,
        // leaving no result.
        if (!customCraftingRecipe.isUpgradable()) {
            if (modifierItem.m_41619_()) {
                return Optional.of(resultStack);
            } else {
                return Optional.empty();
            }
        } else {
            return Optional.of(addUpgrade(resultStack, modifierItem))
                .filter(stack -> !stack.m_41619_());
        }
    }

    private ItemStack addUpgrade(ItemStack result, ItemStack upgrade) {
        // Returns an empty stack when the slot is empty or holds something other than an
        // UpgradeItem.
        if (!upgrade.m_41619_() && upgrade.m_41720_() instanceof UpgradeItem upgradeItem) {
            return upgradeItem.createUpgradedCopy(result);
        } else {
            return ItemStack.f_41583_;
        }
    }
}
