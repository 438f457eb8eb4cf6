// Stand-in for net.minecraft.world.inventory.ContainerData: a menu's indexed int values.
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index); // get
    void m_8050_(int index, int value); // set
    int m_6499_(); // getCount
}
