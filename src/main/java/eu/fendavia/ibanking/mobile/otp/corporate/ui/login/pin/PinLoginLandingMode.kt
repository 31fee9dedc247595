/*
 * Persists the fragment's current loginMode through the dependency's saveLoginMode.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

internal suspend fun PinLoginFragment.applyLoginMode() {
    dependency.value.saveLoginMode(loginMode)
}
