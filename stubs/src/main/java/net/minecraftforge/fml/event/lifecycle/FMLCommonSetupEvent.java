// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent: mod-bus event for common setup.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
