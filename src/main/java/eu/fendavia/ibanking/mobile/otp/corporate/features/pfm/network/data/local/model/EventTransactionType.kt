/*
 * Income or expense, each carrying the string code that getValue returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model

enum class EventTransactionType(private val value: String) {
    INCOME("2"),
    EXPENSE("1");

    fun getValue(): String {
        return value
    }
}
