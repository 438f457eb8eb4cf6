// Stand-in for net.minecraft.client.gui.GuiGraphics: draws nothing; keeps the strings and sprites it was asked to draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> strings = new ArrayList<>();
    private final List<ResourceLocation> sprites = new ArrayList<>();
    private final List<Blit> blits = new ArrayList<>();
    private final List<net.minecraft.world.item.ItemStack> items = new ArrayList<>();

    /** One blit: the texture and the screen rectangle it covered. */
    public record Blit(ResourceLocation texture, int x, int y, int width, int height) {}

    /** The strings drawn so far (text and tooltip lines), in order. */
    public List<String> drawnStrings() {
        return strings;
    }

    /** The textures blitted so far, in order. */
    public List<ResourceLocation> drawnSprites() {
        return sprites;
    }

    /** The blits so far with where they went and how big they were, in order. */
    public List<Blit> drawnBlits() {
        return blits;
    }

    /** The item stacks drawn so far (slots, icons), in order. */
    public List<net.minecraft.world.item.ItemStack> drawnItems() {
        return items;
    }

    // renderItem(ItemStack, int x, int y)
    public void m_280480_(net.minecraft.world.item.ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) items.add(stack);
    }

    // renderItemDecorations(Font, ItemStack, int x, int y): the count, when it isn't 1
    public void m_280370_(Font font, net.minecraft.world.item.ItemStack stack, int x, int y) {
        if (!stack.m_41619_() && stack.m_41613_() != 1) m_280056_(font, String.valueOf(stack.m_41613_()), x + 17 - font.m_92895_(String.valueOf(stack.m_41613_())), y + 9, 0xFFFFFF, true);
    }

    // pose()
    public PoseStack m_280168_() {
        return pose;
    }

    // blit(ResourceLocation, int x, int y, int u, int v, int width, int height)
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        sprites.add(texture);
        blits.add(new Blit(texture, x, y, width, height));
    }

    // blit(ResourceLocation, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight)
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        sprites.add(texture);
        blits.add(new Blit(texture, x, y, width, height));
    }

    // drawString(Font, Component, int x, int y, int color, boolean dropShadow): returns the x after the text
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    // drawString(Font, String, int x, int y, int color, boolean dropShadow)
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        strings.add(text);
        return x + font.m_92895_(text);
    }

    // renderTooltip(Font, Component, int mouseX, int mouseY)
    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        strings.add(text.getString());
    }

    // renderTooltip(Font, List<? extends FormattedCharSequence>, int mouseX, int mouseY)
    public void m_280245_(Font font, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
        for (FormattedCharSequence line : lines) {
            StringBuilder text = new StringBuilder();
            line.m_13731_((position, style, codePoint) -> {
                text.appendCodePoint(codePoint);
                return true;
            });
            strings.add(text.toString());
        }
    }
}
