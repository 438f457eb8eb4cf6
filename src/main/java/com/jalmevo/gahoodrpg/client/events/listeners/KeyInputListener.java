/*
 * Turns raw key presses and releases into mod actions, but only while a client player is set and
 * the client's f_91080_ screen field is null. A press can fire one of four spell slots of the
 * current role, a main-hand weapon swap, opening the mastery book, a trinket action, or jump
 * hooks. A release ends a held spell, or a jump for trinkets. Spells and trinket hooks run their
 * client-side effect first, then send a matching message to the server through NetworkChannel; the
 * swap and mastery book only send a message.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import static org.lwjgl.glfw.GLFW.GLFW_PRESS;
import static org.lwjgl.glfw.GLFW.GLFW_RELEASE;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.ClientPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.jalmevo.gahoodrpg.common.items.curios.IActionTrinket;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerInventorySwap;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerOpenMasteryBook;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPressJump;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPressSpell;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPressTrinketAction;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerReleaseJump;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerReleaseSpell;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.RoleUtils;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;

public class KeyInputListener extends EventListenerBase<InputEvent.Key> {

    public KeyInputListener(InputEvent.Key event) {
        super(event);
    }

    @Override
    public void onEvent() {
        if (!canUseKeybinds()) return;
        // Key-repeat actions match neither branch, so holding a key fires its press once.
        if (event.getAction() == GLFW_PRESS) {
            checkKeyPress(event.getKey());
        } else if (event.getAction() == GLFW_RELEASE) {
            checkKeyRelease(event.getKey());
        }
    }

    private void checkKeyPress(int key) {
        Player player = GahoodRPGClient.getInstance().getClientPlayer();
        CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        Optional<IGahRole> role = cap.getCurrentRole();
        // Spell keys are checked apart from the chain below, so a key bound both to a spell and to
        // another action triggers both. Without a role, no spell fires.
        role.ifPresent(iGahRole -> checkSpellPress(key, iGahRole, cap, player));

        // Only the first matching branch of this chain runs, tested in this order, so a key bound
        // to two of these actions fires only the earlier one.
        if (key == RegisterKeyMappingsListener.MAIN_HAND_SWAP_KEYBOARD_MAPPING.getKey().m_84873_()) {
            performWeaponSwap();
        } else if (key == RegisterKeyMappingsListener.OPEN_MASTERY_BOOK_KEYBOARD_MAPPING.getKey().m_84873_()) {
            NetworkChannel.sendToServer(new ServerOpenMasteryBook.Message());
        } else if (key == RegisterKeyMappingsListener.TRINKET_ACTION_KEYBOARD_MAPPING.getKey().m_84873_()) {
            onTrinketActionButton(IActionTrinket::onTrinketActionPressed, new ServerPressTrinketAction.Message());
        } else if (key == Minecraft.m_91087_().f_91066_.f_92089_.getKey().m_84873_()) {
            // Handle jumps
            RoleUtils.getUsableSpells(player).forEach(s -> s.onJump(player));
            // Every usable spell first gets onJump locally; then each action trinket gets
            // onJumpPressed, and ServerPressJump tells the server.
            onTrinketActionButton(IActionTrinket::onJumpPressed, new ServerPressJump.Message());
        }
    }

    /**
     * Maps the four spell keys to indexes 0 to 3 of the role's primary spell ids and returns on
     * any other key. The role therefore needs an id at each index that is used. The spell fires
     * only if canUse() passes and player.m_5833_() is false. onActivateSpell runs locally before
     * ServerPressSpell carries the id to the server.
     */
    private static void checkSpellPress(int key, IGahRole role, CommonPlayerCapability cap, Player player) {
        UUID spellId;
        if (key == RegisterKeyMappingsListener.SPELL_ONE_MAPPING.getKey().m_84873_()) {
            spellId = role.getPrimarySpellIds().get(0);
        } else if (key == RegisterKeyMappingsListener.SPELL_TWO_MAPPING.getKey().m_84873_()) {
            spellId = role.getPrimarySpellIds().get(1);
        } else if (key == RegisterKeyMappingsListener.SPELL_THREE_MAPPING.getKey().m_84873_()) {
            spellId = role.getPrimarySpellIds().get(2);
        } else if (key == RegisterKeyMappingsListener.SPELL_FOUR_MAPPING.getKey().m_84873_()) {
            spellId = role.getPrimarySpellIds().get(3);
        } else return;
        // No null check, so getSpell must return a spell for every primary spell id.
        IGahSpell spell = cap.getSpell(spellId);
        if (!spell.canUse() || player.m_5833_()) return;
        spell.onActivateSpell(player);
        NetworkChannel.sendToServer(new ServerPressSpell.Message(spellId));
    }

    /**
     * The jump release reaches trinkets before the role check, so it works even when the player
     * has no role. The spell release mirrors checkSpellPress.
     */
    private void checkKeyRelease(int key) {
        if (key == Minecraft.m_91087_().f_91066_.f_92089_.getKey().m_84873_()) {
            onTrinketActionButton(IActionTrinket::onJumpReleased, new ServerReleaseJump.Message());
        }

        Player player = GahoodRPGClient.getInstance().getClientPlayer();
        CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        Optional<IGahRole> role = cap.getCurrentRole();
        if (role.isEmpty()) return;

        UUID spellId;
        if (key == RegisterKeyMappingsListener.SPELL_ONE_MAPPING.getKey().m_84873_()) {
            spellId = role.get().getPrimarySpellIds().get(0);
        } else if (key == RegisterKeyMappingsListener.SPELL_TWO_MAPPING.getKey().m_84873_()) {
            spellId = role.get().getPrimarySpellIds().get(1);
        } else if (key == RegisterKeyMappingsListener.SPELL_THREE_MAPPING.getKey().m_84873_()) {
            spellId = role.get().getPrimarySpellIds().get(2);
        } else if (key == RegisterKeyMappingsListener.SPELL_FOUR_MAPPING.getKey().m_84873_()) {
            spellId = role.get().getPrimarySpellIds().get(3);
        } else return;

        IGahSpell spell = cap.getSpell(spellId);
        // canUse is checked again on release, so a spell that became unusable while its key was
        // held gets no onReleaseSpell call and sends no release message.
        if (!spell.canUse() || player == null || player.m_5833_()) return;

        spell.onReleaseSpell(player);
        NetworkChannel.sendToServer(new ServerReleaseSpell.Message(spellId));
    }

    /**
     * Calls the given hook on every action trinket in the player's curios slots, each with its own
     * slot's stack. It then sends the server message once, however many trinkets matched,
     * including none.
     */
    private static void onTrinketActionButton(TrinketActionConsumer action, INetworkMessage networkMessage) {
        Player player = GahoodRPGClient.getInstance().getClientPlayer();
        EntityUtils.getCuriosSlots(player).stream()
            .filter(slot -> slot.stack().m_41720_() instanceof IActionTrinket)
            .forEach(
                slot ->
                action.consume((IActionTrinket)slot.stack().m_41720_(), player, slot.stack())
            );
        NetworkChannel.sendToServer(networkMessage);
    }

    /**
     * The client's swap cooldown must pass checkAndReset, or the press is dropped. The actual
     * inventory change is left to the server, which receives the two stored swap item ids;
     * MouseButtonClickListener sets them to -1 when a target is cleared.
     */
    private static void performWeaponSwap() {
        if (Minecraft.m_91087_().f_91080_ instanceof InventoryScreen) return;
        Player player = GahoodRPGClient.getInstance().getClientPlayer();
        if (player == null) return;
        ClientPlayerCapability clientPlayerCap = Capabilities.clientPlayer(player);
        CommonPlayerCapability playerCapability = Capabilities.commonPlayer(player);
        if (!clientPlayerCap.getSwapCooldown().checkAndReset(player)) return;

        int mainHandSlotItem = playerCapability.getMainHandSwapItemId();
        int offHandSlotItem = playerCapability.getOffHandSwapItemId();
        NetworkChannel.sendToServer(new ServerInventorySwap.Message(mainHandSlotItem, offHandSlotItem));
    }

    private static boolean canUseKeybinds() {
        return GahoodRPGClient.getInstance().getClientPlayer() != null && Minecraft.m_91087_().f_91080_ == null;
    }

    /**
     * Lets one helper take any of IActionTrinket's press or release hooks as a method reference,
     * for example IActionTrinket::onJumpPressed.
     */
    @FunctionalInterface
    private interface TrinketActionConsumer {
        void consume(IActionTrinket trinket, Player player, ItemStack stack);
    }

}
