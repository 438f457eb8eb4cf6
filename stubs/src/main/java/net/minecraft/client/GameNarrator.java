// Stand-in for net.minecraft.client.GameNarrator: only its empty-title constant.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class GameNarrator {
    public static final Component f_93310_ = Component.m_237119_(); // NO_TITLE
}
