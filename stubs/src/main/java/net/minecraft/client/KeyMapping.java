// Stand-in for net.minecraft.client.KeyMapping: a named key binding keeping its key, pressed state and click count; set(key, down) reaches every mapping bound to the key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;
    private static final java.util.List<KeyMapping> ALL = new java.util.ArrayList<>(); // every mapping made, registered or not

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        this.category = category;
        synchronized (ALL) { ALL.add(this); }
    }

    // set(InputConstants.Key, boolean): the keyboard handler sets every mapping bound to the key down or up
    public static void m_90837_(InputConstants.Key key, boolean down) {
        synchronized (ALL) { for (KeyMapping mapping : ALL) if (mapping.key.equals(key)) mapping.m_7249_(down); }
    }

    /** Forge: the bound key. */
    public InputConstants.Key getKey() {
        return key;
    }

    // releaseAll(): every mapping comes up
    public static void m_90847_() {
        synchronized (ALL) { for (KeyMapping mapping : ALL) mapping.isDown = false; }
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
