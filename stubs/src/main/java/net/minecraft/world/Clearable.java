// Stand-in for net.minecraft.world.Clearable: something whose contents can be cleared.
package net.minecraft.world;

public interface Clearable {
    void m_6211_(); // clearContent
}
