/*
 * Callable property base that exposes a getter. PropertyOwner links an accessor back to its
 * property, and PropertyGetter combines that link with ReflectFunction.
 */
package app.reflect.types;

public interface ReflectPropertyAccessor<V> extends ReflectCallable<V> {

    interface PropertyGetter<V> extends ReflectPropertyAccessor.PropertyOwner<V>, ReflectFunction<V> {
    }

    interface PropertyOwner<V> {
        ReflectPropertyAccessor<V> getProperty();
    }

    ReflectPropertyAccessor.PropertyGetter<V> getGetter();
}
