package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.zzko;

import objects.ObjectsUtil;
import pairs.KeyedPairBuilder;

import java.util.Arrays;

public final class KeyedPair {
    public final zzko value;
    public final Integer index;

    public KeyedPair(KeyedPairBuilder pair) {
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
        // The two null comparisons are always true, so equality depends only on value and index.
        return ObjectsUtil.equal(this.value, fieldVerifier.value) && ObjectsUtil.equal(this.index, fieldVerifier.index) && ObjectsUtil.equal(null, null) && ObjectsUtil.equal(null, null);
    }

    public final int hashCode() {
        // The two null slots change the hash value but keep it consistent with equals, since they
        // are always null.
        return Arrays.hashCode(new Object[]{this.value, this.index, null, null});
    }
}
