/*
 * Provider lambda that fetches TokenPreferences from the Koin instance that SessionHolder returns
 * for the given component, on every call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import session.SessionHolder
import preferences.TokenPreferences

// Resolves the dependency lazily from the container of the given component
class ProfileNotificationsFragmentSpecialInlinedInjectDefault1
constructor(private val callbacks: ComponentCallbacks) : Function0<Any> {
  override fun invoke(): Any = SessionHolder.getKoin(callbacks).get<TokenPreferences>(parameters,
      TokenPreferences::class, qualifier)

  // Null qualifier and null parameters pick the unqualified TokenPreferences definition with no
  // injected arguments.
  private val qualifier: Qualifier? = null

  private val parameters: Function0<Any>? = null

}
