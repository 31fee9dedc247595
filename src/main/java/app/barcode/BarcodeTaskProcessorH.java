/*
 * ObjectEncoder singleton whose encode accepts BarcodeInputI values. Its static block chains
 * tagged properties once, on class load, before INSTANCE is set.
 */
package app.barcode;

import writer.ParcelWriter;
import result.CryptoResult;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeTaskProcessorH implements ObjectEncoder {
    public static final BarcodeTaskProcessorH INSTANCE;

    static {
        // Declares tags 1 to 3.
        CryptoResult result1 = new CryptoResult();
        result1.tag = 1;
        // Two nextTag calls join the three tags, each fed by the previous tag's built property.
        CryptoResult result2 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result1.build()));
        result2.tag = 2;
        CryptoResult result3 = FragmentCategoriesTabBinding.nextTag(ParcelWriter.withProperty(ModelFeature.class, result2.build()));
        result3.tag = 3;
        ParcelWriter.finish(ParcelWriter.withProperty(ModelFeature.class, result3.build()));
        INSTANCE = new BarcodeTaskProcessorH();
    }

    @Override
    public void encode(Object object, Object object2) {
        // Values that are not BarcodeInputI throw ClassCastException.
        BarcodeInputI barcodeInputI = (BarcodeInputI) object;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) object2;
        throw null;
    }
}
