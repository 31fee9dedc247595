/*
 * Request body holding a single nullable gridName, null by default, converted to JSON by
 * GetAllPrimaryCardBalanceJsonAdapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllPrimaryCardBalance(
    @Json(name = "gridName")
    val gridName: String? = null
)
