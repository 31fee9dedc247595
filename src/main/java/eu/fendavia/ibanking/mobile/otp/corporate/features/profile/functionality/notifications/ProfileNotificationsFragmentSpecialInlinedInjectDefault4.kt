/*
 * Provider lambda that resolves ResourcesProvider through the Koin instance SessionHolder returns
 * for the stored component, once per invocation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import resourcesprovider.ResourcesProvider
import session.SessionHolder

// Resolves the dependency lazily from the container of the given component
class ProfileNotificationsFragmentSpecialInlinedInjectDefault4
constructor(private val callbacks: ComponentCallbacks) : Function0<Any> {
  override fun invoke(): Any = SessionHolder.getKoin(callbacks).get<ResourcesProvider>(parameters,
      ResourcesProvider::class, qualifier)

  // Kept null with parameters, so the lookup targets the unqualified ResourcesProvider definition
  // and passes no arguments.
  private val qualifier: Qualifier? = null

  private val parameters: Function0<Any>? = null

}
