/*
 * Ties a SavedStateRegistry to its owner: a restores the registry from an incoming Bundle while
 * the owner is still initializing, and b writes the registry's state into an outgoing Bundle. Both
 * use the same bundle key, so what b saves is what a later reads back.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.Map;

public final class b_2 {
    public final SavedStateRegistryOwner a;
    public final SavedStateRegistry b;

    public b_2(SavedStateRegistryOwner savedStateRegistryOwner) {
        this.a = savedStateRegistryOwner;
        this.b = new SavedStateRegistry();
    }

    public final void a(Bundle bundle) {
        Lifecycle lifecycle = this.a.getLifecycle();
        // Restoring is allowed only while the owner's lifecycle is still INITIALIZED; any later
        // state throws.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.a(new Recreator(this.a));
        SavedStateRegistry registry = this.b;
        // registry.c marks the registry as restored, so a second call to a throws here.
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null bundle leaves registry.b as it was, so nothing is restored.
        if (bundle != null) {
            registry.b = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        registry.c = true;
    }

    public final void b(Bundle bundle) {
        SavedStateRegistry registry = this.b;
        // Restored state that was not consumed yet is written out again with the providers' current state
        Bundle components = new Bundle();
        Bundle restoredState = registry.b;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        l.b_2 providers = registry.a;
        l.b_2.d_2 iterator = providers.new d_2();
        providers.c.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // A provider whose key matches a restored entry replaces that entry with its current
            // state.
            components.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
