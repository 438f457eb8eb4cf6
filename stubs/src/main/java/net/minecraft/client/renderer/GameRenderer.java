// Stand-in for net.minecraft.client.renderer.GameRenderer: only the excluded utils/GuiUtils refers to it; no members.
package net.minecraft.client.renderer;

public class GameRenderer {
}
