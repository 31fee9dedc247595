/*
 * Callback that marks the main activity's deep link as not handled.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

internal class MainActivityHandleDeepLink1(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.deepLinkHandled = false
    }
}
