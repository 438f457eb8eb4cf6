/*
 * Defines the three power charm tiers as anonymous PowerCharmItem singletons. Each returns its own
 * id and a flat bonus to all six stats: 1, 2 and 3 for V1 to V3. GahTrinkets registers these same
 * instances rather than new ones.
 */
package com.jalmevo.gahoodrpg.common.items.curios.amulet;

import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.items.curios.GahGeoTrinketItem;

public class StatsCharms {
  
  private StatsCharms() {}

  public static final GahGeoTrinketItem POWER_CHARM_V1 = new PowerCharmItem() {
    @Override
    public String getId() { return "power_charm_v1"; }
    @Override
    public GahStats getStats() {
      // Uses the plain toughness and aegis setters, whereas per-stack extras go through
      // toughnessPercent and aegisPercent in GahTrinketItem.
      return new GahStats.Builder()
        .strength(1)
        .intelligence(1)
        .toughness(1)
        .aegis(1)
        .dexterity(1)
        .alacrity(1)
        .build();
    }
  };
  
  public static final GahGeoTrinketItem POWER_CHARM_V2 = new PowerCharmItem() {
    @Override
    public String getId() { return "power_charm_v2"; }
    @Override
    public GahStats getStats() {
      return new GahStats.Builder()
        .strength(2)
        .intelligence(2)
        .toughness(2)
        .aegis(2)
        .dexterity(2)
        .alacrity(2)
        .build();
    }
  };
  
  public static final GahGeoTrinketItem POWER_CHARM_V3 = new PowerCharmItem() {
    @Override
    public String getId() { return "power_charm_v3"; }
    @Override
    public GahStats getStats() {
      return new GahStats.Builder()
        .strength(3)
        .intelligence(3)
        .toughness(3)
        .aegis(3)
        .dexterity(3)
        .alacrity(3)
        .build();
    }
  };
  
}
