/*
 * Lazily resolves an AuthMethodProvider from the Koin container reachable through the given
 * component callbacks, so the lookup happens only when invoke is called, not at construction.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import auth.AuthMethodProvider
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin

class PinLoginFragmentSpecialInjectDefault5(componentCallbacks: ComponentCallbacks) : Lambda<Any?>(0), Function0<Any?> {
   val componentCallbacks: ComponentCallbacks
   val parameters: Function0<ParametersHolder>?
   val qualifier: org.koin.core.qualifier.Qualifier?

   init {
      this.componentCallbacks = componentCallbacks
      // A null qualifier and null parameters select the default, unnamed definition with no
      // injected arguments.
      this.qualifier = null
      this.parameters = null
   }

   override fun invoke(): Any? {
      return componentCallbacks.getKoin().get(AuthMethodProvider::class, qualifier, parameters)
   }
}
