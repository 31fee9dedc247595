/*
 * Builds the three navigation actions that leave the invoices menu. Each is an
 * ActionOnlyNavDirections holding only an action id and no arguments, for NavController.navigate;
 * the private constructor leaves the companion as the only way in.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.menu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

/** The invoices menu's ways on: received, outgoing invoices and the settings (main_nav_graph). */
class InvoicesMenuFragmentDirections private constructor() {
    companion object {
        fun actionInvoicesMenuFragmentToInvoicesReceivedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_invoicesMenuFragment_to_invoicesReceivedFragment)

        fun actionInvoicesMenuFragmentToInvoicesOutgoingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_invoicesMenuFragment_to_invoicesOutgoingFragment)

        fun actionInvoicesMenuFragmentToInvoicesSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_invoicesMenuFragment_to_invoicesSettingsFragment)
    }
}
