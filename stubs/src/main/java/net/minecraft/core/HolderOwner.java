// Stand-in for net.minecraft.core.HolderOwner: what a holder belongs to (a registry or lookup).
package net.minecraft.core;

public interface HolderOwner<T> {
    default boolean m_254921_(HolderOwner<T> other) { return other == this; } // canSerializeIn(HolderOwner)
}
