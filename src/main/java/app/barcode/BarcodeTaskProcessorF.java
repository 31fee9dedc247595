/*
 * ObjectEncoder singleton for BarcodeInputF. Loading the class runs the static block, which builds
 * a chain of tagged properties, closes it with finish and then creates INSTANCE.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeTaskProcessorF implements ObjectEncoder {
    public static final BarcodeTaskProcessorF INSTANCE;

    static {
        // Declares tags 1 to 4.
        CryptoResult result1 = new CryptoResult();
        result1.tag = 1;
        // Three nextTag calls link the four tags, each built from the one before it.
        CryptoResult result2 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result1.build()));
        result2.tag = 2;
        CryptoResult result3 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result2.build()));
        result3.tag = 3;
        CryptoResult result4 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result3.build()));
        result4.tag = 4;
        // finish is given the last wrapped property, for tag 4.
        ParcelWriter.finish(ParcelWriter.withProperty(ModelFeature.class, result4.build()));
        INSTANCE = new BarcodeTaskProcessorF();
    }

    @Override
    public void encode(Object object, Object object2) {
        // A value that is not a BarcodeInputF throws ClassCastException.
        BarcodeInputF barcodeInputF = (BarcodeInputF) object;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) object2;
        throw null;
    }
}
