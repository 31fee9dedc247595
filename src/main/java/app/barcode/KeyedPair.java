/*
 * Pair of a zzko value and an Integer index, taken from a KeyedPairBuilder and compared by value.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.zzko;

import kotlin.jvm.internal.Intrinsics;
import pairs.KeyedPairBuilder;

import java.util.Arrays;

public final class KeyedPair {
    public final zzko value;
    public final Integer index;

    public KeyedPair(KeyedPairBuilder pair) {
        // Both casts fail with ClassCastException if the builder holds other types.
        this.value = (zzko) pair.value;
        this.index = (Integer) pair.index;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyedPair)) {
            return false;
        }
        KeyedPair fieldVerifier = (KeyedPair) obj;
        return Intrinsics.areEqual(this.value, fieldVerifier.value) && Intrinsics.areEqual(this.index, fieldVerifier.index) && Intrinsics.areEqual(null, null) && Intrinsics.areEqual(null, null);
    }

    public final int hashCode() {
        // Uses the same value and index that equals compares, so equal pairs hash alike.
        return Arrays.hashCode(new Object[]{this.value, this.index, null, null});
    }
}
