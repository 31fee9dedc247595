/*
 * Provider lambda that asks SessionHolder for a DefaultFlagViewModel bound to the stored
 * component, forwarding the owner function given at construction.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.DefaultFlagViewModel
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

// Creates or reuses the view model for the given component and owner
class ProfileNotificationsFragmentSpecialInlinedViewModelDefault10
constructor(
  private val callbacks: ComponentCallbacks,
  private val owner: Function0<Any>,
) : Function0<Any> {
  // owner is passed on as a function and not called here; the null qualifier and parameters
  // request the plain DefaultFlagViewModel definition.
  override fun invoke(): Any = SessionHolder.getViewModel<DefaultFlagViewModel>(callbacks,
      qualifier, DefaultFlagViewModel::class, owner, parameters)

  private val qualifier: Qualifier? = null

  private val parameters: Function0<Any>? = null

}
