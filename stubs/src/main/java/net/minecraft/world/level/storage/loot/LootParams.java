// Stand-in for net.minecraft.world.level.storage.loot.LootParams: the level and parameter values of one loot roll.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    final ServerLevel level;
    final Map<LootContextParam<?>, Object> params;

    LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        // withParameter(LootContextParam, Object)
        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        // create(LootContextParamSet)
        public LootParams m_287235_(LootContextParamSet set) {
            // The parameter set is ignored here; the real create throws when a required parameter
            // is missing or when a parameter outside the set is given.
            return new LootParams(level, Map.copyOf(params));
        }
    }
}
