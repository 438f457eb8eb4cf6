/*
 * Common shape of the mod's registries: one no-argument register() call.
 */
package com.jalmevo.gahoodrpg.common.registries;

public interface IRegistry {
  void register();
}
