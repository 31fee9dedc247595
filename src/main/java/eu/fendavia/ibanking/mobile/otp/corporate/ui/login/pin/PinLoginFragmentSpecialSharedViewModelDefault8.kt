package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.vm.PromoViewModel
import kotlin.jvm.internal.Lambda

/**
 * PromoViewModel is requested through a Default7 owner, so the store passed on is the activity's,
 * never the fragment's own; qualifier and parameters stay null.
 */
class PinLoginFragmentSpecialSharedViewModelDefault8(
   fragment: Fragment,
   owner: PinLoginFragmentSpecialSharedViewModelDefault7
) : Lambda<Any?>(0), Function0<Any?> {
   val fragment: Fragment
   val qualifier: org.koin.core.qualifier.Qualifier?
   val owner: Function0<Any?>
   val parameters: Function0<Any?>?

   init {
      this.fragment = fragment
      this.qualifier = null
      this.owner = owner
      this.parameters = null
   }

   override fun invoke(): Any? {
      return wc.c.q0(
            fragment,
            qualifier,
            PromoViewModel::class,
            owner,
            parameters
         )
   }
}
