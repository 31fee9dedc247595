package app.reflect.types;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapter;

import java.util.List;

import kotlin.reflect.KParameter;

/**
 * A named callable that exposes its parameters and return type.
 */
public interface ReflectCallable<R> extends AnnotationsHolder {
    R call(Object... args);

    Object callBy(KotlinJsonAdapter.b_2 args);

    String getName();

    List<KParameter> getParameters();

    ReflectType getReturnType();
}
