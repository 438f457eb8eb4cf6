// Stand-in for net.minecraftforge.eventbus.api.Event: base event with a cancel flag (for @Cancelable events).
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to cancel a non cancelable event: " + getClass().getName());
        }
        canceled = cancel;
    }
}
