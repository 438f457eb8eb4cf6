/*
 * Pairs a role id with one DpsMeter instance.
 */
package com.jalmevo.gahoodrpg.common.combat.dps;

import java.util.UUID;

public record PlayerDps(UUID roleId, DpsMeter dpsMeter) {}
