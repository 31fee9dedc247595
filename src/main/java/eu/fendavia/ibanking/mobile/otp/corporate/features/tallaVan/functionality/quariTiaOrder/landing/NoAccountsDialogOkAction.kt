package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import c7.g9_2

internal class NoAccountsDialogOkAction(private val fragment: QuariTiaOrderLandingFragment) : Function0<Unit> {
    /**
     * Runs when the user confirms the no-accounts dialog.
     */
    override fun invoke() {
        g9_2.T(fragment).n()
    }
}
