package app.proto.encoding;

import java.io.IOException;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * An {@link ObjectEncoder} for {@link Map.Entry} which is meant to be used internally to
 * encode entries of a map.
 */
public final class MapEntryEncoder implements ObjectEncoder<Map.Entry<Object, Object>> {

  /**
   * Writes the key before the value, each under a separate b_2 constant; null keys or values are
   * passed through unchanged.
   */
  @Override
  public final void encode(Map.Entry<Object, Object> entry, ObjectEncoderContext ctx) throws IOException {
    ctx.add(com.google.firebase.encoders.proto.b_2.g, entry.getKey());
    ctx.add(com.google.firebase.encoders.proto.b_2.h, entry.getValue());
  }
}
