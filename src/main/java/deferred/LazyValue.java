package deferred;

/**
 * A value that is produced when it is first asked for.
 */
public interface LazyValue<T> {
    T get();
}
