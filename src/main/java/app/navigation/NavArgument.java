/*
 * Describes one navigation argument: its NavType, whether null is allowed, and an optional default
 * value. The constructor rejects inconsistent combinations. equals and hashCode compare all four
 * fields, so arguments can be matched by value.
 */
package app.navigation;

import app.barcode.FragmentCategoriesTabBinding;

import androidx.navigation.NavType;

import kotlin.jvm.internal.Intrinsics;

public final class NavArgument {
    public final boolean defaultPresent;
    public final Object defaultValue;
    public final boolean nullable;
    public final NavType<Object> type;

    public NavArgument(NavType<Object> type, boolean nullable, Object defaultValue, boolean defaultPresent) {
        int valid = 1;
        // First check: a nullable argument needs a type that allows null. If it does not, the
        // outer branch is skipped and the "does not allow nullable values" exception is thrown.
        if (type.isNullableAllowed() || !nullable) {
            // Second check: a non-nullable argument that declares a default must not use null as
            // that default. For example, nullable=false, defaultPresent=true and defaultValue=null
            // throws, while defaultPresent=false with a null value is accepted.
            if (!nullable && defaultPresent && defaultValue == null) {
                valid = 0;
            }
            if (valid == 0) {
                StringBuilder builder = FragmentCategoriesTabBinding.newBuilder("Argument with type ");
                builder.append(type.getName());
                builder.append(" has null value but is not nullable.");
                throw new IllegalArgumentException(builder.toString().toString());
            }
            this.type = type;
            this.nullable = nullable;
            this.defaultValue = defaultValue;
            this.defaultPresent = defaultPresent;
            return;
        }
        String message = Intrinsics.stringPlus(type.getName(), " does not allow nullable values");
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj != null && Intrinsics.areEqual(NavArgument.class, obj.getClass())) {
                NavArgument navArgument = (NavArgument) obj;
                if (this.nullable != navArgument.nullable) {
                    return false;
                }
                if (this.defaultPresent != navArgument.defaultPresent) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.type, navArgument.type)) {
                    return false;
                }
                Object value = this.defaultValue;
                Object otherValue = navArgument.defaultValue;
                // Null-safe comparison: two null defaults are equal, and a null default never
                // equals a non-null one.
                if (value != null) {
                    equal = Intrinsics.areEqual(value, otherValue);
                } else if (otherValue != null) {
                    equal = false;
                }
                return equal;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds type, nullable and defaultPresent with 31, then adds the default value (0 when
        // null), covering the same fields equals checks.
        int hashCode = (((this.nullable ? 1 : 0) + (this.type.hashCode() * 31)) * 31) + (this.defaultPresent ? 1 : 0);
        Object obj = this.defaultValue;
        return (hashCode * 31) + (obj != null ? obj.hashCode() : 0);
    }
}
