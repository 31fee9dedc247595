package deferred;

/**
 * A value that may arrive later: a subscriber is called with it once it is there.
 */
public interface Subscribable<T> {

    void subscribe(Subscriber<T> subscriber);

    interface Subscriber<T> {
        void handle(LazyValue<T> value);
    }
}
