/*
 * Implements java.lang.reflect.GenericArrayType around a single component type, with equality,
 * hashing and the type name all derived from that component.
 */
package app.reflect.types;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Type {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        Intrinsics.checkNotNullParameter(type, "elementType");
        this.componentType = type;
    }

    @Override
    public boolean equals(Object obj) {
        // Any GenericArrayType with an equal component counts as equal, so hashCode below uses
        // only the component's hash to stay consistent with this.
        if (obj instanceof GenericArrayType) {
            return Intrinsics.areEqual(this.componentType, ((GenericArrayType) obj).getGenericComponentType());
        }
        return false;
    }

    @Override // java.lang.reflect.GenericArrayType
    public Type getGenericComponentType() {
        return this.componentType;
    }

    @Override // java.lang.reflect.Type
    public String getTypeName() {
        // For example, a component of String.class gives java.lang.String[].
        return this.componentType.getTypeName() + "[]";
    }

    @Override
    public int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public String toString() {
        return getTypeName();
    }
}
