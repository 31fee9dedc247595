/*
 * Property accessor whose getSetter returns a Getter, which is an owner-linked function with a
 * Unit result.
 */
package app.reflect.types;

import kotlin.Unit;

public interface ReflectGetterProperty<V> extends ReflectPropertyAccessor<V> {

    interface Getter<V> extends ReflectPropertyAccessor.PropertyOwner<V>, ReflectFunction<Unit> {
    }

    ReflectGetterProperty.Getter<V> getSetter();
}
