/*
 * Property contract combining member, classifier and annotations with a value, a visibility name
 * and const, final, lateinit and suspend flags.
 */
package app.reflect.types;

public interface ReflectProperty<T> extends ReflectMember, AnnotationsHolder, ReflectClassifier {
    boolean equalsValue(Object obj);

    @Override
    int hashCode();

    boolean isConst();

    boolean isFinal();

    boolean isLateinit();

    boolean isSuspend();

    T getValue();

    String getVisibilityName();
}
