/*
 * Collects a mob's attribute values as an ordered list of pairs and turns them into an
 * AttributeSupplier.Builder. The constructor seeds two fixed values plus the combat and health
 * figures from a GahStats. The chainable methods append more pairs, and build applies all of them
 * on top of the builder from Monster.m_33035_.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.combat.GahAttribute;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.common.ForgeMod;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

public class GahMobAttributes {
	/**
	 * Kept in insertion order. Duplicates are not merged here, so the same attribute can appear
	 * more than once.
	 */
	private final List<Pair<Attribute, Double>> attributes = new ArrayList<>();

	public GahMobAttributes(GahStats stats) {
		// Fixed values of 20.0 and 2.0 come first, followed by the four damage and resist values
		// and the health read from stats.
		attributes.addAll(Lists.newArrayList(
			Pair.of(Attributes.f_22284_, 20.0D),
			Pair.of(Attributes.f_22285_, 2.0D),
			Pair.of(GahAttribute.GAH_POWER_DAMAGE.get(), stats.powerDamage()),
			Pair.of(GahAttribute.GAH_MAGIC_DAMAGE.get(), stats.magicDamage()),
			Pair.of(GahAttribute.GAH_POWER_RESIST.get(), stats.powerResist()),
			Pair.of(GahAttribute.GAH_MAGIC_RESIST.get(), stats.magicResist()),
			Pair.of(Attributes.f_22276_, stats.health())
		));
	}

	/**
	 * Appends any attribute that the named methods do not cover, and returns this so calls can
	 * chain.
	 */
	public GahMobAttributes add(Attribute attribute, double count) {
		this.attributes.add(Pair.of(attribute, count));
		return this;
	}

	public GahMobAttributes speed(double speed) {
		this.attributes.add(Pair.of(Attributes.f_22279_, speed));
		return this;
	}

	public GahMobAttributes flySpeed(double speed) {
		this.attributes.add(Pair.of(Attributes.f_22280_, speed));
		return this;
	}

	public GahMobAttributes followRange(double followRange) {
		this.attributes.add(Pair.of(Attributes.f_22277_, followRange));
		return this;
	}

	public GahMobAttributes additionalAttackRange(double attackRange) {
		// Adds to the attribute's default instead of replacing it: with a default of d, passing
		// 1.5 stores d + 1.5. A negative argument lowers the value below the default.
		double defaultAttackRange = ForgeMod.ENTITY_REACH.get().m_22082_();
		this.attributes.add(Pair.of(ForgeMod.ENTITY_REACH.get(), defaultAttackRange + attackRange));
		return this;
	}

	public GahMobAttributes reinforcements(double count) {
		this.attributes.add(Pair.of(Attributes.f_22287_, count));
		return this;
	}

	public GahMobAttributes gahExperience(double gahExp) {
		this.attributes.add(Pair.of(GahAttribute.GAH_EXPERIENCE.get(), gahExp));
		return this;
	}

	public GahMobAttributes knockbackResistance(double knockbackResistance) {
		this.attributes.add(Pair.of(Attributes.f_22278_, knockbackResistance));
		return this;
	}

	/**
	 * Each call starts a fresh builder and replays every pair in list order. This means build can
	 * be called more than once, and a later pair for an attribute is applied after an earlier one.
	 */
	public AttributeSupplier.@NotNull Builder build() {
		final AttributeSupplier.Builder attributeSupplierBuilder = Monster.m_33035_();
		this.attributes.forEach(pair -> attributeSupplierBuilder.m_22268_(pair.getLeft(), pair.getRight()));
		return attributeSupplierBuilder;
	}
}
