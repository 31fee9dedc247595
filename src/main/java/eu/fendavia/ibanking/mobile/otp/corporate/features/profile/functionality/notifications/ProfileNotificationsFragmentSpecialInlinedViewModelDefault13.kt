package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

// Supplies the view model store and, if present, the saved state owner of the component
class ProfileNotificationsFragmentSpecialInlinedViewModelDefault13
constructor(private val callbacks: ComponentCallbacks) : Function0<Any> {
  // callbacks must be a ViewModelStoreOwner or the hard cast throws; the saved state owner falls
  // back to null.
  override fun invoke(): Any = ViewModelFactory((callbacks as
      ViewModelStoreOwner).viewModelStore, callbacks as? SavedStateRegistryOwner)
}
