/*
 * Named callable with parameters, a return type and annotations, invoked positionally through call
 * or by parameter map through callBy.
 */
package app.reflect.types;

import java.util.Map;

import java.util.List;

import kotlin.reflect.KParameter;

public interface ReflectCallable<R> extends AnnotationsHolder {
    R call(Object... args);

    Object callBy(Map<KParameter, Object> args);

    String getName();

    List<KParameter> getParameters();

    ReflectType getReturnType();
}
