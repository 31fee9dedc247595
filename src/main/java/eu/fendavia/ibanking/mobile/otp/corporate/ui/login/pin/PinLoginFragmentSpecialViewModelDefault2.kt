package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import l7.l4_2

/**
 * Resolves PinLoginViewModel against componentCallbacks' own ViewModelStore via the Default1
 * owner, unlike the shared variants that use the activity; qualifier and parameters are null.
 */
class PinLoginFragmentSpecialViewModelDefault2(
   componentCallbacks: ComponentCallbacks,
   owner: PinLoginFragmentSpecialViewModelDefault1
) : Lambda<Any?>(0), Function0<Any?> {
   val componentCallbacks: ComponentCallbacks
   val qualifier: org.koin.core.qualifier.Qualifier?
   val owner: Function0<Any?>
   val parameters: Function0<Any?>?

   init {
      this.componentCallbacks = componentCallbacks
      this.qualifier = null
      this.owner = owner
      this.parameters = null
   }

   override fun invoke(): Any? {
      return l4_2.A(
            componentCallbacks,
            qualifier,
            PinLoginViewModel::class,
            owner,
            parameters
         )
   }
}
