/*
 * Describes a type by its classifier, argument projections, nullability mark and annotations.
 */
package app.reflect.types;

import java.util.List;

public interface ReflectType extends AnnotationsHolder {
    List<ReflectTypeProjection> getArguments();

    ReflectClassifier getClassifier();

    boolean isMarkedNullable();
}
