package app.navigation;

import android.os.Bundle;

import collection.CompactMap;

import java.lang.reflect.Method;

import app.reflect.types.ReflectProperty;

public final class ReflectionCache {
    /**
     * One static cache shared across the app, keyed by property.
     */
    public static final CompactMap<ReflectProperty<? extends DigitUtils>, Method> methodCache = new CompactMap<>();
    /**
     * Parameter list for looking up a method that takes a single Bundle.
     */
    public static final Class<Bundle>[] bundleParameterTypes = new Class[]{Bundle.class};
}
