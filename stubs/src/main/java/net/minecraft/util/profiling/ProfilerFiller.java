// Stand-in for net.minecraft.util.profiling.ProfilerFiller: the profiler a level hands to goal selectors; records nothing.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
