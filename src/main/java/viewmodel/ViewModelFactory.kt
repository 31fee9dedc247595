package viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Where a view model lookup keeps its view models: the owner's store, and the registry their saved
 * state comes from (null when the owner has none).
 */
class ViewModelFactory(
    val store: ViewModelStore,
    val stateRegistry: SavedStateRegistryOwner? = null,
) : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore
        get() = store
}
