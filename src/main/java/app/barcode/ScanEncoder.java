/*
 * Exposes one shared ObjectEncoder for ScanData values; when the class loads it chains four
 * ProtoAnnotation descriptors, tagged 1 to 4, through ParcelWriter.
 */
package app.barcode;

import writer.ParcelWriter;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import result.CryptoResult;

public final class ScanEncoder implements ObjectEncoder {
    public static final ScanEncoder INSTANCE;

    @Override
    public final void encode(Object value, Object sink) {
        ScanData scanData = (ScanData) value;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) sink;
        throw null;
    }

    static {
        // Every builder after the first comes from ViewInflater.builderFor, so tags 1 to 4 are
        // described strictly in order. The tag 4 description goes to ParcelWriter.finish rather
        // than to another builderFor.
        ScanEncoder scanEncoder = new ScanEncoder();
        INSTANCE = scanEncoder;
        CryptoResult builder = new CryptoResult();
        builder.tag = 1;
        CryptoResult builder2 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder.build()));
        builder2.tag = 2;
        CryptoResult builder3 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder2.build()));
        builder3.tag = 3;
        CryptoResult builder4 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder3.build()));
        builder4.tag = 4;
        ParcelWriter.finish(ParcelWriter.describe(ProtoAnnotation.class, builder4.build()));
    }
}
