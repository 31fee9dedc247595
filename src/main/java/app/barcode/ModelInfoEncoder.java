/*
 * Exposes one shared ObjectEncoder for ModelInfo values; a static block runs three ProtoAnnotation
 * descriptors, tagged 1 to 3, through ParcelWriter when the class loads.
 */
package app.barcode;

import writer.ParcelWriter;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import result.CryptoResult;

public final class ModelInfoEncoder implements ObjectEncoder {
    public static final ModelInfoEncoder INSTANCE;

    @Override
    public final void encode(Object value, Object sink) {
        ModelInfo modelInfo = (ModelInfo) value;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) sink;
        throw null;
    }

    static {
        // Each tag is set on its builder before build(), and the next builder comes from
        // ViewInflater.builderFor on the previous description, so the steps must run in tag order;
        // the tag 3 description goes to ParcelWriter.finish.
        ModelInfoEncoder modelInfoEncoder = new ModelInfoEncoder();
        INSTANCE = modelInfoEncoder;
        CryptoResult builder = new CryptoResult();
        builder.tag = 1;
        CryptoResult builder2 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder.build()));
        builder2.tag = 2;
        CryptoResult builder3 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder2.build()));
        builder3.tag = 3;
        ParcelWriter.finish(ParcelWriter.describe(ProtoAnnotation.class, builder3.build()));
    }
}
