// Stand-in for net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent: mod-bus event for the point where mods send IMC messages.
package net.minecraftforge.fml.event.lifecycle;

public class InterModEnqueueEvent extends ParallelDispatchEvent {
}
