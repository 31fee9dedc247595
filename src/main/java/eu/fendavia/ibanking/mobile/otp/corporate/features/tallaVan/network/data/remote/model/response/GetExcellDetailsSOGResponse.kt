package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails.ExchangeTransaction
import org.json.JSONObject

/**
 * All three fields are nullable, so a response missing any of them still parses.
 */
@JsonClass(generateAdapter = true)
data class GetExcellDetailsSOGResponse(
    @Json(name = "Content")
    val content: String?,
    @Json(name = "Status")
    val status: String?,
    @Json(name = "State")
    val state: String?
) {
    /**
     * The exchange that Content describes (a JSON object with FromAccount, ToAccount, Amount,
     * CurrencyFrom, CurrencyTo, Date and Reference); a missing key reads as "".
     */
    fun toDomain(): ExchangeTransaction = JSONObject(content ?: "{}").let {
        ExchangeTransaction(it.optString("FromAccount"), it.optString("ToAccount"), it.optString("Amount"),
            it.optString("CurrencyFrom"), it.optString("CurrencyTo"), it.optString("Date"), it.optString("Reference"))
    }
}
