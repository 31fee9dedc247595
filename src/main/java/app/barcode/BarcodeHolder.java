/*
 * Value wrapper for the zzcc options taken from a BarcodeBuilder; equality and hashing depend on
 * those options alone.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcc;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import builders.BarcodeBuilder;

public final class BarcodeHolder {
    public final zzcc options;

    public BarcodeHolder(BarcodeBuilder builder) {
        // The cast throws ClassCastException if the builder's options are not a zzcc.
        this.options = (zzcc) builder.options;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BarcodeHolder)) {
            return false;
        }
        BarcodeHolder other = (BarcodeHolder) object;
        return Intrinsics.areEqual(this.options, other.options);
    }

    @Override
    public final int hashCode() {
        // With null options this yields 31, the Arrays.hashCode result for a single null element.
        return Arrays.hashCode(new Object[]{this.options});
    }
}
