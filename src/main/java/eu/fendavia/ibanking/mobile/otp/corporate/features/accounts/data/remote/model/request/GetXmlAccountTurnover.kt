/*
 * Request body that carries an account number, a product core ID, a string-to-string filter map
 * and an optional girdName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * girdName falls back to null when it is left out.
 */
@JsonClass(generateAdapter = true)
data class GetXmlAccountTurnover(
    @Json(name = "accountNumber")
    val accountNumber: String,
    @Json(name = "filterParam")
    val filterParam: Map<String, String>,
    @Json(name = "girdName")
    val girdName: String? = null,
    @Json(name = "productCoreID")
    val productCoreID: String
)
