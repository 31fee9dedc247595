/*
 * Sends the user from the landing screen to the other menu when loading the currency codebook
 * fails.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing

internal class OnCurrencyCodebookErrorAction(private val fragment: SoldaZoLandingFragment) : () -> Unit {

    override fun invoke() {
        fragment.navigateToOtherMenu()
    }
}
