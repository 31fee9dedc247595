/*
 * Firebase ObjectEncoder for BarcodeEmptyHolder, used through the stateless INSTANCE. The static
 * block builds ModelFeature properties for tags 1 and 2.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ConfigEncoder11 implements ObjectEncoder {
    public static final ConfigEncoder11 INSTANCE = new ConfigEncoder11();

    static {
        // One field descriptor per tag.
        CryptoResult tag1 = new CryptoResult();
        tag1.tag = 1;
        // Each builder gets its tag before build(). The built value goes with ModelFeature.class
        // to ParcelWriter.property, and nextBuilder turns that result into the next tag's builder.
        CryptoResult tag2 = FragmentCategoriesTabBinding.nextBuilder(ParcelWriter.property(ModelFeature.class, tag1.build()));
        tag2.tag = 2;
        ParcelWriter.descriptor(ParcelWriter.property(ModelFeature.class, tag2.build()));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        BarcodeEmptyHolder barcodeEmptyHolder = (BarcodeEmptyHolder) value;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) context;
        throw null;
    }
}
