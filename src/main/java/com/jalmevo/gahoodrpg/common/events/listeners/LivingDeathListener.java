/*
 * Reacts to a living entity's death from two sides, and both can apply to one event. If the dead
 * entity is a Player, its usable spells get onPlayerDeath with the killer entity, and its gravebox
 * cache is updated. If the source's m_7639_ entity is a ServerPlayer, the world saved data records
 * the death. A killer with a current role then gains experience, a level change triggers
 * ServerPlayerLevelUp processing, and the killer's spells get onKillEntity.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.ServerPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;
import com.jalmevo.gahoodrpg.common.combat.GahAttribute;
import com.jalmevo.gahoodrpg.common.data.GahWorldSavedData;
import com.jalmevo.gahoodrpg.common.network.ClientSync;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPlayerLevelUp;
import com.jalmevo.gahoodrpg.utils.RoleUtils;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingDeathListener extends EventListenerBase<LivingDeathEvent> {

    public LivingDeathListener(LivingDeathEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // Player
        if (event.getEntity() instanceof Player) {
            Player deadPlayer = (Player)event.getEntity();
            RoleUtils.getUsableSpells(deadPlayer)
                    .forEach(spell -> spell.onPlayerDeath(deadPlayer, event.getSource().m_7639_()));

            // Save Equipment
            saveEquipment(deadPlayer);
        }

        // Killing player
        if (event.getSource().m_7639_() instanceof ServerPlayer) {
            // Recorded before the role check, so a killer without a role still counts toward the
            // saved data.
            GahWorldSavedData.load(event.getSource().m_7639_().m_20194_()).onLivingDeath(event.getEntity());
            ServerPlayer killingPlayer = (ServerPlayer)event.getSource().m_7639_();
            CommonPlayerCapability caps = Capabilities.commonPlayer(killingPlayer);
            Optional<IGahRole> role = caps.getCurrentRole();
            // Returning here also skips the killer's onKillEntity spell callbacks.
            if (role.isEmpty()) { return; }

            // Leveling Up
            int currentLevel = role.get().getLevel();
            addKillExperience(killingPlayer, role.get(), event.getEntity());
            int newLevel = role.get().getLevel();
            if (currentLevel != newLevel) {
                new ServerPlayerLevelUp().onServerProcess(
                        killingPlayer,
                        new ServerPlayerLevelUp.Message(newLevel)
                );
            }

            // Spells
            RoleUtils.getUsableSpells(killingPlayer)
                    .forEach(spell -> spell.onKillEntity(killingPlayer, event.getEntity()));
        }
    }

    /**
     * Experience comes from the dead entity's GAH_EXPERIENCE attribute value (m_22135_), truncated
     * toward zero by intValue; for example, 2.7 gives 2.
     */
    private void addKillExperience(ServerPlayer player, IGahRole role, LivingEntity deadEntity) {
        Optional<AttributeInstance> maybeAdditionalXP = Optional.ofNullable(
                deadEntity.m_21051_(GahAttribute.GAH_EXPERIENCE.get())
        );
        int gahXP = maybeAdditionalXP
                .map(AttributeInstance::m_22135_)
                .map(Double::intValue)
                .orElse(0);
        // A Monster that yields 0, whether from a missing attribute or a value below 1, still
        // gives 1 experience; other entities can give 0.
        if (gahXP == 0 && deadEntity instanceof Monster) {
            gahXP = 1;
        }
        role.addExperience(gahXP);
        // Roles are synced to the client after every kill, even when 0 experience was added.
        new ClientSync.Builder(player).roles().build().sync();
    }

    private void saveEquipment(Player player) {
        // Skips everything when the level's f_46443_ flag is set, which also keeps the
        // ServerPlayer cast below from running on such a level.
        if (player.m_9236_().f_46443_) { return; }
        ServerPlayer serverPlayer = (ServerPlayer)player;
        ServerPlayerCapability serverCaps = Capabilities.serverPlayer(serverPlayer);
        // Only a player with a gravebox position gets the cache update. A false result from
        // addToCache sends the gravebox-full message key to that player.
        if (serverCaps.getGraveboxData().getBoxPos() != null && !serverCaps.getGraveboxData().addToCache(player)) {
            player.m_5661_(
                    Component.m_237115_("message.gahoodrpg.gravebox.full"),
                    false
            );
        }
        if (!serverCaps.shouldKeepEquipmentOnDeath()) { return; }
    }
}
