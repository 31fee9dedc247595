package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required; JSON with either one null or missing is rejected.
 */
@JsonClass(generateAdapter = true)
data class ManageAccountCustomName(
    @Json(name = "accountNumber")
    val accountNumber: String,
    @Json(name = "customName")
    val customName: String
)
