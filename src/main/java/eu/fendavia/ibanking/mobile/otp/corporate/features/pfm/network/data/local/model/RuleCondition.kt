/*
 * Conditions joined by OR or AND, each with a string code.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model

enum class RuleCondition(private val value: String) {
    OR("1"),
    AND("2");

    fun getValue(): String {
        return value
    }
}
