/*
 * Adds brewing recipes that turn the base potion checked by isMundanePotion into tiered experience
 * potions, one ingredient per tier, all driven by the RESULTS table. The IBrewingRecipe methods
 * check the input and ingredient against that table and compute the output. JeiRecipe and
 * getJeiRecipes expose the same table to JEI, so the game and JEI lists cannot drift apart.
 */
package com.jalmevo.gahoodrpg.common.recipes;

import com.jalmevo.gahoodrpg.common.items.Items;
import com.google.common.collect.Lists;

import java.util.List;

import mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.IBrewingRecipe;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

@SuppressWarnings("UnstableApiUsage")
public class GahPotionRecipe implements IBrewingRecipe {

  // Brewing ingredient paired with the potion it produces from a mundane potion
  private static final List<Pair<Item, Item>> RESULTS = Lists.newArrayList(
    Pair.of(Items.RAGE_ESSENCE.get(), Items.GAH_EXPERIENCE_POTION_TIER_1.get()),
    Pair.of(Items.PYRAMID_STONE.get(), Items.GAH_EXPERIENCE_POTION_TIER_2.get()),
    Pair.of(Items.RUNESTONE.get(), Items.GAH_EXPERIENCE_POTION_TIER_3.get())
  );

  @Override
  public boolean isInput(@NotNull ItemStack input) {
    return isMundanePotion(input);
  }

  @Override
  public boolean isIngredient(@NotNull ItemStack ingredient) {
    // Only the item is compared, so stack count and NBT of the ingredient do not matter.
    return RESULTS.stream()
      .anyMatch(i -> i.getKey() == ingredient.m_41720_());
  }

  @Override
  public @NotNull ItemStack getOutput(
    @NotNull ItemStack input,
    @NotNull ItemStack ingredient
  ) {
    // Yields a fresh one-item stack of the mapped potion with no NBT from the input. For example,
    // the base potion plus RUNESTONE gives GAH_EXPERIENCE_POTION_TIER_3. A wrong input or an
    // unlisted ingredient both yield ItemStack.f_41583_.
    return isMundanePotion(input) ? (
      RESULTS.stream()
        .filter(i -> i.getKey() == ingredient.m_41720_())
        .map(Pair::getValue)
        .findFirst()
        .map(ItemStack::new)
        .orElse(ItemStack.f_41583_)
    ) : ItemStack.f_41583_;
  }

  /**
   * Wraps one RESULTS pair for JEI display: the base potion in, the pair's key as ingredient, the
   * pair's value out.
   */
  public record JeiRecipe(Pair<Item, Item> recipe) implements IJeiBrewingRecipe {
    @Override
    public @NotNull @Unmodifiable List<ItemStack> getPotionInputs() {
      // Built by mundanePotion so the shown input is the same potion that isInput accepts.
      return Lists.newArrayList(mundanePotion());
    }

    @Override
    public @NotNull @Unmodifiable List<ItemStack> getIngredients() {
      return Lists.newArrayList(new ItemStack(recipe().getKey()));
    }

    @Override
    public @NotNull ItemStack getPotionOutput() {
      return new ItemStack(recipe().getValue());
    }

    @Override
    public int getBrewingSteps() {
      return 0;
    }
  }

  /**
   * One JEI entry per RESULTS pair, in table order. The cast only widens the element type to match
   * the return type.
   */
  public static List<IJeiBrewingRecipe> getJeiRecipes() {
    return RESULTS.stream()
      .map(i -> new JeiRecipe(i))
      .map(i -> (IJeiBrewingRecipe)i)
      .toList();
  }

  private static boolean isMundanePotion(ItemStack stack) {
    // Compares the potion read from the stack by identity, so any item carrying that potion
    // passes.
    return PotionUtils.m_43579_(stack) == Potions.f_43600_;
  }

  private static ItemStack mundanePotion() {
    // Tags a new f_42589_ stack with the same potion that isMundanePotion checks.
    return PotionUtils.m_43549_(new ItemStack(net.minecraft.world.item.Items.f_42589_), Potions.f_43600_);
  }
}
