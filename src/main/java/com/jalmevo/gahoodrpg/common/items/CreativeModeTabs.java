/*
 * Holds a deferred register for creative mode tabs under the gahoodrpg namespace, with one tab,
 * MAIN. Its title comes from a translation key and its icon is a mastery book stack. getRegister
 * hands the register to the caller so it can be attached.
 */
package com.jalmevo.gahoodrpg.common.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreativeModeTabs {

    private static final DeferredRegister<CreativeModeTab> REGISTER = DeferredRegister.create(Registries.f_279569_, "gahoodrpg");

    public static final RegistryObject<CreativeModeTab> MAIN = REGISTER.register(
            "main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("tabs.gahoodrpg.name"))
                    .m_257737_(() -> new ItemStack(Items.MASTERY_BOOK.get()))
                    .m_257652_() //Build
    );

    public static DeferredRegister<CreativeModeTab> getRegister() {
        return REGISTER;
    }
}
