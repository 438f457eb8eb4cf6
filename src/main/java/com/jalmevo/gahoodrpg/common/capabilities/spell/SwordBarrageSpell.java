/*
 * Adds a flat 1.0 to the player's entity reach while enabled and makes every third melee attack
 * deal 1.5 times power damage with a sound. onEnable and onDisable add and remove the same
 * constant modifier, so they work as a pair. The hit counter procs is the only saved state, so the
 * rhythm carries over a save and load.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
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
     * The fixed id lets onDisable remove exactly this modifier; ADDITION adds 1.0 to the reach
     * value.
     */
    private static final AttributeModifier ATTACK_RANGE_MODIFIER = new AttributeModifier(
            UUID.fromString("c1227163-1ae6-4da4-a7d1-08c91020df66"),
            "sword_barrage_attack_range_modifier",
            1.0,
            AttributeModifier.Operation.ADDITION
    );

    private int procs = 0;

    @Override
    public void onEnable(Player player) {
        Optional<AttributeInstance> attackRangeAttribute = Optional.ofNullable(player.m_21051_(ForgeMod.ENTITY_REACH.get()));
        // A player without a reach attribute instance gets nothing added; onDisable skips in the
        // same way.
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
        attackRangeAttribute.get().m_22120_(ATTACK_RANGE_MODIFIER.m_22209_());
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.sword_barrage_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return loadDescriptions("spell.gahoodrpg.sword_barrage_spell.description", 2);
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
        final GahStats stats = GahStats.player(player);
        // First damage value is 1.5 times strength and the second is zero: strength 10 gives 15.
        return new GahStats.Builder().damage(stats.strength() * 1.5f, 0).build();
    }

    @Override
    public GahDamage onAttackEntity(ServerPlayer player, Entity target) {
        final GahCombat combat = GahCombat.player(player);
        final GahDamage baseDamage = combat.calculatePowerDamage(target);
        // procs counts plain hits since the last empowered one: calls with procs 0 and 1 return
        // base damage and raise it to 1 and 2; the third call plays the ding, resets it to 0 and
        // returns 1.5 times the power damage with no magic part.
        if (procs < 2) {
            procs++;
            return baseDamage;
        }

        EntityUtils.playSound(player, Sounds.WARRIOR_SWORD_BARRAGE_DING.get());
        procs = 0;
        return new GahDamage(baseDamage.powerDamage() * 1.5f, 0);
    }

    @Override
    public CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        // Only the counter is stored; the reach modifier is not part of this tag.
        nbt.m_128405_("procs", procs);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        procs = nbt.m_128451_("procs");
    }

}
