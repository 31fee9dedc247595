/*
 * ViewModel that owns one ViewModelStore per back stack entry id. Each store is created on first
 * lookup, and all of them are cleared together when this ViewModel is cleared.
 */
package app.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NavControllerViewModel extends ViewModel implements ViewModelStoreProvider {
    /**
     * Ignores cls and always returns a new NavControllerViewModel, so the cast to T holds only
     * when T is that class or a supertype.
     */
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            return (T) new NavControllerViewModel();
        }
    };
    /**
     * Insertion-ordered map from back stack entry id to its store, so toString lists the ids in
     * the order their stores were created.
     */
    public final LinkedHashMap stores = new LinkedHashMap();

    @Override
    public final ViewModelStore getStore(String backStackEntryId) {
        Intrinsics.checkNotNullParameter(backStackEntryId, "backStackEntryId");
        ViewModelStore store = (ViewModelStore) this.stores.get(backStackEntryId);
        // Repeated lookups with the same id return the same store; for example, calling
        // getStore("a") twice creates only one store.
        if (store == null) {
            store = new ViewModelStore();
            this.stores.put(backStackEntryId, store);
        }
        return store;
    }

    @Override
    public final void onCleared() {
        // Each store is cleared before the map is emptied, so the ViewModels inside them are
        // cleared too instead of just being dropped.
        for (ViewModelStore store : (Collection<ViewModelStore>) this.stores.values()) {
            store.clear();
        }
        this.stores.clear();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NavControllerViewModel");
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append('}');
        sb.append(" ViewModelStores (");
        Iterator it = this.stores.keySet().iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(')');
        return sb.toString();
    }
}
