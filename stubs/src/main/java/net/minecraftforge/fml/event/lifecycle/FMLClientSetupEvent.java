// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent: mod-bus event for client setup.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
