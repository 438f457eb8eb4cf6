// Stand-in for net.minecraft.client.KeyMapping: a named key binding keeping its key, pressed state and click count.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        this.category = category;
    }

    /** Forge: the bound key. */
    public InputConstants.Key getKey() {
        return key;
    }

    // isDown()
    public boolean m_90857_() {
        return isDown;
    }

    // setDown(boolean): a press also counts one click
    public void m_7249_(boolean down) {
        if (down && !isDown) {
            clickCount++;
        }
        this.isDown = down;
    }

    // consumeClick()
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
