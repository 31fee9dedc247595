/*
 * Holds a value that may arrive later and lets subscribers receive it. subscribe hands the value
 * over at once if one is set; otherwise it queues the subscriber on a linked list of pending
 * listeners. Because value is volatile, the unlocked first read sees a published value, and the
 * lock then repeats the UNSET test before queueing. get delegates to whichever LazyValue is
 * currently held.
 */
package deferred;

import app.callbacks.Marker;

import deferred.LazyValue;
import deferred.Subscribable;

import listeners.ListenerNode;

public final class DeferredValue<T> implements LazyValue<T>, Subscribable<T> {

    public static final Marker NO_OP = new Marker(7);

    // Held in "value" while no real value has been set yet.
    public static final UnsetValue UNSET = new UnsetValue(1);

    public volatile LazyValue<T> value;

    public Subscribable.Subscriber<T> pending;

    public DeferredValue(Marker pending, LazyValue value) {
        this.pending = pending;
        this.value = value;
    }

    @Override
    public final void subscribe(Subscriber<T> subscriber) {
        LazyValue<T> local = value;
        if (local != UNSET) {
            subscriber.handle(
                    local
            );
            return;
        }
        synchronized (this) {
            local = value;
            if (local == UNSET) {
                // Queue the subscriber until the value arrives.
                pending = new ListenerNode(pending, subscriber);
                // Clearing local marks the subscriber as queued, so the delivery below is skipped.
                local = null;
            }
        }
        if (local != null) {
            subscriber.handle(
                    local
            );
        }
    }

    @Override
    public final T get() {
        return value.get();
    }
}
