/*
 * Immutable damage sample; DpsMeter.addEvent reads only its tick and damage.
 */
package com.jalmevo.gahoodrpg.common.combat.dps;

import java.util.UUID;

public record DpsEvent(String playerName, UUID roleId, int tick, float damage) {}
