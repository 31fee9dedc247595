/*
 * Property contract that adds a Setter, which is both a Getter and a two-argument function of
 * receiver and value, plus setValue.
 */
package app.reflect.types;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public interface MutableReflectProperty<T, V> extends ReflectProperty1<T, V>, ReflectGetterProperty<V> {

    interface Setter<T, V> extends ReflectGetterProperty.Getter<V>, Function2<T, V, Unit> {
    }

    MutableReflectProperty.Setter<T, V> getSetter();

    void setValue(T t, V v);
}
