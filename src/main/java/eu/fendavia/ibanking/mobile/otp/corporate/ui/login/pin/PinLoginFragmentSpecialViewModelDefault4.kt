/*
 * Resolves UserConfigurationViewModel through Koin on invoke, scoped to the component itself,
 * which must be a Fragment. The store comes from the paired lambda's ViewModelFactory, and no
 * qualifier or parameters are passed, so the default definition is used.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import viewmodel.ViewModelFactory
import android.content.ComponentCallbacks
import app.profile2.UserConfigurationViewModel
import kotlin.jvm.internal.Lambda

class PinLoginFragmentSpecialViewModelDefault4(
   componentCallbacks: ComponentCallbacks,
   owner: PinLoginFragmentSpecialViewModelDefault3
) : Lambda<Any?>(0), Function0<Any?> {
   val componentCallbacks: ComponentCallbacks
   val qualifier: org.koin.core.qualifier.Qualifier?
   val owner: Function0<Any?>
   val parameters: Function0<ParametersHolder>?

   init {
      this.componentCallbacks = componentCallbacks
      this.qualifier = null
      this.owner = owner
      this.parameters = null
   }

   override fun invoke(): Any? {
      // Both casts throw ClassCastException if the component is not a Fragment or the owner result
      // is not a ViewModelFactory.
      return (componentCallbacks as Fragment).getViewModel<UserConfigurationViewModel>(qualifier = qualifier, ownerProducer = { owner.invoke() as ViewModelFactory }, parameters = parameters)
   }
}
