// Stand-in for net.minecraft.client.gui.components.Button: a widget that runs its OnPress when pressed; built through Button.Builder.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    protected final OnPress f_93717_; // onPress

    protected Button(Builder builder) {
        super(builder.x, builder.y, builder.width, builder.height, builder.message);
        this.f_93717_ = builder.onPress;
    }

    // builder(Component, OnPress)
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    // onPress()
    public void m_5691_() {
        f_93717_.m_93750_(this);
    }

    public interface OnPress {
        // onPress(Button)
        void m_93750_(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        // pos(int, int)
        public Builder m_252794_(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        // width(int)
        public Builder m_252780_(int width) {
            this.width = width;
            return this;
        }

        // size(int, int)
        public Builder m_253046_(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        // build()
        public Button m_253136_() {
            // Builds a button keeping only message, position, size and action, while the game's
            // builder also sets the tooltip and narration.
            return new Button(this);
        }
    }
}
