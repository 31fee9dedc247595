/*
 * ObjectEncoder singleton for BarcodeInputK. Its static block runs once on class load, chains
 * tagged properties in ascending order and closes them with finish before creating INSTANCE.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeTaskProcessorK implements ObjectEncoder {
    public static final BarcodeTaskProcessorK INSTANCE;

    static {
        // Declares tags 1 to 5.
        CryptoResult result1 = new CryptoResult();
        result1.tag = 1;
        // Four nextTag calls link the five tags. Each call takes the property built and wrapped
        // for the tag just before it, so the tag must be set first.
        CryptoResult result2 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result1.build()));
        result2.tag = 2;
        CryptoResult result3 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result2.build()));
        result3.tag = 3;
        CryptoResult result4 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result3.build()));
        result4.tag = 4;
        CryptoResult result5 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result4.build()));
        result5.tag = 5;
        // finish gets the wrapped property for tag 5 only.
        ParcelWriter.finish(ParcelWriter.withProperty(ModelFeature.class, result5.build()));
        INSTANCE = new BarcodeTaskProcessorK();
    }

    @Override
    public void encode(Object object, Object object2) {
        // A value that is not a BarcodeInputK throws ClassCastException.
        BarcodeInputK barcodeInputK = (BarcodeInputK) object;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) object2;
        throw null;
    }
}
