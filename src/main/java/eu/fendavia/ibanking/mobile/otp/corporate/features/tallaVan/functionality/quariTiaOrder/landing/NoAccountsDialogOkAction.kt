/*
 * Dialog OK callback that moves the landing fragment one step up its navigation graph through its
 * NavController.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import androidx.navigation.fragment.NavHostFragment

internal class NoAccountsDialogOkAction(private val fragment: QuariTiaOrderLandingFragment) : Function0<Unit> {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
