/*
 * Unchecked error for an unregistered role id, catchable as IllegalArgumentException.
 */
package com.jalmevo.gahoodrpg.common.capabilities.role;

public class RoleNotRegisteredException extends IllegalArgumentException {

    public RoleNotRegisteredException(String message) {
        super(message);
    }
}
