/*
 * Shared static holders: a map from NavArgs classes to a Method, and a one-element parameter-type
 * array that contains Bundle.class.
 */
package app.navigation;

import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.navigation.NavArgs;

import java.lang.reflect.Method;

import kotlin.reflect.KClass;

public final class ReflectionCache {
    public static final ArrayMap<KClass<? extends NavArgs>, Method> methodCache = new ArrayMap<>();
    public static final Class<Bundle>[] bundleParameterTypes = new Class[]{Bundle.class};
}
