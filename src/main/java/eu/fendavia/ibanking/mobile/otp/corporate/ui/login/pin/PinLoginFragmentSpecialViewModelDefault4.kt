package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import app.profile2.UserConfigurationViewModel
import kotlin.jvm.internal.Lambda
import l7.l4_2

/**
 * UserConfigurationViewModel is keyed to componentCallbacks' own store through the Default3 owner,
 * not the activity's store; no qualifier or parameters.
 */
class PinLoginFragmentSpecialViewModelDefault4(
   componentCallbacks: ComponentCallbacks,
   owner: PinLoginFragmentSpecialViewModelDefault3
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
            UserConfigurationViewModel::class,
            owner,
            parameters
         )
   }
}
