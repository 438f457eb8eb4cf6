/*
 * Defines a levelled spell that strikes back whenever the player blocks with a shield. getStats
 * builds spell stats whose last two values grow with spell points. onShieldBlock runs a damage
 * calculation from those stats against the attacker and hurts the attacker with a direct damage
 * source from the player.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ThornShieldSpell implements ILevelingGahSpell {

    public static final UUID ID = UUID.fromString("6ab422e0-5247-4ab2-b831-b6c2b844c27e");
    
    /**
     * Only held in memory here; unlike the other spells, this class defines no NBT methods of its
     * own.
     */
    private int spellPoints = 0;

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.thorn_shield_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
            Component.m_237115_("spell.gahoodrpg.thorn_shield_spell.description")
        );
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("thorn_shield").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("thorn_shield").overlay();
    }

    @Override
    public GahStats getStats(Player player) {
        // The last two values are 1.0 + 0.5 × points and 1.0 + 0.1 × points, so 5 points give 3.5
        // and 1.5.
        return GahStats.spell(player, 0, 0, 1.0f + 0.5f * getSpellPoints(), 1.0f + 0.1f * getSpellPoints());
    }

    @Override
    public int getSpellPoints() {
        return this.spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
    }

    @Override
    public float onShieldBlock(ServerPlayer player, Entity attacker) {
        GahStats stats = getStats(player);
        GahCombat combat = new GahCombat(stats);
        // The player is both the direct and the causing entity of the reflected damage.
        attacker.m_6469_(GahDamageSource.direct(player, player), combat.calculateDamage(attacker));
        EntityUtils.playSound(player, Sounds.GUARDIAN_THORN_SHIELD_HIT.get());
        // Returns 0 whatever damage was dealt to the attacker.
        return 0;
    }
    
}
