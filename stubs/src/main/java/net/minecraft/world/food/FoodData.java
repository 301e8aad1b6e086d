// Stand-in for Minecraft's FoodData: the player's exhaustion (capped at 40).
package net.minecraft.world.food;

public class FoodData {
    public float exhaustionLevel;

    public void addExhaustion(float amount) {
        exhaustionLevel = Math.min(exhaustionLevel + amount, 40.0F);
    }
}
