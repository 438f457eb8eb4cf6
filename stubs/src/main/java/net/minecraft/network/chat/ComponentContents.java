// Stand-in for net.minecraft.network.chat.ComponentContents: what a component shows (literal text, translation, ...).
package net.minecraft.network.chat;

public interface ComponentContents {
    ComponentContents f_237124_ = new ComponentContents() { // EMPTY
        @Override
        public String toString() { return "empty"; }
    };
}
