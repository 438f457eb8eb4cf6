/*
 * Runs a boss-spawn table with four ingredient slots that form a 2x2 grid. When the menu was built
 * with a server player, a slot listener matches the grid against boss spawn recipes on every slot
 * change. If a recipe matches and bossConsumer accepts its boss, one item is removed from each
 * non-empty slot, leftovers drop at blockPos, and the client is sent a message to switch to no
 * screen. The two-argument constructor leaves player, consumer and position null, so that menu
 * never spawns or consumes anything.
 */
package com.jalmevo.gahoodrpg.common.menus;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientChangeScreen;
import com.jalmevo.gahoodrpg.common.recipes.BossSpawnRecipe;
import com.jalmevo.gahoodrpg.common.registries.MenuRegistry;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BossSpawnTableMenu extends BlockEntityMenuBase {

    public static final int NUM_CUSTOM_SLOTS = 4;

    /**
     * All three are null from the short constructor, and every use checks them before reading.
     */
    @Nullable private final Player player;
    @Nullable private final Function<EntityType<?>, Boolean> bossConsumer;
    @Nullable private final BlockPos blockPos;

    public BossSpawnTableMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(NUM_CUSTOM_SLOTS), null, null, null);
    }

    public BossSpawnTableMenu(int containerId, Inventory inventory, Container container,
                              @Nullable Player player,
                              @Nullable Function<EntityType<?>, Boolean> bossConsumer,
                              @Nullable BlockPos blockPos)
    {
        super(
            MenuRegistry.BOSS_SPAWN_TABLE_MENU_TYPE.get(),
            containerId,
            inventory,
            NUM_CUSTOM_SLOTS,
            container,
            new SimpleContainerData(0)
        );
        this.player = player;
        this.bossConsumer = bossConsumer;
        this.blockPos = blockPos;
        // The listener is added last so the fields it reads are already assigned.
        addListeners();
    }

    @Override
    protected Optional<Pair<Integer, Integer>> customSlotCoordinates(int slotIndex) {
        if (slotIndex < NUM_CUSTOM_SLOTS) {
            // Two columns starting at (74, 18); for example, slot 3 is column 1, row 1, at (92,
            // 36).
            return Optional.of(calculateGridSlotCoordinates(slotIndex, 2, 74, 18));
        }
        return Optional.empty();
    }

    @Override
    protected boolean quickMoveToCustomSlot(int originalSlotIndex, ItemStack stack) {
        if (originalSlotIndex < NUM_CUSTOM_SLOTS) {
            return true;
        }
        // Player stacks may go into any of the four ingredient slots, 0 to 3 inclusive.
        return moveItem(this.m_38853_(originalSlotIndex).m_7993_(), 0, NUM_CUSTOM_SLOTS - 1);
    }

    @Override
    protected boolean isCraftResultSlot(int slotIndex) {
        // The table has no result slot, so the base click and quick-move code never takes its
        // result branches.
        return false;
    }

    private void addListeners() {
        this.m_38893_(new ContainerListener() {
            @Override
            public void m_7934_(@NotNull AbstractContainerMenu menu, int index, @NotNull ItemStack stack) {
                // Recipe checks only run when the player is a ServerPlayer, so this listener does
                // nothing for any other player.
                if (player instanceof ServerPlayer serverPlayer) {
                    if (checkSpawnBoss(menu)) {
                        // Ingredients are used before the screen-change message is sent, and only
                        // when a boss was accepted.
                        useIngredients();
                        NetworkChannel.sendToClient(
                            serverPlayer,
                            new ClientChangeScreen.Message(GahoodRPGClient.ScreenType.NONE)
                        );
                    }

                }
            }

            @Override
            public void m_142153_(@NotNull AbstractContainerMenu menu, int dataSlotIdx, int data) {}
        });
    }

    private boolean checkSpawnBoss(AbstractContainerMenu menu) {
        // The server comes from the player, so a null player, or one that yields no server, ends
        // the check with false.
        final Optional<MinecraftServer> server = Optional.ofNullable(this.player).map(Entity::m_20194_);
        if (server.isEmpty() || bossConsumer == null) {
            return false;
        }

        final RecipeManager recipeManager = server.get().m_129894_();
        // The four slots are copied row-major into a 2x2 crafting view so the recipe manager can
        // match them.
        final TransientCraftingContainer craftingContainer = new TransientCraftingContainer(menu, 2, 2);
        for (int idx = 0; idx < NUM_CUSTOM_SLOTS; idx++) {
            craftingContainer.m_6836_(idx, this.m_38853_(idx).m_7993_());
        }

        final Optional<BossSpawnRecipe> recipe = recipeManager.m_44015_(
            BossSpawnRecipe.RECIPE_TYPE, craftingContainer, player.m_9236_()
        );
        if (recipe.isEmpty()) {
            return false;
        }
        // The consumer's answer decides the outcome: false leaves every ingredient in place.
        return bossConsumer.apply(recipe.get().getBoss().get());
    }

    private void useIngredients() {
        if (this.player == null || this.blockPos == null) {
            return;
        }
        final Level level = this.player.m_9236_();
        // Each non-empty slot is emptied, its stack is reduced by one, and any remainder is
        // dropped at the block. For example, a slot holding 5 ends up empty and 4 items drop,
        // while a slot holding 1 drops nothing.
        for (int idx = 0; idx < NUM_CUSTOM_SLOTS; idx++) {
            ItemStack itemStack = this.m_38853_(idx).m_7993_();
            if (!itemStack.m_41619_()) {
                this.m_38853_(idx).m_5852_(ItemStack.f_41583_);
                itemStack.m_41764_(itemStack.m_41613_() - 1);
                if (!itemStack.m_41619_()) {
                    Block.m_49840_(level, this.blockPos, itemStack);
                }
            }
        }
    }
}
