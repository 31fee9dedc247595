/*
 * ObjectEncoder singleton for BarcodeInputE. The static block runs once when the class loads,
 * builds a chain of tagged properties and closes it with finish, and only then creates INSTANCE.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeTaskProcessorE implements ObjectEncoder {
    public static final BarcodeTaskProcessorE INSTANCE;

    static {
        // Declares tags 1 to 7.
        CryptoResult result1 = new CryptoResult();
        result1.tag = 1;
        // Six nextTag calls join the seven tags. Each tag is assigned before build(), and each
        // call consumes the property built from the tag just before it, so reordering these lines
        // changes the chain.
        CryptoResult result2 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result1.build()));
        result2.tag = 2;
        CryptoResult result3 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result2.build()));
        result3.tag = 3;
        CryptoResult result4 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result3.build()));
        result4.tag = 4;
        CryptoResult result5 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result4.build()));
        result5.tag = 5;
        CryptoResult result6 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result5.build()));
        result6.tag = 6;
        CryptoResult result7 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result6.build()));
        result7.tag = 7;
        // finish receives only the wrapped property for tag 7.
        ParcelWriter.finish(ParcelWriter.withProperty(ModelFeature.class, result7.build()));
        INSTANCE = new BarcodeTaskProcessorE();
    }

    @Override
    public void encode(Object object, Object object2) {
        // The value must be a BarcodeInputE and the sink an ObjectEncoderContext, otherwise
        // ClassCastException is thrown.
        BarcodeInputE barcodeInputE = (BarcodeInputE) object;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) object2;
        throw null;
    }
}
