/*
 * Callback that finishes the main activity when invoked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

internal class MainActivityShowExit(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
