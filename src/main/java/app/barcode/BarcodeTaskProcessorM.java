/*
 * ObjectEncoder singleton whose encode takes BarcodeFormatKey values rather than a BarcodeInput
 * type. Its static block runs once on class load, chains tagged properties, closes them with
 * finish and then creates INSTANCE.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeTaskProcessorM implements ObjectEncoder {
    public static final BarcodeTaskProcessorM INSTANCE;

    static {
        // Declares tags 1 to 5.
        CryptoResult result1 = new CryptoResult();
        result1.tag = 1;
        // Four nextTag calls link the five tags; each uses the built and wrapped property of the
        // tag before it.
        CryptoResult result2 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result1.build()));
        result2.tag = 2;
        CryptoResult result3 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result2.build()));
        result3.tag = 3;
        CryptoResult result4 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result3.build()));
        result4.tag = 4;
        CryptoResult result5 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result4.build()));
        result5.tag = 5;
        // finish receives only the wrapped property for tag 5.
        ParcelWriter.finish(ParcelWriter.withProperty(ModelFeature.class, result5.build()));
        INSTANCE = new BarcodeTaskProcessorM();
    }

    @Override
    public void encode(Object object, Object object2) {
        // An object that is not a BarcodeFormatKey throws ClassCastException here.
        BarcodeFormatKey barcodeFormatKey = (BarcodeFormatKey) object;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) object2;
        throw null;
    }
}
