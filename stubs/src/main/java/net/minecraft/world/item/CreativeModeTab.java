// Stand-in for net.minecraft.world.item.CreativeModeTab: a creative tab with its title and icon.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;

    CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator) {
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
    }

    public static Builder builder() { return new Builder(); }

    /**
     * Unlike the game's builder, this one takes no generator listing the tab's items; a tab holds
     * only its title and icon.
     */
    public static class Builder {
        private Component displayName;
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;

        public Builder m_257941_(Component title) { // title
            this.displayName = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) { // icon
            this.iconGenerator = icon;
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(displayName, iconGenerator); } // build
    }

    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility); // accept

        default void m_246342_(ItemStack stack) { m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }

        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }
}
