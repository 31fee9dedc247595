/*
 * Builds a map from model class to lazily supplied factory out of a set of bindings. Every binding
 * reports Model.class as its type, so the map holds at most one entry, from whichever binding the
 * set yields last.
 */
package app.model;

import deferred.LazyValue;

import java.util.HashMap;
import java.util.Set;

public final class ModelRegistry {
    public final HashMap factoriesByType;

    public ModelRegistry(final Set<ModelBinding> factories) {
        factoriesByType = new HashMap<>();
        for (final ModelBinding factory : factories) {
            factoriesByType.put(factory.type, factory.factory);
        }
    }

    public static final class ModelBinding {
        public final Class type = Model.class;
        public final LazyValue factory;

        public ModelBinding(final LazyValue factory) {
            this.factory = factory;
        }

    }

}
