/*
 * ObjectEncoder singleton for BarcodeInputB, whose static block chains its tagged properties once
 * before INSTANCE exists.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeTaskProcessorB implements ObjectEncoder {
    public static final BarcodeTaskProcessorB INSTANCE;

    static {
        // Declares tags 1 to 2.
        CryptoResult result1 = new CryptoResult();
        result1.tag = 1;
        // The single nextTag call links tag 1's built property to the object that carries tag 2.
        CryptoResult result2 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result1.build()));
        result2.tag = 2;
        ParcelWriter.finish(ParcelWriter.withProperty(ModelFeature.class, result2.build()));
        INSTANCE = new BarcodeTaskProcessorB();
    }

    @Override
    public void encode(Object object, Object object2) {
        // Casting fails with ClassCastException when the value is not a BarcodeInputB.
        BarcodeInputB barcodeInputB = (BarcodeInputB) object;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) object2;
        throw null;
    }
}
