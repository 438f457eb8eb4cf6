/*
 * Shared drawing helpers for the HUD widgets. drawSprite reorders its arguments into one texture
 * draw call. drawScaleText scales the pose before drawing unshadowed dark gray text, so its x and
 * y are multiplied by scale on screen.
 */
package com.jalmevo.gahoodrpg.client.widgets;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.resources.ResourceLocation;

public abstract class GahWidgetBase implements Renderable {

  protected void drawSprite(GuiGraphics graphics, ResourceLocation texture, int srcX, int srcY, int srcW, int srcH, int dstX, int dstY, int dstW, int dstH) {
    graphics.m_280163_(texture, dstX, dstY, srcX, srcY, dstW, dstH, srcW, srcH);
  }

  protected void drawScaleText(GuiGraphics graphics, String text, int x, int y, float scale) {
    Font font = Minecraft.m_91087_().f_91062_;
    PoseStack poseStack = graphics.m_280168_();
    // The push and pop pair keeps the scale from leaking into later draws.
    poseStack.m_85836_();
    poseStack.m_85841_(scale, scale, 1.0f);
    graphics.m_280056_(font, text, x, y, 0x404040, false);
    poseStack.m_85849_();
  }

}
