/*
 * Marks a callable that is also a Kotlin Function of the same result type.
 */
package app.reflect.types;

import kotlin.Function;

public interface ReflectFunction<R> extends ReflectCallable<R>, Function<R> {
}
