// Stand-in for net.minecraft.server.MinecraftServer: keeps the levels, player list, recipes and loot tables.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.Map;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;

public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final RegistryAccess registryAccess;
    private final PlayerList playerList = new PlayerList(this);
    private final RecipeManager recipeManager = new RecipeManager();
    private final LootDataManager lootData = new LootDataManager();
    protected int tickCount;

    public MinecraftServer(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public Iterable<ServerLevel> m_129785_() { return levels.values(); } // getAllLevels()

    public PlayerList m_6846_() { return playerList; } // getPlayerList()

    public int m_7416_() { return playerList.m_11314_().size(); } // getPlayerCount()

    public int m_129921_() { return tickCount; } // getTickCount()

    public RegistryAccess m_206579_() { return registryAccess; } // registryAccess()

    public RecipeManager m_129894_() { return recipeManager; } // getRecipeManager()

    public LootDataManager m_278653_() { return lootData; } // getLootData()

    // tickServer(BooleanSupplier): one server tick of every level
    public void m_5705_(BooleanSupplier hasTimeLeft) {
        // Under Forge, ServerTickEvent is posted at the start and end of a server tick; none is
        // posted here, only each level's own tick.
        tickCount++;
        for (ServerLevel level : List.copyOf(levels.values())) {
            level.m_8793_(hasTimeLeft);
        }
    }
}
