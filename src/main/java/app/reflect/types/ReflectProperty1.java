/*
 * Property read from a receiver of type T: both get and its Getter1 are one-argument functions
 * returning V.
 */
package app.reflect.types;

import kotlin.jvm.functions.Function1;

public interface ReflectProperty1<T, V> extends ReflectPropertyAccessor<V>, Function1<T, V> {

    interface Getter1<T, V> extends ReflectPropertyAccessor.PropertyGetter<V>, Function1<T, V> {
    }

    V get(T t);

    ReflectProperty1.Getter1<T, V> getGetter();
}
