/*
 * An IllegalArgumentException subtype that carries only a message.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

public class SpellRegistrationException extends IllegalArgumentException {
    public SpellRegistrationException(String message) {
        super(message);
    }
}
