/*
 * Turns every third qualifying arrow hit into a magic explosion, where a qualifying hit comes from
 * a GahArrow flagged as an auto attack. The first two such hits only advance the procs counter.
 * The third resets it, broadcasts an explosion effect to clients in the player's level and deals
 * magic damage scaled by spell points. procs is saved with the leveling data, and onItemUse reads
 * it to play a sound on the bow shot whose hit will explode.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahArrow;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientMagicExplosion;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;

public class ExplodingArrowsSpell implements ILevelingGahSpell {

    public static final UUID ID = UUID.fromString("5d5430de-0bce-4db7-b8e1-5513ce36b67b");

    private int spellPoints;
    /**
     * Qualifying hits since the last explosion, kept in the range 0 to 2.
     */
    private int procs;

    public ExplodingArrowsSpell() {
        this.spellPoints = 0;
        this.procs = 0;
    }

    @Override
    public int getSpellPoints() {
        return spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("exploding_arrows").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("exploding_arrows").overlay();
    }

    @Override
    public GahStats getStats(Player player) {
        // Only the magic base and coefficient grow: 4 spell points give 2 + 2 = 4.0 and 1 + 0.4 =
        // 1.4, while the two power values stay at zero.
        return GahStats.spell(player, 0f, 0f, 2f + 0.5f * getSpellPoints(), 1f + 0.1f * getSpellPoints());
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.exploding_arrows_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
            Component.m_237115_("spell.gahoodrpg.exploding_arrows_spell.description")
        );
    }

    @Override
    public GahDamage onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
        // Hits from anything other than an auto-attack GahArrow return no damage and leave procs
        // untouched.
        if (!(attackingEntity instanceof GahArrow arrow)) return GahDamage.ZERO;
        if (!arrow.isAutoAttack()) return GahDamage.ZERO;
        // Trace: procs goes 0 to 1 and 1 to 2 with ZERO returned; at 2 the else branch explodes
        // and resets it to 0, so hits 3, 6, 9 and so on explode.
        if (procs < 2) {
            ++procs;
            return GahDamage.ZERO;
        } else {
            procs = 0;
            NetworkChannel.sendToClientsInLevel((ServerLevel) player.m_9236_(), ClientMagicExplosion.Message.from(arrow));
            this.syncToClient(player, ID);
            var stats = getStats(player);
            return new GahCombat(stats).calculateMagicDamage(target);
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        // procs is added to the tag the leveling default returns rather than under a nested key,
        // so it sits beside that default's own entries.
        var nbt = ILevelingGahSpell.super.serializeNBT();
        nbt.m_128405_("procs", procs);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt);
        procs = nbt.m_128451_("procs");
    }

    @Override
    public void onItemUse(Player player, ItemStack stack) {
        if(!(stack.m_41720_() instanceof BowItem)) return;
        // A count of 2 means the next qualifying hit explodes, so the sound marks the shot that
        // will.
        if(procs < 2) return;
        EntityUtils.playSound(player, Sounds.RANGER_EXPLOSIVE_ARROW_SHOOT.get());
    }

}
