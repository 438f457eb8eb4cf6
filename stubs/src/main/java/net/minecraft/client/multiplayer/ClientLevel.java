// Stand-in for net.minecraft.client.multiplayer.ClientLevel: the client-side level.
package net.minecraft.client.multiplayer;

import java.util.function.BooleanSupplier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RecipeManager recipeManager;

    // The recipes the server sent; in this one process, the server's own recipe manager.
    public ClientLevel(ResourceKey<Level> dimension, RecipeManager recipeManager) {
        super(dimension, true);
        this.recipeManager = recipeManager;
    }

    @Override
    public RecipeManager m_7465_() { // getRecipeManager()
        return recipeManager;
    }

    // tick(BooleanSupplier): the client level's tick between Forge's start and end level tick events
    public void m_104726_(BooleanSupplier hasTimeLeft) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, this));
        tickContents();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, this));
    }
}
