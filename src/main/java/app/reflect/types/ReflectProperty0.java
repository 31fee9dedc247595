/*
 * Property read with no receiver: both get and its Getter0 act as zero-argument functions
 * returning V.
 */
package app.reflect.types;

import kotlin.jvm.functions.Function0;

public interface ReflectProperty0<V> extends ReflectPropertyAccessor<V>, Function0<V> {

    interface Getter0<V> extends ReflectPropertyAccessor.PropertyGetter<V>, Function0<V> {
    }

    V get();

    ReflectProperty0.Getter0<V> getGetter();
}
