/*
 * Declares eight keyboard bindings as public static fields and registers them with the game when
 * Forge fires the key mapping event. Because they are static, other client code can read the same
 * instances to check for presses. Each name is built as a translation key under the gahoodrpg
 * namespace. All eight appear under the vanilla gameplay category.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.mojang.blaze3d.platform.InputConstants;

import java.awt.event.KeyEvent;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

public class RegisterKeyMappingsListener extends EventListenerBase<RegisterKeyMappingsEvent> {

    /**
     * Default keys come from AWT VK constants. For letter keys these equal GLFW's key codes, since
     * both use the uppercase ASCII value, so VK_Z selects the Z key under the KEYSYM type.
     */
    public static final KeyMapping SPELL_ONE_MAPPING = new KeyMapping(
            generateName("spell_one"),
            InputConstants.Type.KEYSYM,
            KeyEvent.VK_Z,
            "key.categories.gameplay"
    );
    public static final KeyMapping SPELL_TWO_MAPPING = new KeyMapping(
            generateName("spell_two"),
            InputConstants.Type.KEYSYM,
            KeyEvent.VK_X,
            "key.categories.gameplay"
    );
    public static final KeyMapping SPELL_THREE_MAPPING = new KeyMapping(
            generateName("spell_three"),
            InputConstants.Type.KEYSYM,
            KeyEvent.VK_C,
            "key.categories.gameplay"
    );
    public static final KeyMapping SPELL_FOUR_MAPPING = new KeyMapping(
            generateName("spell_four"),
            InputConstants.Type.KEYSYM,
            KeyEvent.VK_V,
            "key.categories.gameplay"
    );
    public static final KeyMapping MAIN_HAND_SWAP_KEYBOARD_MAPPING = new KeyMapping(
            generateName("main_hand_swap"),
            InputConstants.Type.KEYSYM,
            KeyEvent.VK_H,
            "key.categories.gameplay"
    );
    public static final KeyMapping OFF_HAND_SWAP_KEYBOARD_MAPPING = new KeyMapping(
            generateName("off_hand_swap"),
            InputConstants.Type.KEYSYM,
            KeyEvent.VK_J,
            "key.categories.gameplay"
    );
    public static final KeyMapping OPEN_MASTERY_BOOK_KEYBOARD_MAPPING = new KeyMapping(
            generateName("open_mastery_book"),
            InputConstants.Type.KEYSYM,
            KeyEvent.VK_N,
            "key.categories.gameplay"
    );
    public static final KeyMapping TRINKET_ACTION_KEYBOARD_MAPPING = new KeyMapping(
            generateName("trinket_action"),
            InputConstants.Type.KEYSYM,
            KeyEvent.VK_B,
            "key.categories.gameplay"
    );

    public RegisterKeyMappingsListener(RegisterKeyMappingsEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // Registration order here has no effect on the bindings; each field must simply be passed
        // once to be known to the game.
        event.register(SPELL_ONE_MAPPING);
        event.register(SPELL_TWO_MAPPING);
        event.register(SPELL_THREE_MAPPING);
        event.register(SPELL_FOUR_MAPPING);
        event.register(MAIN_HAND_SWAP_KEYBOARD_MAPPING);
        event.register(OFF_HAND_SWAP_KEYBOARD_MAPPING);
        event.register(OPEN_MASTERY_BOOK_KEYBOARD_MAPPING);
        event.register(TRINKET_ACTION_KEYBOARD_MAPPING);
    }

    /**
     * Formats the translation key: "spell_one" becomes "key.gahoodrpg.spell_one". It is static
     * because the static field initializers above call it while the class is loading.
     */
    private static String generateName(String name) {
        return String.format("key.%s.%s", "gahoodrpg", name);
    }
}
