/*
 * Contract for fetching the ViewModelStore that belongs to a back stack entry id.
 */
package app.navigation;

import androidx.lifecycle.ViewModelStore;

public interface ViewModelStoreProvider {
    ViewModelStore getStore(String backStackEntryId);
}
