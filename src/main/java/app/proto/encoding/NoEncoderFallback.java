package app.proto.encoding;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** The default encoder for {@link DataEncoder}, which always fails encoding. */
public final class NoEncoderFallback implements ObjectEncoder<Object> {
  @Override
  public final void encode(Object o, ObjectEncoderContext ctx) {
    // A null o fails with NullPointerException instead; anonymous classes report "null" as their
    // name.
    throw new EncodingException(
        "Couldn't find encoder for type " + o.getClass().getCanonicalName());
  }
}
