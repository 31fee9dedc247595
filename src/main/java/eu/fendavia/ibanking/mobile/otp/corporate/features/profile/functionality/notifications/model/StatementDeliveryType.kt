/*
 * Statement delivery options, each carrying a fixed string code; UNDEFINED carries "0".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.model

enum class StatementDeliveryType(private val value: String) {
    HOME("1"),
    EMAIL("3"),
    ONLINE("5"),
    UNDEFINED("0");

    fun getValue(): String = value
}
