/*
 * Supplies bows with arrows and adds bonus damage to auto-attack arrows. findAmmo returns a new
 * arrow stack for any bow, and onIndirectAttackEntity adds half the strength-based power damage
 * for GahArrow hits flagged as auto attack. onItemUse starts the bow's shoot animation. The spell
 * keeps no state, so its tag is empty.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahArrow;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.items.weapons.GahBowItem;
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
        // Only strength is copied from the player's stats, so the bonus depends on no other stat.
        return new GahStats.Builder()
                .strength(GahStats.player(player).strength())
                .build();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.unlimited_arrows.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(Component.m_237115_("spell.gahoodrpg.unlimited_arrows.description"));
    }

    @Override
    public GahDamage onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
        // Any other projectile, or a GahArrow not flagged as auto attack, adds nothing.
        if (!(attackingEntity instanceof GahArrow arrow) || !arrow.isAutoAttack()) {
            return GahDamage.ZERO;
        }
        final GahStats stats = getStats(player);
        final GahCombat combat = new GahCombat(stats);
        // Half the power damage that these strength-only stats give against the target, with no
        // magic part.
        return new GahDamage(combat.calculatePowerDamage(target).powerDamage() / 2f, 0);
    }

    @Override
    public CompoundTag serializeNBT() {
        return new CompoundTag();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        //No-op
    }

    @Override
    public ItemStack findAmmo(ServerPlayer player, ItemStack weapon, ItemStack identifiedAmmo) {
        // Weapons that are not a BowItem keep the ammo the caller identified.
        if (!(weapon.m_41720_() instanceof BowItem)) {
            return identifiedAmmo;
        }
        // Any BowItem, not only GahBowItem, gets a freshly made arrow stack, and the identified
        // ammo is ignored.
        return new ItemStack(Items.GAH_ARROW.get());
    }

    @Override
    public void onItemUse(Player player, ItemStack stack) {
        // Only a GahBowItem gets the shoot animation; other items are left alone.
        if (stack.m_41720_() instanceof GahBowItem item) {
            item.setShootAnimation(player);
        }
    }

}
