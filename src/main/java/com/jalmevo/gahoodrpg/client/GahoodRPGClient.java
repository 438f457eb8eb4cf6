/*
 * Lazily created client-side singleton that holds mutable UI and session state: the current
 * player, the sound manager, the active screen and progress bar, per-player DPS meters and item
 * render extensions. DPS entries are keyed by player name and are only created or changed by
 * updatePlayerDps. getClientPlayerDps reads them, and getAllPlayerDps lists them sorted. Item
 * extensions must be registered under an item id before they are looked up, because a missing key
 * throws instead of returning null. Nothing here uses locking.
 */
package com.jalmevo.gahoodrpg.client;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.combat.dps.DpsEvent;
import com.jalmevo.gahoodrpg.common.combat.dps.DpsMeter;
import com.jalmevo.gahoodrpg.common.combat.dps.PlayerDps;
import com.jalmevo.gahoodrpg.common.items.IGahGeoItem;
import com.jalmevo.gahoodrpg.common.items.armor.IGahArmor;
import com.jalmevo.gahoodrpg.utils.ItemUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

public class GahoodRPGClient {

    private static GahoodRPGClient instance;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static GahoodRPGClient getInstance() {
        if (instance == null) {
            instance = new GahoodRPGClient();
        }
        return instance;
    }

    public enum ScreenType {
        NONE, MASTERY_BOOK
    }

    public enum ProgressBarType {
        NONE, FROST_BLAST, POWER_SLASH
    }

    private @Nullable Player clientPlayer;
    private @Nullable SoundManager soundManager;

    private ScreenType screenType;
    /**
     * Holds one PlayerDps per name. A role change swaps the record but keeps the same meter.
     */
    private final Map<String, PlayerDps> playerDps;
    private ProgressBarType progressBarType;

    /**
     * Keyed by the item id. The values are untyped, so callers cast to the extension type they
     * registered.
     */
    private final Map<String, Object> customItemClientExtensions;

    private GahoodRPGClient() {
        clientPlayer = null;
        soundManager = null;
        screenType = ScreenType.NONE;
        playerDps = new HashMap<>();
        progressBarType = ProgressBarType.NONE;
        customItemClientExtensions = new HashMap<>();
    }

    public @Nullable Player getClientPlayer() {
        return clientPlayer;
    }

    public void setClientPlayer(@Nullable Player clientPlayer) {
        this.clientPlayer = clientPlayer;
    }

    public @Nullable SoundManager getSoundManager() {
        return soundManager;
    }

    public void setSoundManager(@Nullable SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    /**
     * Returns the stored entry when the client player's name is already in the map. Otherwise, if
     * the player's capability has a current role, it returns a fresh empty meter for that role.
     * With no player or no role, the result is empty.
     */
    public Optional<Pair<String, PlayerDps>> getClientPlayerDps() {
        final Player clientPlayer = getClientPlayer();
        if (clientPlayer == null) return Optional.empty();
        final String name = clientPlayer.m_7755_().getString();
        if (playerDps.containsKey(name)) return Optional.of(Pair.of(name, playerDps.get(name)));
        final CommonPlayerCapability caps = Capabilities.commonPlayer(clientPlayer);
        final Optional<UUID> roleId = caps.getCurrentRoleId();
        // This fallback entry is never put into playerDps, so each call returns a new empty meter
        // until a DpsEvent for this name arrives.
        return roleId.map(uuid -> Pair.of(name, new PlayerDps(uuid, new DpsMeter())));
    }

    /**
     * Sorted in ascending order of calculate(), so the highest DPS ends up last. calculate() may
     * run several times per entry while sorting.
     */
    public List<Pair<String, PlayerDps>> getAllPlayerDps() {
        return playerDps.entrySet().stream()
            .map(entry -> Pair.of(entry.getKey(), entry.getValue()))
            .sorted(Comparator.comparingDouble(pair -> pair.getValue().dpsMeter().calculate()))
            .toList();
    }

    /**
     * The first event for a name creates an entry with an empty meter. If a later event carries a
     * different role id, the entry is replaced with a record for the new role that reuses the old
     * meter. For example, a player with events under role r1 who sends an event under r2 gets
     * PlayerDps(r2, same meter). The event is always added last.
     */
    public void updatePlayerDps(DpsEvent event) {
        final String playerName = event.playerName();
        if (!playerDps.containsKey(playerName)) {
            playerDps.put(playerName, new PlayerDps(event.roleId(), new DpsMeter()));
        }
        PlayerDps dps = playerDps.get(playerName);
        if (!dps.roleId().equals(event.roleId())) {
            dps = new PlayerDps(event.roleId(), dps.dpsMeter());
            playerDps.put(playerName, dps);
        }
        dps.dpsMeter().addEvent(event);
    }

    public ProgressBarType getProgressBarType() {
        return progressBarType;
    }

    public void setProgressBarType(ProgressBarType progressBarType) {
        this.progressBarType = progressBarType;
    }

    public void registerItemClientExtension(IGahGeoItem item, Object clientExtension) {
        customItemClientExtensions.put(item.getId(), clientExtension);
    }

    public Object getItemClientExtension(IGahGeoItem item) {
        return getItemClientExtension(item.getId());
    }

    /**
     * Throws IllegalStateException on an unknown key, so lookups must happen only after
     * registration.
     */
    public Object getItemClientExtension(String key) {
        if (!customItemClientExtensions.containsKey(key)) {
            final String exMessage = String.format(
                "Could not find client item renderer %s, verify it was registered in ItemClientExtensionListener", key
            );
            throw new IllegalStateException(exMessage);
        }
        return customItemClientExtensions.get(key);
    }

    /**
     * The key is the armor material's name in lower case, then an underscore, then
     * ItemUtils.toSlotName of the armor's m_40402_ value. A renderer registered under any other
     * spelling cannot be found.
     */
    public static String createArmorItemClientExtensionKey(IGahArmor armor) {
        return String.format("%s_%s", armor.getGahMaterial().name().toLowerCase(), ItemUtils.toSlotName(armor.m_40402_()));
    }
}
