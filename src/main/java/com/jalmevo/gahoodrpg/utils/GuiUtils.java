/*
 * Static GUI drawing helpers: both blit methods first set render state through bindTexture, then
 * pass position, texture offset, size and texture dimensions to one GuiComponent call, while the
 * text methods hand text to the Font.
 */
package com.jalmevo.gahoodrpg.utils;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiUtils {

    private GuiUtils() {}

    /**
     * Takes size before offset but passes offset first, so blit(ps, tex, 10, 20, 16, 16, 32, 0,
     * 256, 256) draws a 16x16 region taken from (32, 0); blitVanilla expects offset first.
     */
    public static void blit(PoseStack pPoseStack, ResourceLocation pTextureRes, int pX, int pY, int pUWidth, int pVHeight, int pUOffset, int pVOffset, int pTextureWidth, int pTextureHeight) {
        bindTexture(pTextureRes);
        GuiComponent.m_93133_(pPoseStack, pX, pY, pUOffset, pVOffset, pUWidth, pVHeight, pTextureWidth, pTextureHeight);
    }

    public static void blitVanilla(PoseStack pPoseStack, ResourceLocation pTextureRes, int pX, int pY, int pUOffset, int pVOffset, int pUWidth, int pVHeight, int pTextureWidth, int pTextureHeight) {
        bindTexture(pTextureRes);
        GuiComponent.m_93133_(pPoseStack, pX, pY, pUOffset, pVOffset, pUWidth, pVHeight, pTextureWidth, pTextureHeight);
    }

    public static void drawStringLiteral(PoseStack pPoseStack, Font pFont, String pText, int pX, int pY, int pColor) {
        pFont.m_92889_(pPoseStack, Component.m_237113_(pText), pX, pY, pColor);
    }

    public static void drawString(PoseStack pPoseStack, Font pFont, Component pText, int pX, int pY, int pColor) {
        pFont.m_92889_(pPoseStack, pText, pX, pY, pColor);
    }

    /**
     * Wraps the text with a different Component factory than drawStringLiteral, so the two String
     * overloads are not interchangeable.
     */
    public static void drawString(PoseStack pPoseStack, Font pFont, String pText, int pX, int pY, int pColor) {
        pFont.m_92889_(pPoseStack, Component.m_237115_(pText), pX, pY, pColor);
    }

    /**
     * Runs before each blit so the shader, colour and texture at index 0 are set when the draw
     * call reads them.
     */
    private static void bindTexture(ResourceLocation pTextureRes) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_157456_(0, pTextureRes);
    }

}
