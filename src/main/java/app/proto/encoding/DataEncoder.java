/*
 * Encodes a Payload into a byte stream with encoders looked up by class. Builder collects object
 * and value encoders into two maps, where a later registration for the same class replaces the
 * earlier one. DataEncoder holds such maps plus a fallback, and encodeTo wraps the stream, the
 * maps and the fallback in an encoding context before handing the value to the object encoder
 * registered for Payload.
 */
package app.proto.encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.config.EncoderConfig;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import payload.Payload;

public final class DataEncoder {

    public static final class Builder implements EncoderConfig<Builder> {

        public static final NoEncoderFallback defaultEncoder = new NoEncoderFallback();

        private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();

        private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();

        @Override
        public <U> Builder registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder) {
            objectEncoders.put(type, encoder);
            return this;
        }

        @Override
        public <U> Builder registerEncoder(Class<U> type, ValueEncoder<? super U> encoder) {
            valueEncoders.put(type, encoder);
            return this;
        }
    }

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;

    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;

    public final ObjectEncoder<Object> fallbackEncoder;


    /**
     * The maps are stored by reference, so later changes to them are seen by this encoder.
     */
    public DataEncoder(
            HashMap objectEncoders,
            HashMap valueEncoders,
            NoEncoderFallback fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * The lookup uses the exact key Payload.class, so an encoder registered under a supertype is
     * not found, and its absence raises EncodingException before anything is written.
     */
    public final void encodeTo(Payload value, ByteArrayOutputStream out)
            throws IOException {
        com.google.firebase.encoders.proto.b_2 ctx =
                new com.google.firebase.encoders.proto.b_2(out, objectEncoders, valueEncoders, fallbackEncoder);

        Map encoders = objectEncoders;
        ObjectEncoder encoder = (ObjectEncoder) encoders.get(Payload.class);
        if (encoder == null) {
            throw new EncodingException(
                    "No encoder for " + Payload.class);
        } else {
            encoder.encode(value, ctx);
        }
    }
}
