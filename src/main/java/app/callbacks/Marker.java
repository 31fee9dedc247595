package app.callbacks;

import deferred.LazyValue;
import deferred.Subscribable;

/**
 * A subscriber that does nothing with the value: DeferredValue's NO_OP (made with id 7), the
 * starting point that later subscribers are chained to.
 */
public final class Marker implements Subscribable.Subscriber {
    public final int id;

    public Marker(int id) {
        this.id = id;
    }

    @Override
    public void handle(LazyValue value) {
    }
}
