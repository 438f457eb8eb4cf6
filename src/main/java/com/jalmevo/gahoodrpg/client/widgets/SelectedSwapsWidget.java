/*
 * Outlines, inside the player inventory screen, each slot whose stack matches the item chosen for
 * main-hand or off-hand swapping. The player is taken once from the client singleton at
 * construction, while the swap item ids are read from its common capability on every frame.
 */
package com.jalmevo.gahoodrpg.client.widgets;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.NotNull;

public class SelectedSwapsWidget implements Renderable {

  private static final int SWAP_IMAGE_SIDE = 16;
  private static final ResourceLocation
          MAIN_HAND_SWAP_SELECT = new ResourceLocationBuilder("main_hand_select_border").gui(),
          OFF_HAND_SWAP_SELECT = new ResourceLocationBuilder("off_hand_select_border").gui();

  private final InventoryScreen screen;
  private final Player player;

  public SelectedSwapsWidget(InventoryScreen screen) {
    this.screen = screen;
    this.player = GahoodRPGClient.getInstance().getClientPlayer();
  }

  @Override
  public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    CommonPlayerCapability capability = Capabilities.commonPlayer(player);

    Optional<Item> mainHandItem = toItem(capability.getMainHandSwapItemId());
    Optional<Item> offHandItem = toItem(capability.getOffHandSwapItemId());

    // Every matching slot is outlined, so two stacks of the chosen item both get a border. If both
    // ids name the same item, the off-hand border is drawn over the main-hand one.
    for (Slot slot : screen.m_6262_().f_38839_) {
      if(!slot.m_6657_()) continue;
      if (mainHandItem.map(slot.m_7993_()::m_150930_).orElse(false)) {
        drawSelect(graphics, slot, MAIN_HAND_SWAP_SELECT);
      }
      if (offHandItem.map(slot.m_7993_()::m_150930_).orElse(false)) {
        drawSelect(graphics, slot, OFF_HAND_SWAP_SELECT);
      }
    }
  }

  private void drawSelect(GuiGraphics graphics, Slot slot, ResourceLocation swapSelectResource) {
    // Blending is on only around this draw so the border texture's alpha is applied, and it is
    // turned off again so later draws are unaffected.
    RenderSystem.enableBlend();
    RenderSystem.defaultBlendFunc();
    graphics.m_280163_(swapSelectResource,
            screen.getGuiLeft() + slot.f_40220_, screen.getGuiTop() + slot.f_40221_,
            0, 0, SWAP_IMAGE_SIDE, SWAP_IMAGE_SIDE, SWAP_IMAGE_SIDE, SWAP_IMAGE_SIDE);
    RenderSystem.disableBlend();
  }

  private Optional<Item> toItem(int itemId) {
    // A negative id means no swap item is selected; it yields empty so no slot matches.
    if (itemId < 0) return Optional.empty();
    return Optional.of(Item.m_41445_(itemId));
  }

}
