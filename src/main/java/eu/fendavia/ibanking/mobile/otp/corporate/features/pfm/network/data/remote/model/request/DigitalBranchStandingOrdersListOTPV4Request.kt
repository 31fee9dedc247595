/*
 * Request body carrying a required account number and an optional grid name that defaults to null,
 * read and written as JSON through Moshi.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DigitalBranchStandingOrdersListOTPV4Request(
    @Json(name = "gridName") val gridName: String? = null,
    @Json(name = "accountNumber") val accountNumber: String
)
