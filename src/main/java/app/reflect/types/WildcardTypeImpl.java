/*
 * Implements java.lang.reflect.WildcardType with at most one upper and one lower bound, where a
 * null upper bound stands for Object. Equality and hashing compare the bound arrays, so any
 * WildcardType with the same bounds is equal. The type name is rendered from the same two fields.
 */
package app.reflect.types;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

import app.barcode.ViewInflater;

public final class WildcardTypeImpl implements WildcardType, Type {
    /**
     * With both bounds null, the upper bounds read as Object, the lower bounds are empty and the
     * name is ?, so new WildcardTypeImpl(Object.class, null) equals it.
     */
    public static final WildcardTypeImpl STAR = new WildcardTypeImpl(null, null);
    public final Type lowerBound;
    public final Type upperBound;

    /**
     * The first argument is the upper bound and the second is the lower bound.
     */
    public WildcardTypeImpl(Type type, Type type2) {
        this.upperBound = type;
        this.lowerBound = type2;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z;
        if (!(obj instanceof WildcardType)) {
            z = false;
        } else {
            z = Arrays.equals(getUpperBounds(), ((WildcardType) obj).getUpperBounds()) && Arrays.equals(getLowerBounds(), ((WildcardType) obj).getLowerBounds());
        }
        return z;
    }

    @Override // java.lang.reflect.WildcardType
    public Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // A new array is built on each call, so a caller that changes it leaves this object
        // untouched.
        return type != null ? new Type[]{type} : new Type[0];
    }

    @Override // java.lang.reflect.WildcardType
    public Type[] getUpperBounds() {
        Type[] typeArr = new Type[1];
        Type type = this.upperBound;
        if (type == null) {
            type = Object.class;
        }
        typeArr[0] = type;
        return typeArr;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getUpperBounds()) ^ Arrays.hashCode(getLowerBounds());
    }

    @Override // java.lang.reflect.Type
    public String getTypeName() {
        // The lower bound takes priority: when both bounds are set, only ? super and the lower
        // bound are shown.
        if (this.lowerBound != null) {
            StringBuilder sb = ViewInflater.builderOf("? super ");
            sb.append(this.lowerBound.getTypeName());
            return sb.toString();
        } else if (this.upperBound == null || Intrinsics.areEqual(this.upperBound, Object.class)) {
            return "?";
        } else {
            // For example, an upper bound of Number.class gives ? extends java.lang.Number.
            StringBuilder sb2 = ViewInflater.builderOf("? extends ");
            sb2.append(this.upperBound.getTypeName());
            return sb2.toString();
        }
    }

    @Override
    public String toString() {
        return getTypeName();
    }
}
