/*
 * Holds one value of type T behind getValue and setValue, and gives subclasses two hooks,
 * beforeChange and afterChange, that setValue runs around each assignment; the property accessor
 * passed in is only null-checked here and then handed to the hooks.
 */
package app.delegate;

import app.reflect.types.ReflectPropertyAccessor;

import kotlin.jvm.internal.Intrinsics;

public abstract class ObservableProperty<T> {
    public T value;

    public ObservableProperty(T t) {
        this.value = t;
    }

    /**
     * Does nothing beyond the null check by default; subclasses override it to react once the new
     * value is in place.
     */
    public void afterChange(Object oldValue, Object newValue, ReflectPropertyAccessor property) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    public void beforeChange(ReflectPropertyAccessor property) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    public final Object getValue(ReflectPropertyAccessor property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    public final void setValue(Object value, ReflectPropertyAccessor property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The old value is read before beforeChange runs, so afterChange gets the value held at
        // entry even if beforeChange writes to value.
        T t = this.value;
        beforeChange(property);
        this.value = (T) value;
        afterChange(t, value, property);
    }
}
