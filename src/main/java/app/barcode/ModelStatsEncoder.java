/*
 * Exposes one shared ObjectEncoder whose encode takes a ScanResult value; loading the class runs
 * five ProtoAnnotation descriptors, tagged 1 to 5, through ParcelWriter.
 */
package app.barcode;

import writer.ParcelWriter;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import result.CryptoResult;

public final class ModelStatsEncoder implements ObjectEncoder {
    public static final ModelStatsEncoder INSTANCE;

    @Override
    public final void encode(Object value, Object sink) {
        ScanResult scanResult = (ScanResult) value;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) sink;
        throw null;
    }

    static {
        // INSTANCE is assigned before the chain runs. For each tag the code sets builder.tag,
        // builds, and wraps the result with ParcelWriter.describe and ProtoAnnotation.class, and
        // ViewInflater.builderFor then gives the next builder. After tag 5 the description goes to
        // ParcelWriter.finish instead.
        ModelStatsEncoder modelStatsEncoder = new ModelStatsEncoder();
        INSTANCE = modelStatsEncoder;
        CryptoResult builder = new CryptoResult();
        builder.tag = 1;
        CryptoResult builder2 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder.build()));
        builder2.tag = 2;
        CryptoResult builder3 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder2.build()));
        builder3.tag = 3;
        CryptoResult builder4 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder3.build()));
        builder4.tag = 4;
        CryptoResult builder5 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder4.build()));
        builder5.tag = 5;
        ParcelWriter.finish(ParcelWriter.describe(ProtoAnnotation.class, builder5.build()));
    }
}
