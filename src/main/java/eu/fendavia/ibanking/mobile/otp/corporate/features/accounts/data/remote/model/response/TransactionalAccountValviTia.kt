/*
 * Holds the ChequeSerialNumber value of a response, which stays null when the key is absent or
 * null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TransactionalAccountValviTia(
    @param:Json(name = "ChequeSerialNumber")
    val chequeSerialNumber: String?,
)
