/*
 * Two notification channels, each carrying a string value that getValue returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.model

enum class NotificationType(private val value: String) {
    SMS("Sms"), PUSH("Push");

    fun getValue(): String = value
}
