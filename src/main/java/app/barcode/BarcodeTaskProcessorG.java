/*
 * ObjectEncoder singleton for BarcodeInputG; its static block chains tagged properties once,
 * before INSTANCE is set.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeTaskProcessorG implements ObjectEncoder {
    public static final BarcodeTaskProcessorG INSTANCE;

    static {
        // Declares tags 1 to 2.
        CryptoResult result1 = new CryptoResult();
        result1.tag = 1;
        // One nextTag call turns tag 1's built property into the carrier for tag 2.
        CryptoResult result2 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result1.build()));
        result2.tag = 2;
        ParcelWriter.finish(ParcelWriter.withProperty(ModelFeature.class, result2.build()));
        INSTANCE = new BarcodeTaskProcessorG();
    }

    @Override
    public void encode(Object object, Object object2) {
        // Other value types throw ClassCastException here.
        BarcodeInputG barcodeInputG = (BarcodeInputG) object;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) object2;
        throw null;
    }
}
