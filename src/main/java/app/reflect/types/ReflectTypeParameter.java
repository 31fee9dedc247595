/*
 * Describes a type parameter by its name, upper bounds and Kotlin variance.
 */
package app.reflect.types;

import java.util.List;

import kotlin.reflect.KVariance;

public interface ReflectTypeParameter extends ReflectClassifier {
    String getName();

    List<ReflectType> getUpperBounds();

    KVariance getVariance();
}
