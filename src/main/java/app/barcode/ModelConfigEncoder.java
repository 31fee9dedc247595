/*
 * Exposes one shared ObjectEncoder whose encode takes a ModelFlags value; class loading also
 * pushes three ProtoAnnotation descriptors, tagged 1 to 3, through ParcelWriter.
 */
package app.barcode;

import writer.ParcelWriter;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import result.CryptoResult;

public final class ModelConfigEncoder implements ObjectEncoder {
    public static final ModelConfigEncoder INSTANCE;

    @Override
    public final void encode(Object value, Object sink) {
        ModelFlags modelFlags = (ModelFlags) value;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) sink;
        throw null;
    }

    static {
        // No descriptor is kept in a field, only INSTANCE. Each builder gets its tag before
        // build(), ViewInflater.builderFor yields the builder for the following tag, and the tag 3
        // result ends at ParcelWriter.finish.
        ModelConfigEncoder modelConfigEncoder = new ModelConfigEncoder();
        INSTANCE = modelConfigEncoder;
        CryptoResult builder = new CryptoResult();
        builder.tag = 1;
        CryptoResult builder2 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder.build()));
        builder2.tag = 2;
        CryptoResult builder3 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder2.build()));
        builder3.tag = 3;
        ParcelWriter.finish(ParcelWriter.describe(ProtoAnnotation.class, builder3.build()));
    }
}
