// Stand-in for net.minecraft.world.food.FoodData: a player's food level and saturation.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int m_38702_() { return foodLevel; } // getFoodLevel()

    public void m_38705_(int foodLevel) { this.foodLevel = foodLevel; } // setFoodLevel(int)

    public void m_38707_(int food, float saturationModifier) { // eat(int, float)
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }

}
