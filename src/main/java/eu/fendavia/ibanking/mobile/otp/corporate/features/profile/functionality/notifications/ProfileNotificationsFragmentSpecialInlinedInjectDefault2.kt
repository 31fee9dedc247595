/*
 * Provider lambda that fetches SystemParams from the Koin instance that SessionHolder returns for
 * the stored component, each time it is invoked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

// Resolves the dependency lazily from the container of the given component
class ProfileNotificationsFragmentSpecialInlinedInjectDefault2
constructor(private val callbacks: ComponentCallbacks) : Function0<Any> {
  override fun invoke(): Any = SessionHolder.getKoin(callbacks).get<SystemParams>(parameters,
      SystemParams::class, qualifier)

  // Left null, like parameters, so the lookup uses the unqualified SystemParams definition and
  // supplies no arguments.
  private val qualifier: Qualifier? = null

  private val parameters: Function0<Any>? = null

}
