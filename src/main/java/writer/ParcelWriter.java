package writer;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the property sets of the encoders' field descriptors: each field carries its annotations
 * (the protobuf tag) keyed by annotation type.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    /** A field's properties holding [value] under [type]. */
    public static Map<Class<?>, Annotation> withProperty(Class<? extends Annotation> type, Annotation value) {
        Map<Class<?>, Annotation> properties = new HashMap<>();
        properties.put(type, value);
        return properties;
    }

    public static Map<Class<?>, Annotation> property(Class<? extends Annotation> type, Annotation value) {
        return withProperty(type, value);
    }

    public static Map<Class<?>, Annotation> describe(Class<? extends Annotation> type, Annotation value) {
        return withProperty(type, value);
    }

    /** The finished, read-only properties of a field. */
    public static Map<Class<?>, Annotation> finish(Map<Class<?>, Annotation> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public static Map<Class<?>, Annotation> descriptor(Map<Class<?>, Annotation> properties) {
        return finish(properties);
    }
}
