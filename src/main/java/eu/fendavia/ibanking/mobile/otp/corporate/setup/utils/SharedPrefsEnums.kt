/*
 * Gives each constant a fixed camel-case string key through value, so callers use that text rather
 * than the constant name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.setup.utils

enum class SharedPrefsEnums(val value: String) {
    RATE_APP("rateApp"),
    APP_VERSION("appVersion"),
    INSTALLED_DATE("installedDate"),
    LOGIN_COUNT("loginCount"),
    SUCCESSFUL_PAYMENT_COUNT("successfulPaymentCount"),
    SUCCESSFUL_STATEMENT_COUNT("successfulStatementCount"),
    SUCCESSFUL_CONFIRMATION_COUNT("successfulConfirmationCount"),
}
