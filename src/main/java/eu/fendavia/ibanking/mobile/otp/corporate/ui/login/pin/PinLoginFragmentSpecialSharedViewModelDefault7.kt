/*
 * Builds a ViewModelFactory over the host activity's ViewModelStore, so ViewModels resolved
 * through it live at activity scope.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import viewmodel.ViewModelFactory
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class PinLoginFragmentSpecialSharedViewModelDefault7(fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
   val fragment: Fragment

   init {
      this.fragment = fragment
   }

   override fun invoke(): Any? {
      // requireActivity throws if the fragment is not attached.
      return ViewModelFactory(fragment.requireActivity().viewModelStore, fragment.requireActivity())
   }
}
