/*
 * Encodes a Map.Entry by adding its key under MapKeys.keyField and then its value under
 * MapKeys.valueField to the encoder context; one shared instance is exposed.
 */
package app.barcode;

import java.io.IOException;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MapEntryEncoder implements ObjectEncoder {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object value, Object sink) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        ObjectEncoderContext taskResultSink = (ObjectEncoderContext) sink;
        taskResultSink.add(MapKeys.keyField, entry.getKey());
        taskResultSink.add(MapKeys.valueField, entry.getValue());
    }
}
