/*
 * Resolves LanguagesViewModel through Koin on invoke, with the paired lambda's ViewModelFactory as
 * owner, so the instance is kept in the host activity's ViewModelStore rather than the fragment's.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.ParametersHolder
import viewmodel.ViewModelFactory
import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.LanguagesViewModel
import kotlin.jvm.internal.Lambda

class PinLoginFragmentSpecialSharedViewModelDefault6(
   fragment: Fragment,
   owner: PinLoginFragmentSpecialSharedViewModelDefault5
) : Lambda<Any?>(0), Function0<Any?> {
   val fragment: Fragment
   val qualifier: org.koin.core.qualifier.Qualifier?
   val owner: Function0<Any?>
   val parameters: Function0<ParametersHolder>?

   init {
      this.fragment = fragment
      this.qualifier = null
      this.owner = owner
      this.parameters = null
   }

   override fun invoke(): Any? {
      // owner is typed as Function0<Any?>, so its result must be cast, and anything other than a
      // ViewModelFactory throws ClassCastException here.
      return fragment.getActivityViewModel<LanguagesViewModel>(qualifier = qualifier, ownerProducer = { owner.invoke() as ViewModelFactory }, parameters = parameters)
   }
}
