/*
 * Firebase ObjectEncoder for EncodedType4, used through the stateless INSTANCE. The static block
 * builds ModelFeature properties for tags 1 to 5 and passes the last one to
 * ParcelWriter.descriptor.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ConfigEncoder5 implements ObjectEncoder {
    /**
     * Single shared instance, since the class keeps no per-call state.
     */
    public static final ConfigEncoder5 INSTANCE = new ConfigEncoder5();

    static {
        // One field descriptor per tag.
        CryptoResult tag1 = new CryptoResult();
        tag1.tag = 1;
        // Each builder gets its tag before build(). The built value goes with ModelFeature.class
        // to ParcelWriter.property, and nextBuilder turns that result into the next tag's builder.
        CryptoResult tag2 = FragmentCategoriesTabBinding.nextBuilder(ParcelWriter.property(ModelFeature.class, tag1.build()));
        tag2.tag = 2;
        CryptoResult tag3 = FragmentCategoriesTabBinding.nextBuilder(ParcelWriter.property(ModelFeature.class, tag2.build()));
        tag3.tag = 3;
        CryptoResult tag4 = FragmentCategoriesTabBinding.nextBuilder(ParcelWriter.property(ModelFeature.class, tag3.build()));
        tag4.tag = 4;
        CryptoResult tag5 = FragmentCategoriesTabBinding.nextBuilder(ParcelWriter.property(ModelFeature.class, tag4.build()));
        tag5.tag = 5;
        ParcelWriter.descriptor(ParcelWriter.property(ModelFeature.class, tag5.build()));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        // Passing any other value type fails here with ClassCastException.
        EncodedType4 encodedType4 = (EncodedType4) value;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) context;
        throw null;
    }
}
