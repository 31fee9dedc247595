/*
 * Exposes one shared ObjectEncoder for EventData values; loading the class also runs four
 * ProtoAnnotation descriptors, tagged 1 to 4, through ParcelWriter.
 */
package app.barcode;

import writer.ParcelWriter;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import result.CryptoResult;

public final class EventEncoder implements ObjectEncoder {
    public static final EventEncoder INSTANCE;

    @Override
    public final void encode(Object value, Object sink) {
        EventData eventData = (EventData) value;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) sink;
        throw null;
    }

    static {
        // INSTANCE is set first. Each step sets a tag, builds, and passes the result with
        // ProtoAnnotation.class to ParcelWriter.describe; ViewInflater.builderFor then turns that
        // result into the next tag's builder, and the tag 4 result goes to ParcelWriter.finish.
        EventEncoder eventEncoder = new EventEncoder();
        INSTANCE = eventEncoder;
        CryptoResult builder = new CryptoResult();
        builder.tag = 1;
        CryptoResult builder2 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder.build()));
        builder2.tag = 2;
        CryptoResult builder3 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder2.build()));
        builder3.tag = 3;
        CryptoResult builder4 = ViewInflater.builderFor(ParcelWriter.describe(ProtoAnnotation.class, builder3.build()));
        builder4.tag = 4;
        ParcelWriter.finish(ParcelWriter.describe(ProtoAnnotation.class, builder4.build()));
    }
}
