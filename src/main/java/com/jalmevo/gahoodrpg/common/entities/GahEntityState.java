/*
 * An entity state reduced to one integer value; EMPTY reports 0.
 */
package com.jalmevo.gahoodrpg.common.entities;

public interface GahEntityState {
    GahEntityState EMPTY = () -> 0;
    int value();
}
