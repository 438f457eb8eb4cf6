/*
 * Holds the received event for subclasses, whose onEvent reads it through the protected field.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import net.minecraftforge.eventbus.api.Event;

public abstract class EventListenerBase<T extends Event> {
    
    protected final T event;

    public EventListenerBase(T event) {
        this.event = event;
    }

    public abstract void onEvent();
}
