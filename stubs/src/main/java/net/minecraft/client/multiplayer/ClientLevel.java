// Stand-in for net.minecraft.client.multiplayer.ClientLevel: the client-side level.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.world.entity.Entity;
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

    /** One particle handed to the level renderer: its options and where it starts. */
    public record AddedParticle(net.minecraft.core.particles.ParticleOptions options, double x, double y, double z) {}

    private final List<AddedParticle> addedParticles = new java.util.ArrayList<>();

    /** Host: the particles this level was asked to show, in order (nothing is drawn). */
    public List<AddedParticle> addedParticles() {
        return addedParticles;
    }

    // addParticle(ParticleOptions, double, double, double, double, double, double): to the level renderer's particle engine
    @Override
    public void m_7106_(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        addedParticles.add(new AddedParticle(particle, x, y, z));
    }

    public Iterable<Entity> m_104735_() { // entitiesForRendering()
        return List.copyOf(allEntities());
    }

    // tick(BooleanSupplier): the client level's tick between Forge's start and end level tick events
    public void m_104726_(BooleanSupplier hasTimeLeft) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, this));
        tickContents();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, this));
    }
}
