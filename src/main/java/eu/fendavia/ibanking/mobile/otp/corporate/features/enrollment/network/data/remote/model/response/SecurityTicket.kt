/*
 * Holds the single Ticket string from a JSON response, null when absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecurityTicket(
    @param:Json(name = "Ticket")
    val ticket: String?
)
