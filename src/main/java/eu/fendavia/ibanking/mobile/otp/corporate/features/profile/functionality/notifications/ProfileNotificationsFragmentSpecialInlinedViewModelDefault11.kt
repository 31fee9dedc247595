package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

// Supplies the view model store and, if present, the saved state owner of the component
class ProfileNotificationsFragmentSpecialInlinedViewModelDefault11
constructor(private val callbacks: ComponentCallbacks) : Function0<Any> {
  // The hard cast throws unless callbacks is a ViewModelStoreOwner; a missing saved state owner
  // becomes null.
  override fun invoke(): Any = ViewModelFactory((callbacks as
      ViewModelStoreOwner).viewModelStore, callbacks as? SavedStateRegistryOwner)
}
