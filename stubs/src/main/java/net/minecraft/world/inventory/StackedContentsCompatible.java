// Stand-in for net.minecraft.world.inventory.StackedContentsCompatible: can report its stacks to a StackedContents.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.StackedContents;

public interface StackedContentsCompatible {
    void m_5809_(StackedContents contents); // fillStackedContents
}
