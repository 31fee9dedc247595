/*
 * Callback that resets the main activity's deep-link-handled flag to false.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

internal class MainActivityHandleDeepLink2(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.deepLinkHandled = false
    }
}
