// Stand-in for com.mojang.blaze3d.platform.InputConstants: input types and keys (a type plus a GLFW code), and the keyboard's held keys.
package com.mojang.blaze3d.platform;

import java.util.Objects;

public class InputConstants {
    private static final java.util.Set<Integer> HELD = java.util.concurrent.ConcurrentHashMap.newKeySet(); // GLFW's key state

    // isKeyDown(long window, int key): whether the key is held on the keyboard
    public static boolean m_84830_(long window, int key) {
        return HELD.contains(key);
    }

    /** The keyboard's state, as GLFW keeps it (the host's part). */
    public static void setKeyHeld(int key, boolean held) {
        if (held) HELD.add(key); else HELD.remove(key);
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        // getOrCreate(int)
        public Key m_84895_(int value) {
            return new Key(this, value);
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        public Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        // getValue()
        public int m_84873_() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key k && k.type == type && k.value == value;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, value);
        }

        @Override
        public String toString() {
            return type + ":" + value;
        }
    }
}
