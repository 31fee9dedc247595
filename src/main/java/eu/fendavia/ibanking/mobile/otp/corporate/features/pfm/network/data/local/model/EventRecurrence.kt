/*
 * Recurrence options, each paired with the string code that getValue returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model

enum class EventRecurrence(private val value: String) {
    NONE(""),
    DAILY("4"),
    WEEKLY("1"),
    MONTHLY("2"),
    YEARLY("3");

    fun getValue(): String {
        return value
    }
}
