/*
 * Holds the spinner color that LoadingErrorView uses when a named style resolves.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error

@Suppress("ktlint:standard:property-naming")
data class LoadingErrorViewStyle(
    val progressBarColor: String = "#3639A4",
)
