/*
 * Exposes one shared ObjectEncoder whose encode takes a ModelStats value; its static block
 * describes two ProtoAnnotation fields, tagged 1 and 2.
 */
package app.barcode;

import writer.ParcelWriter;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import result.CryptoResult;

public final class ModelFlagsEncoder implements ObjectEncoder {
    public static final ModelFlagsEncoder INSTANCE;

    @Override
    public final void encode(Object value, Object sink) {
        ModelStats modelStats = (ModelStats) value;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) sink;
        throw null;
    }

    static {
        // The tag 1 description goes to ViewInflater.builderFor to get the tag 2 builder, and that
        // builder's description goes to ParcelWriter.finish; adding a tag means another builderFor
        // step before finish.
        ModelFlagsEncoder modelFlagsEncoder = new ModelFlagsEncoder();
        INSTANCE = modelFlagsEncoder;
        CryptoResult builder = new CryptoResult();
        builder.tag = 1;
        CryptoResult builder2 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder.build()));
        builder2.tag = 2;
        ParcelWriter.finish(ParcelWriter.describe(ProtoAnnotation.class, builder2.build()));
    }
}
