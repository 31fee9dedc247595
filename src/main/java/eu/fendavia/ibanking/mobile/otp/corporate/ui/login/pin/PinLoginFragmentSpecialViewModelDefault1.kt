/*
 * Builds a ViewModelFactory from the component's own ViewModelStore, passing the component as
 * saved-state owner only when it implements SavedStateRegistryOwner, and null otherwise.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import viewmodel.ViewModelFactory
import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda

class PinLoginFragmentSpecialViewModelDefault1(componentCallbacks: ComponentCallbacks) : Lambda<Any?>(0), Function0<Any?> {
   val componentCallbacks: ComponentCallbacks

   init {
      this.componentCallbacks = componentCallbacks
   }

   override fun invoke(): Any? {
      // This is a hard cast, so a component that is not a ViewModelStoreOwner throws
      // ClassCastException.
      val storeOwner = componentCallbacks as ViewModelStoreOwner
      return ViewModelFactory(storeOwner.viewModelStore, componentCallbacks as? SavedStateRegistryOwner)
   }
}
