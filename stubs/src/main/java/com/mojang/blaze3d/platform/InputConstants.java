// Stand-in for com.mojang.blaze3d.platform.InputConstants: input types and keys (a type plus a GLFW code).
package com.mojang.blaze3d.platform;

import java.util.Objects;

public class InputConstants {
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
