package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The outer key is lowercase transactions. Each element is a Split.
 */
@JsonClass(generateAdapter = true)
data class CreateSplitTransaction(
    @Json(name = "transactions") val transactions: List<Split>,
) {
    /**
     * Split keys are capitalised. Amount travels as text, while Value is a JSON number.
     */
    @JsonClass(generateAdapter = true)
    data class Split(
        @Json(name = "Subcategory") val subcategory: String,
        @Json(name = "SubcategoryID") val subcategoryID: Int,
        @Json(name = "Amount") val amount: String,
        @Json(name = "Value") val value: Double,
        @Json(name = "FctTransactionID") val fctTransactionID: String,
    )
}
