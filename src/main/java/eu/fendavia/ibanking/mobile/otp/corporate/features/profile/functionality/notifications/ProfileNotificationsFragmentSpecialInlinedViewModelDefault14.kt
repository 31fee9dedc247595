/*
 * Provider lambda that asks SessionHolder for a UserConfigurationViewModel bound to the stored
 * component and the owner function.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import app.profile2.UserConfigurationViewModel
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

// Creates or reuses the view model for the given component and owner
class ProfileNotificationsFragmentSpecialInlinedViewModelDefault14
constructor(
  private val callbacks: ComponentCallbacks,
  private val owner: Function0<Any>,
) : Function0<Any> {
  // owner goes through uncalled; with qualifier and parameters both null, the unqualified
  // UserConfigurationViewModel definition is requested without arguments.
  override fun invoke(): Any = SessionHolder.getViewModel<UserConfigurationViewModel>(callbacks,
      qualifier, UserConfigurationViewModel::class, owner, parameters)

  private val qualifier: Qualifier? = null

  private val parameters: Function0<Any>? = null

}
