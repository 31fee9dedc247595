/*
 * Holds the reply to an invoice sync request, with three nullable fields read from capitalised
 * JSON keys, any of which may be absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostInvoicesSyncRequestResponse(
    @Json(name = "SyncedCount")
    val syncedCount: Int?,
    @Json(name ="NextSyncAt")
    val nextSyncAt: String?,
    @Json(name ="SyncTotalCount")
    val syncTotalCount: Int?
)
