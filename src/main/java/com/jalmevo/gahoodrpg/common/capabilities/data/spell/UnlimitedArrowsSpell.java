/*
 * Defines a spell that supplies arrows for bows and boosts automatic arrows. findAmmo replaces the
 * ammo for any BowItem with a new GAH_ARROW stack. onIndirectAttackEntity adds half of a
 * power-damage calculation, based on the player's own power damage, when an auto-attack GahArrow
 * hits. The spell has no saved state.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahArrow;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.items.weapons.bows.GahBowItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;

public class UnlimitedArrowsSpell implements IGahSpell {

    public static final UUID ID = UUID.fromString("44f2bbb4-c5e4-42e5-a9a0-59c3af8dcfe9");

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("raining_arrows").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("raining_arrows").overlay();
    }

    @Override
    public GahStats getStats(Player player) {
        // Copies only the player's power damage, so the bonus ignores other stats.
        return new GahStats.Builder()
            .powerDamage(GahStats.player(player).powerDamage())
            .build();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.unlimited_arrows.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
            Component.m_237115_("spell.gahoodrpg.unlimited_arrows.description")
        );
    }

    @Override
    public float onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
        // Only auto-attack GahArrows count; any other projectile or a manually shot arrow adds 0.
        if (attackingEntity instanceof GahArrow arrow && arrow.isAutoAttack()) {
            GahStats stats = getStats(player);
            GahCombat combat = new GahCombat(stats);
            // Half the power damage computed from the copied stats.
            return combat.calculatePowerDamage(target) / 2.0f;
        }
        return 0;
    }

    @Override
    public CompoundTag serializeNBT() {
        // No fields to save, so the tag is always empty.
        return new CompoundTag();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {}

    @Override
    public ItemStack findAmmo(ServerPlayer player, ItemStack weapon, ItemStack identifiedAmmo) {
        if (!(weapon.m_41720_() instanceof BowItem)) {
            // Weapons other than bows keep whatever ammo was found for them.
            return identifiedAmmo;
        }
        // A new stack is made for each request instead of the identified ammo.
        return new ItemStack(Items.GAH_ARROW.get());
    }

    @Override
    public void onItemUse(Player player, ItemStack stack) {
        if (stack.m_41720_() instanceof GahBowItem bowItem) {
            // Only GahBowItem bows play the shoot animation; other items are ignored.
            bowItem.setShootAnimation(player);
        }
    }
    
}
