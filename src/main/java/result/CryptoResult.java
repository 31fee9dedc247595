package result;

import app.barcode.ProtobufImpl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

/**
 * Builder of one encoder field's protobuf annotation (ModelFeature): the caller sets the field's
 * tag, then build() gives the annotation with that tag and the default int encoding.
 */
public final class CryptoResult {
    public int tag;
    private final zzfd intEncoding = zzfd.zza;

    public ProtobufImpl build() {
        return new ProtobufImpl(this.tag, this.intEncoding);
    }
}
