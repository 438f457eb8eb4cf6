// Stand-in for net.minecraft.world.item.alchemy.Potion: a potion kind, known by its name.
package net.minecraft.world.item.alchemy;

public class Potion {
    final String name;

    public Potion(String name) { this.name = name; }
}
