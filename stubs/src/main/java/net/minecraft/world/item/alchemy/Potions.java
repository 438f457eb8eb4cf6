// Stand-in for net.minecraft.world.item.alchemy.Potions: the vanilla potions the mod names.
package net.minecraft.world.item.alchemy;

import java.util.HashMap;
import java.util.Map;

public class Potions {
    private static final Map<String, Potion> BY_NAME = new HashMap<>();
    public static final Potion f_43598_ = register("empty"); // EMPTY
    public static final Potion f_43600_ = register("mundane"); // MUNDANE

    private static Potion register(String name) {
        Potion potion = new Potion(name);
        BY_NAME.put("minecraft:" + name, potion);
        return potion;
    }

    // The potion with that id, or EMPTY
    static Potion byName(String id) { return BY_NAME.getOrDefault(id.contains(":") ? id : "minecraft:" + id, f_43598_); }

    static String nameOf(Potion potion) { return "minecraft:" + potion.name; }
}
