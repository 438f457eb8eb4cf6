/*
 * Unchecked exception used to report a failed spell registration, carrying only a message.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

public class SpellRegistrationException extends IllegalArgumentException {

    public SpellRegistrationException(String message) {
        super(message);
    }

}
