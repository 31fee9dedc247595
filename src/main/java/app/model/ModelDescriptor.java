/*
 * Abstract base whose toString, equals and hashCode are final, so subclasses cannot replace them.
 * toString passes the labels modelName, baseModel and modelType to a FilterItemBinding helper in
 * that order and returns its text.
 */
package app.model;

import com.google.mlkit.common.sdkinternal.model.BaseModel;

import helper.FilterItemBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.EnumMap;

public abstract class ModelDescriptor {
    static {
        new EnumMap<>(BaseModel.class);
        new EnumMap<>(BaseModel.class);
    }

    @Override
    public final String toString() {
        FilterItemBinding helper = new FilterItemBinding(0);
        helper.append("modelName");
        helper.append("baseModel");
        helper.append("modelType");
        return helper.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Null and objects of other types fail instanceof here and compare unequal.
        if (!(obj instanceof ModelDescriptor)) {
            return false;
        }
        return Intrinsics.areEqual(null, null) && Intrinsics.areEqual(null, null) && Intrinsics.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, null, null});
    }
}
