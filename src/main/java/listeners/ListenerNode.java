package listeners;

import deferred.LazyValue;
import deferred.Subscribable;

/**
 * Subscribers chained while a DeferredValue waits: the earlier ones get the value first, then the
 * one added.
 */
public final class ListenerNode implements Subscribable.Subscriber {
    public final Subscribable.Subscriber previous;
    public final Subscribable.Subscriber added;

    public ListenerNode(Subscribable.Subscriber previous, Subscribable.Subscriber added) {
        this.previous = previous;
        this.added = added;
    }

    @Override
    public void handle(LazyValue value) {
        previous.handle(value);
        added.handle(value);
    }
}
