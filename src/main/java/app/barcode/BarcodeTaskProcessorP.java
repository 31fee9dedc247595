/*
 * ObjectEncoder singleton whose encode takes BarcodeInputO values. Its static block runs once on
 * class load and sets up tagged properties before INSTANCE is created.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeTaskProcessorP implements ObjectEncoder {
    public static final BarcodeTaskProcessorP INSTANCE;

    static {
        // Declares tags 1 to 6.
        CryptoResult result1 = new CryptoResult();
        result1.tag = 1;
        // Five nextTag calls link the six tags. Each tag is set before build(), and each call
        // consumes the previous tag's wrapped property, so the order must stay ascending.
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
        // finish receives the last wrapped property and runs before INSTANCE is assigned.
        ParcelWriter.finish(ParcelWriter.withProperty(ModelFeature.class, result6.build()));
        INSTANCE = new BarcodeTaskProcessorP();
    }

    @Override
    public void encode(Object object, Object object2) {
        // A first argument of another type throws ClassCastException here.
        BarcodeInputO barcodeInputO = (BarcodeInputO) object;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) object2;
        throw null;
    }
}
