/*
 * Counts the player's auto-attack GahArrow hits and turns every third one into a magic explosion.
 * The first two hits only raise procs. The third resets it, tells clients in the level to show an
 * explosion at the arrow, syncs, and returns magic damage from stats scaled by spell points.
 * onItemUse reads the same counter to play a shot sound when a bow is used while the next hit is
 * the exploding one. procs is saved with the level data, so the count is kept across reloads.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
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

    private int spellPoints = 0;

    /**
     * Auto-attack arrow hits since the last explosion, from 0 to 2; there is one count for the
     * spell instance, not one per target.
     */
    private int procs = 0;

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
        // At 4 points the last two arguments are 2 + 2 = 4 and 1 + 0.4 = 1.4.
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
    public float onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
        // Arrows that are not auto-attacks, and other attackers, add no damage and do not move the
        // counter.
        if (attackingEntity instanceof GahArrow arrow && arrow.isAutoAttack()) {
            // Every third auto-attack arrow explodes
            if (procs < 2) {
                procs++;
                return 0f;
            }

            // On the third hit the counter goes back to 0, so it counts 0 → 1 → 2 and then
            // explodes again.
            procs = 0;
            NetworkChannel.sendToClientsInLevel((ServerLevel)player.m_9236_(), ClientMagicExplosion.Message.from(arrow));
            sync(player, ID);

            GahStats stats = getStats(player);
            // The magic damage is returned as it is, with no cap or floor applied here.
            return new GahCombat(stats).calculateMagicDamage(target);
        } else {
            return 0f;
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        // procs is stored in the same tag as the level data rather than in a sub-tag, and
        // deserializeNBT reads both from that one tag; if the key is missing, the count loads as
        // 0.
        CompoundTag nbt = ILevelingGahSpell.super.serializeNBT();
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
        // procs >= 2 means the next auto-attack hit will explode, so the sound marks it; using the
        // bow does not change the counter.
        if (stack.m_41720_() instanceof BowItem && procs >= 2) {
            EntityUtils.playSound(player, Sounds.RANGER_EXPLOSIVE_ARROW_SHOOT.get());
        }
    }
}
