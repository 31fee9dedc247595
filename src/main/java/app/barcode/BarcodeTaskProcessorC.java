/*
 * ObjectEncoder singleton for BarcodeInputC. Class loading runs the static block, which builds a
 * chain of tagged properties and closes it with finish before creating INSTANCE.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeTaskProcessorC implements ObjectEncoder {
    public static final BarcodeTaskProcessorC INSTANCE;

    static {
        // Declares tags 1 to 4.
        CryptoResult result1 = new CryptoResult();
        result1.tag = 1;
        // Three nextTag calls join the four tags; each uses the property built from the tag just
        // before it.
        CryptoResult result2 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result1.build()));
        result2.tag = 2;
        CryptoResult result3 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result2.build()));
        result3.tag = 3;
        CryptoResult result4 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result3.build()));
        result4.tag = 4;
        // finish takes only the last wrapped property.
        ParcelWriter.finish(ParcelWriter.withProperty(ModelFeature.class, result4.build()));
        INSTANCE = new BarcodeTaskProcessorC();
    }

    @Override
    public void encode(Object object, Object object2) {
        // A value of another type throws ClassCastException at this cast.
        BarcodeInputC barcodeInputC = (BarcodeInputC) object;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) object2;
        throw null;
    }
}
