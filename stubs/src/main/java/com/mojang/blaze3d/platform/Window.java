// Stand-in for com.mojang.blaze3d.platform.Window: the game window's GUI-scaled size (default 854x480 at scale 2).
package com.mojang.blaze3d.platform;

public class Window {
    private int guiScaledWidth = 427;
    private int guiScaledHeight = 240;

    // getWindow(): the GLFW window handle
    public long m_85439_() {
        return 1L;
    }

    // getGuiScaledWidth()
    public int m_85445_() {
        return guiScaledWidth;
    }

    // getGuiScaledHeight()
    public int m_85446_() {
        return guiScaledHeight;
    }

    /** Sets the GUI-scaled size (the host's part). */
    public void setGuiScaledSize(int width, int height) {
        this.guiScaledWidth = width;
        this.guiScaledHeight = height;
    }
}
