/*
 * Click handler that opens the default IPS account chooser through the stored button's navigation
 * controller, passing the fragment's accounts as an array and the string captured at construction.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.view.View
import androidx.navigation.Navigation
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import profile3.ChooseDefaultIpsAccountAction

class ProfileNotificationsFragmentOnGetDefaultIpsAccountSuccess111(
    private val button: StyleableMaterialButton,
    private val fragment: ProfileNotificationsFragment,
    private val data: String,
) : Function1<View, Unit> {
    /**
     * The clicked view argument is unused, and fragment.accounts is read on each click, so later
     * changes to that list are included.
     */
    override fun invoke(view: View) {
        // Opens the account picker with all accounts and the currently selected one
        Navigation.findNavController(button).navigate(
            ChooseDefaultIpsAccountAction(
                fragment.accounts.toTypedArray(),
                data)
        )
    }
}
