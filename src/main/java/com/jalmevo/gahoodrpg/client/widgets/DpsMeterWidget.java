/*
 * Draws up to three DPS ribbons in the top-left corner when the client player's config enables the
 * meter, reading the per-player DPS entries from the client singleton. The local player's entry,
 * when present, comes first, followed by the other entries in list order.
 */
package com.jalmevo.gahoodrpg.client.widgets;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.client.GahoodRPGConfig;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.ClientPlayerCapability;
import com.jalmevo.gahoodrpg.common.combat.dps.PlayerDps;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

public class DpsMeterWidget extends GahWidgetBase {

  private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("dps_meter_ribbon").gui();

  @Override
  public void m_88315_(@NotNull GuiGraphics graphics, int pMouseX, int pMouseY, float pPartialTick) {
    Optional<GahoodRPGConfig> config = Optional.ofNullable(GahoodRPGClient.getInstance().getClientPlayer())
            .map(Capabilities::clientPlayer)
            .map(ClientPlayerCapability::getConfig);
    if(!config.map(GahoodRPGConfig::isDpsMeterEnabled).orElse(false)) {
      return;
    }

    final List<Pair<String, PlayerDps>> dpsList = GahoodRPGClient.getInstance().getAllPlayerDps();
    int idx = 0;
    Optional<Pair<String, PlayerDps>> clientPlayerDps = GahoodRPGClient.getInstance().getClientPlayerDps();
    if(clientPlayerDps.isPresent()) {
      drawPlayerDps(graphics, clientPlayerDps.get().getKey(), clientPlayerDps.get().getValue(), idx++);
    }

    for(Pair<String, PlayerDps> dps : dpsList) {
      // Entries are matched by reference to the PlayerDps object, so the local player's row is not
      // drawn twice.
      if(clientPlayerDps.isPresent() && (clientPlayerDps.get().getValue() == dps.getValue())) continue;
      drawPlayerDps(graphics, dps.getKey(), dps.getValue(), idx++);
      // The limit counts the local player's row too: with it present, two others are drawn;
      // without it, three.
      if(idx >= 3) break;
    }
  }

  private void drawPlayerDps(GuiGraphics graphics, String playerName, PlayerDps dps, int idx) {
    // Names over 14 characters are cut to 12 plus an ellipsis, so a 20-character name becomes 15
    // characters.
    playerName = playerName.length() > 14 ? String.format("%s...", playerName.substring(0, 12)) : playerName;
    drawSprite(graphics, TEXTURE, 0, 0, 56, 18, 4, 4 + (20 * idx), 56, 18);
    // Text coordinates are in scaled space, so the name at (8, 8) for row 0 lands near (4.8, 4.8)
    // on screen.
    drawScaleText(graphics, playerName, 8, 8 + (20 * idx), 0.6f);
    drawScaleText(graphics, "DPS: %.2f".formatted(dps.dpsMeter().calculate()), 15, 15 + (20 * idx), 0.85f);
  }

}
