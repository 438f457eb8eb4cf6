/*
 * Item that carries bonus GahStats for an upgrade, together with a list of attributes the upgrade
 * does not apply to.
 */
package com.jalmevo.gahoodrpg.common.items;

import com.jalmevo.gahoodrpg.common.combat.GahStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class UpgradeItem extends SimpleItem {
	private final GahStats additionalStats;
	private final List<Attribute> inapplicableAttributes;

	public UpgradeItem(GahStats additionalStats, Attribute... inapplicableAttributes) {
		this.additionalStats = additionalStats;
		// The varargs are copied into a mutable list; with no arguments the list is empty.
		this.inapplicableAttributes = new ArrayList<>(Arrays.asList(inapplicableAttributes));
	}

	public GahStats getAdditionalStats() {
		return additionalStats;
	}

	public List<Attribute> getInapplicableAttributes() {
		// Returns the stored list itself, so changes made by a caller are seen by later calls.
		return inapplicableAttributes;
	}
}
