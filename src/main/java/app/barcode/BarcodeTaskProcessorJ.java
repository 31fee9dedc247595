/*
 * ObjectEncoder singleton for BarcodeInputJ. Its static block runs once on class load: it sets a
 * tag on each CryptoResult, builds and wraps it with ModelFeature, and passes it to nextTag to get
 * the next one. The chain ends with finish, and only then is INSTANCE created.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeTaskProcessorJ implements ObjectEncoder {
    public static final BarcodeTaskProcessorJ INSTANCE;

    static {
        // Declares tags 1 to 9.
        CryptoResult result1 = new CryptoResult();
        result1.tag = 1;
        // With nine tags there are eight nextTag calls, one between each pair of consecutive tags.
        // Every tag must be set before its build(), since the next call consumes the built result.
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
        CryptoResult result8 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result7.build()));
        result8.tag = 8;
        CryptoResult result9 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result8.build()));
        result9.tag = 9;
        // finish receives only the wrapped property for tag 9, after the whole chain exists.
        ParcelWriter.finish(ParcelWriter.withProperty(ModelFeature.class, result9.build()));
        INSTANCE = new BarcodeTaskProcessorJ();
    }

    @Override
    public void encode(Object object, Object object2) {
        // A value of any other type throws ClassCastException at this cast.
        BarcodeInputJ barcodeInputJ = (BarcodeInputJ) object;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) object2;
        throw null;
    }
}
