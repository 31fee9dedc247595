package deferred;

/**
 * The value DeferredValue holds until the real one is set: it gives null.
 */
public final class UnsetValue implements LazyValue {
    public final int id;

    public UnsetValue(int id) {
        this.id = id;
    }

    @Override
    public Object get() {
        return null;
    }
}
