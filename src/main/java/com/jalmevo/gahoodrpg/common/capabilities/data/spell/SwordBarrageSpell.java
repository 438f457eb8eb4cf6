/*
 * Defines a melee spell that adds 1 to the player's entity reach while enabled and boosts every
 * third hit. onEnable and onDisable add and remove one fixed-UUID reach modifier, so they must be
 * called in pairs. onAttackEntity counts hits in procs, which is saved to NBT so the count
 * survives reloading.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;

public class SwordBarrageSpell implements IGahSpell {

    public static final UUID ID = UUID.fromString("27e16ee8-2f23-4568-beae-2ff34eb85e9d");

    /**
     * The fixed UUID lets onDisable remove exactly the modifier onEnable added.
     */
    private static final AttributeModifier ATTACK_RANGE_MODIFIER = 
        new AttributeModifier(
            UUID.fromString("c1227163-1ae6-4da4-a7d1-08c91020df66"),
            "sword_barrage_attack_range_modifier",
            1,
            AttributeModifier.Operation.ADDITION
        );

    private int procs = 0;

    @Override
    public void onEnable(Player player) {
        // A player without the reach attribute is left unchanged.
        Optional<AttributeInstance> attackRangeAttribute = Optional.ofNullable(player.m_21051_(ForgeMod.ENTITY_REACH.get()));
        if (attackRangeAttribute.isEmpty()) {
            return;
        }
        attackRangeAttribute.get().m_22118_(ATTACK_RANGE_MODIFIER);
    }

    @Override
    public void onDisable(Player player) {
        Optional<AttributeInstance> attackRangeAttribute = Optional.ofNullable(player.m_21051_(ForgeMod.ENTITY_REACH.get()));
        if (attackRangeAttribute.isEmpty()) {
            return;
        }
        // Removes by UUID, so disabling works without holding the same modifier instance.
        attackRangeAttribute.get().m_22120_(ATTACK_RANGE_MODIFIER.m_22209_());
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.sword_barrage_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return IGahSpell.loadDescriptions("spell.gahoodrpg.sword_barrage_spell.description", 2);
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("sword_barrage").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("sword_barrage").overlay();
    }

    @Override
    public GahStats getStats(Player player) {
        GahStats stats = GahStats.player(player);
        // Stats with 1.5 times the player's power damage, used only for the boosted third hit.
        return new GahStats.Builder()
            .damage(stats.powerDamage() * 1.5f, 0)
            .build();
    }

    @Override
    public float onAttackEntity(ServerPlayer player, Entity target) {
        // Every third hit deals boosted damage
        if (procs < 2) {
            // procs goes 0 to 1 and 1 to 2 on normal hits, which deal the player's usual power
            // damage.
            procs++;
            return GahCombat.player(player).calculatePowerDamage(target);
        }
        EntityUtils.playSound(player, Sounds.WARRIOR_SWORD_BARRAGE_DING.get());
        procs = 0;
        // The boosted stats already hold 1.5 times the power damage and the result is multiplied
        // by 1.5 again, so the damage is scaled twice.
        return new GahCombat(getStats(player))
            .calculatePowerDamage(target) * 1.5f;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Saves how far the player is into the three-hit cycle.
        nbt.m_128405_("procs", procs);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        this.procs = nbt.m_128451_("procs");
    }
        
}
