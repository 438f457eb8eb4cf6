// Stand-in for net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer: the custom item renderer base; draws nothing.
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
}
