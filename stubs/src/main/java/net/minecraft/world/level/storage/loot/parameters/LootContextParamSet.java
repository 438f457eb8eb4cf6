// Stand-in for net.minecraft.world.level.storage.loot.parameters.LootContextParamSet: the parameters a loot use needs.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
    public static Builder m_165477_() { return new Builder(); } // builder()

    public static class Builder {
        public LootContextParamSet m_81405_() { return new LootContextParamSet(); } // build()
    }
}
