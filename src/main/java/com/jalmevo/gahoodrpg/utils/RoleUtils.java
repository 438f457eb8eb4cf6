/*
 * Static helpers that look up the player's CommonPlayerCapability through
 * Capabilities.commonPlayer and then read from or act on its current role. When there is no
 * current role, modifyRole does nothing and the spell lists come back empty. getUsableSpells
 * builds on getCurrentSpells by keeping only spells whose canUse is true.
 */
package com.jalmevo.gahoodrpg.utils;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;

public class RoleUtils {

    private RoleUtils() {}

    public static void modifyRole(Player player, Consumer<IGahRole> roleConsumer) {
        final CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        cap.getCurrentRole().ifPresent(roleConsumer);
    }

    public static IGahSpell getSpellById(Player player, UUID id) {
        final CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        return cap.getSpell(id);
    }

    public static Optional<IGahRole> getCurrentRole(Player player) {
        final CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        return cap.getCurrentRole();
    }

    public static List<IGahSpell> getCurrentSpells(Player player) {
        final CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        // With no role, each call returns a new mutable ArrayList.
        return cap.getCurrentRole().map(role -> role.getAllSpells(player)).orElse(new ArrayList<>());
    }

    public static List<IGahSpell> getUsableSpells(Player player) {
        // Stream.toList returns an unmodifiable list, unlike the empty fallback above.
        return getCurrentSpells(player).stream().filter(IGahSpell::canUse).toList();
    }
}
