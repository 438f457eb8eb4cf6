/*
 * An IllegalArgumentException subtype that carries only a message.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.role;

public class RoleNotRegisteredException extends IllegalArgumentException {

  public RoleNotRegisteredException(final String message) {
    super(message);
  }
}
