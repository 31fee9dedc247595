/*
 * ObjectEncoder singleton whose encode takes BarcodeInputN values. Loading the class runs the
 * static block, which chains tagged properties and closes them with finish before INSTANCE is set.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeTaskProcessorO implements ObjectEncoder {
    public static final BarcodeTaskProcessorO INSTANCE;

    static {
        // Declares tags 1 to 4.
        CryptoResult result1 = new CryptoResult();
        result1.tag = 1;
        // Three nextTag calls join the four tags, each built from the one before.
        CryptoResult result2 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result1.build()));
        result2.tag = 2;
        CryptoResult result3 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result2.build()));
        result3.tag = 3;
        CryptoResult result4 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result3.build()));
        result4.tag = 4;
        // finish is given the wrapped property for tag 4.
        ParcelWriter.finish(ParcelWriter.withProperty(ModelFeature.class, result4.build()));
        INSTANCE = new BarcodeTaskProcessorO();
    }

    @Override
    public void encode(Object object, Object object2) {
        // Values that are not BarcodeInputN throw ClassCastException.
        BarcodeInputN barcodeInputN = (BarcodeInputN) object;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) object2;
        throw null;
    }
}
