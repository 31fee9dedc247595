/*
 * Request body carrying only an account number, plus an optional grid name that stays null unless
 * given.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAccountReservationsDataSOG(
    @Json(name = "accountNumber")
    val accountNumber: String,
    @Json(name = "gridName")
    val gridName: String? = null,
)
