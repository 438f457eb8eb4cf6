/*
 * Runs a timed forging process over six slots: 0–3 are inputs matched as a 2×2 grid, 4 holds fuel
 * and 5 receives output. updateRecipe runs from menu listeners and after each stored result. It
 * matches a ForgingStationRecipe and, if slot 4 fits the recipe's fuel, stores the result as
 * nextCookingItem. Each tick promotes that item to currentCookingItem, burns a fuel item when the
 * fuel timer is spent, lights the block and takes inputs on a new cook, then advances both
 * counters. At the cook total the result moves into slot 5, and the five counters reach the menu
 * through ContainerData.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import com.jalmevo.gahoodrpg.common.menus.ForgingStationMenu;
import com.jalmevo.gahoodrpg.common.recipes.ForgingStationRecipe;
import com.jalmevo.gahoodrpg.common.recipes.GenericCraftingContainer;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;
import com.jalmevo.gahoodrpg.utils.NbtUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ForgingStationBlockEntity
    extends GahSlotBlockEntityBase
    implements ContainerData, ITickingBlockEntity {

  private static final float DEFAULT_COOK_TIME_SECS = 5f;
  private static final float DEFAULT_FUEL_NEEDS_PER_COOK = DEFAULT_COOK_TIME_SECS / 2;

  /* Source of truth for the item that will be cooked next*/
  @Nullable
  private ItemStack nextCookingItem;

  /* Source of truth for the item being actively cooked*/
  @Nullable
  private ItemStack currentCookingItem;

  /* Usage tracker - reduced when cooking*/
  private int fuelTicksRemaining;
  /**
   * Fuel ticks granted per fuel item, set by eatFuel and startCooking and exposed as data index 2.
   */
  private int totalFuelTicks;
  /**
   * Progress of the active cook; it is kept while the block is unlit, so a cook stalled for fuel
   * resumes where it stopped, and the tick path resets it only after a result is stored.
   */
  private int currentCookTicks;
  /**
   * Starting at the default matters because tick compares currentCookTicks against this first; at
   * 0, the very first tick would call onCookComplete.
   */
  private int totalCookTicks = TimeUtils.secondsToTicks(DEFAULT_COOK_TIME_SECS);

  /* Animation tracker*/
  private boolean lit;

  public ForgingStationBlockEntity(final BlockPos blockPos, final BlockState blockState) {
    super(BlockEntityRegistry.FORGING_STATION_BLOCK_ENTITY.get(), blockPos, blockState, 6);
    currentCookTicks = 0;
    totalFuelTicks = 0;
    fuelTicksRemaining = 0;
    lit = false;
  }

  @Override
  public void tick(final Level level, final BlockPos pos, final BlockState state) {
    // Completion is checked before anything else; if slot 5 cannot take the result, onCookComplete
    // leaves the counter at its total and this branch repeats every tick until the output fits.
    if (currentCookTicks >= totalCookTicks) {
      onCookComplete(level, pos, state);
      return;
    }

    // An idle station picks up the item chosen by updateRecipe; nothing happens while neither item
    // is set.
    if (currentCookingItem == null) {
      if (nextCookingItem == null) {
        return;
      }
      currentCookingItem = nextCookingItem;
      nextCookingItem = null;
    }

    // eatFuel is tried only once the current fuel is spent; without valid fuel the block goes dark
    // but keeps currentCookingItem and currentCookTicks.
    if (fuelTicksRemaining <= 0 && !eatFuel()) {
      stopCooking(level, pos, state);
      return;
    }

    // startCooking takes one item from each non-empty input slot when lit goes from false to true
    // at the start of a new cook; resuming a paused cook takes nothing.
    if (!lit) {
      startCooking(level, pos, state);
    }

    /* Both of these are part of this tick so increment here */
    currentCookTicks++;
    fuelTicksRemaining--;
  }

  @Override
  public @NotNull Component m_5446_() {
    return Component.m_237115_("menu.gahoodrpg.forging_station.name");
  }

  @Override
  public int @NotNull [] m_7071_(@NotNull Direction side) {
    return new int[0];
  }

  @Override
  public boolean m_7155_(final int slot, @NotNull final ItemStack stack, @Nullable final Direction dir) {
    return false;
  }

  @Override
  public boolean m_7157_(final int slot, @NotNull final ItemStack stack, @NotNull final Direction dir) {
    return false;
  }

  @Override
  public @Nullable AbstractContainerMenu m_7208_(final int containerId, @NotNull final Inventory inventory, @NotNull final Player player) {
    final ForgingStationMenu menu = new ForgingStationMenu(containerId, inventory, this, this);
    // The listener reruns updateRecipe, using the opening player's level, on any slot or data
    // change in the menu; this is how nextCookingItem follows edits to the inputs or fuel.
    menu.m_38893_(new ContainerListener() {
      @Override
      public void m_7934_(@NotNull final AbstractContainerMenu menu, final int id, @NotNull final ItemStack itemStack) {
        updateRecipe(player.m_9236_());
      }

      @Override
      public void m_142153_(@NotNull final AbstractContainerMenu menu, final int id, final int value) {
        updateRecipe(player.m_9236_());
      }
    });
    return menu;
  }

  @Override
  protected void m_183515_(@NotNull final CompoundTag tag) {
    super.m_183515_(tag);
    // Keys written here must match those read in m_142466_; the load side turns a missing result
    // stack into null through orElse(null).
    NbtUtils.putIfPresent(tag, "currentCookingItem", currentCookingItem,
        (t, s, i) -> t.m_128365_(s, i.m_41739_(new CompoundTag())));
    NbtUtils.putIfPresent(tag, "nextCookingItem", nextCookingItem,
        (t, s, i) -> t.m_128365_(s, i.m_41739_(new CompoundTag())));
    tag.m_128379_("lit", lit);
    tag.m_128405_("fuelTicksRemaining", fuelTicksRemaining);
    tag.m_128405_("totalFuelTicks", totalFuelTicks);
    tag.m_128405_("currentCookTicks", currentCookTicks);
    tag.m_128405_("totalCookTicks", totalCookTicks);
  }

  @Override
  public void m_142466_(@NotNull final CompoundTag tag) {
    super.m_142466_(tag);
    currentCookingItem = NbtUtils.getIfPresent(tag, "currentCookingItem",
            (t, s) -> ItemStack.m_41712_(t.m_128469_(s)))
        .orElse(null);
    nextCookingItem = NbtUtils.getIfPresent(tag, "nextCookingItem",
            (t, s) -> ItemStack.m_41712_(t.m_128469_(s)))
        .orElse(null);
    lit = tag.m_128471_("lit");
    fuelTicksRemaining = tag.m_128451_("fuelTicksRemaining");
    totalFuelTicks = tag.m_128451_("totalFuelTicks");
    currentCookTicks = tag.m_128451_("currentCookTicks");
    totalCookTicks = tag.m_128451_("totalCookTicks");
  }

  /**
   * 0 - lit - 1 / 0
   * 1 - fuelTicksRemaining
   * 2 - totalFuelTicks
   * 3 - currentCookTicks
   * 4 - totalCookTicks
   */
  @Override
  public int m_6413_(final int slot) {
    // Indices outside 0–4 read as -1; m_6499_ returns 5, matching the five cases.
    return switch (slot) {
      case 0 -> lit ? 1 : 0;
      case 1 -> fuelTicksRemaining;
      case 2 -> totalFuelTicks;
      case 3 -> currentCookTicks;
      case 4 -> totalCookTicks;
      default -> -1;
    };
  }

  @Override
  public void m_8050_(final int slot, final int val) {
    switch (slot) {
      case 0 -> lit = val == 1;
      case 1 -> fuelTicksRemaining = val;
      case 2 -> totalFuelTicks = val;
      case 3 -> currentCookTicks = val;
      case 4 -> totalCookTicks = val;
      default -> { }
    }
  }

  @Override
  public int m_6499_() {
    return 5;
  }

  private void startCooking(final Level level, final BlockPos pos, final BlockState state) {
    lit = true;
    // Both totals are reset every time the block lights, so values loaded or set through m_8050_
    // are overwritten here.
    totalCookTicks = TimeUtils.secondsToTicks(DEFAULT_COOK_TIME_SECS);
    totalFuelTicks = TimeUtils.secondsToTicks(2f);
    // Inputs are consumed here, when a new cook first lights up, not when the cook finishes.
    if (currentCookTicks == 0) {
      // Each non-empty slot from 0 to 3 loses exactly one item, whatever counts the recipe's
      // ingredients use.
      for (int i = 0; i < 4; i++) {
        final ItemStack stack = m_8020_(i);
        if (!stack.m_41619_()) {
          stack.m_41764_(stack.m_41613_() - 1);
        }
      }
    }
    updateBlockState(level, pos, state);
  }

  private void stopCooking(final Level level, final BlockPos pos, final BlockState state) {
    // Returning early while dark keeps the repeated completion check in tick from writing the
    // block state every tick.
    if (!lit) {
      return;
    }
    lit = false;
    updateBlockState(level, pos, state);
  }

  private boolean eatFuel() {
    if (!hasFuel()) {
      return false;
    }
    final ItemStack fuel = getFuel();
    fuel.m_41764_(fuel.m_41613_() - 1);
    totalFuelTicks = TimeUtils.secondsToTicks(2f);
    fuelTicksRemaining = 0; // Leftover fuel time is not carried over when refuelling
    fuelTicksRemaining += totalFuelTicks;
    return true;
  }

  private void updateBlockState(final Level level, final BlockPos pos, final BlockState state) {
    // Sets the state's f_61443_ property from lit and writes it at pos, so the block state mirrors
    // lit after startCooking and stopCooking.
    level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61443_, lit), 3);
  }

  private boolean hasFuel() {
    return ForgingStationMenu.isFuel(getFuel());
  }

  private ItemStack getFuel() {
    return m_8020_(4);
  }

  /**
   * Output goes to slot 5 when it is empty. It is added instead when slot 5 holds the same item
   * and the combined count does not exceed m_41741_(). Otherwise the item is kept and retried next
   * tick. Example: with m_41741_() at 64 and 60 already in slot 5, 4 more fits (64) but 5 does not
   * (65).
   */
  private void onCookComplete(final Level level, final BlockPos pos, final BlockState state) {
    // The block goes dark first, even when the output cannot be stored, so a blocked output leaves
    // the station unlit.
    stopCooking(level, pos, state);
    if (currentCookingItem == null) {
      return;
    }
    final ItemStack resultSlot = m_8020_(5);
    final boolean shouldSetResult = resultSlot.m_41619_();
    final boolean shouldIncrementResult = !shouldSetResult
        && resultSlot.m_150930_(currentCookingItem.m_41720_())
        && resultSlot.m_41613_() + currentCookingItem.m_41613_() <= resultSlot.m_41741_();
    if (shouldSetResult) {
      m_6836_(5, currentCookingItem.m_41777_());
    } else if (shouldIncrementResult) {
      resultSlot.m_41764_(resultSlot.m_41613_() + currentCookingItem.m_41613_());
    }
    // Only a stored result resets the counter and pulls the next recipe; otherwise the item and
    // the full counter remain for a retry next tick.
    if (shouldSetResult || shouldIncrementResult) {
      currentCookTicks = 0;
      currentCookingItem = null;
      updateRecipe(level);
    }
  }

  private void updateRecipe(final Level level) {
    final MinecraftServer server = level.m_7654_();
    // A level with no server skips the lookup and leaves nextCookingItem unchanged.
    if (server == null) {
      return;
    }
    // Cleared before the lookup so a failed match or a wrong fuel leaves no stale pending result.
    nextCookingItem = null;
    final RecipeManager recipeManager = server.m_129894_();
    // Slots 0–3 are copied by index into a 2×2 GenericCraftingContainer for the recipe match.
    final GenericCraftingContainer craftingContainer = new GenericCraftingContainer(2, 2);
    for (int idx = 0; idx < 4; idx++) {
      craftingContainer.m_6836_(idx, m_8020_(idx));
    }
    final Optional<ForgingStationRecipe> recipe = recipeManager.m_44015_(
        ForgingStationRecipe.RECIPE_TYPE, craftingContainer, level);
    if (recipe.isEmpty()) {
      return;
    }
    final ItemStack currentFuelItem = m_8020_(4);
    final ForgingStationRecipe forgingStationRecipe = recipe.get();
    // Slot 4 must hold the same item, checked with m_150930_, as one of the recipe's fuel
    // ingredient stacks; if none matches, no result is queued.
    if (Arrays.stream(forgingStationRecipe.getFuelIngredient().m_43908_())
        .noneMatch(fuelIng -> currentFuelItem.m_150930_(fuelIng.m_41720_()))) {
      return;
    }
    // Only the result is stored here; inputs stay untouched until startCooking takes them.
    nextCookingItem = forgingStationRecipe.m_8043_(server.m_206579_());
  }
}
