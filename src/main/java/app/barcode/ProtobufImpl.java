/*
 * Hand-built instance of the ModelFeature annotation type. It holds a tag and a zzfd int encoding,
 * and derives equality, hashing and text from both.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

public final class ProtobufImpl implements ModelFeature {
    public final int tag;
    public final zzfd intEncoding;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModelFeature)) {
            return false;
        }
        ModelFeature model1 = (ModelFeature) obj;
        return this.tag == ((ProtobufImpl) model1).tag && this.intEncoding.equals(((ProtobufImpl) model1).intEncoding);
    }

    public ProtobufImpl(int tag, zzfd intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public final Class annotationType() {
        return ModelFeature.class;
    }

    @Override
    public final int hashCode() {
        // Each member's hash is XORed with its own fixed constant, and the two results are added.
        // For example, tag 1 gives 1 ^ 0xde0d66 = 0xde0d67 as the first term.
        return (this.tag ^ 0xde0d66) + (this.intEncoding.hashCode() ^ 0x79ad669e);
    }

    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + String.valueOf(this.intEncoding) + ")";
    }
}
