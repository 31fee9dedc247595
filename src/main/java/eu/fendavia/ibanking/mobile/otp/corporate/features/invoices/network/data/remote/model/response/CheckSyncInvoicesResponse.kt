/*
 * Describes invoice sync status, with all five fields optional; the two counts arrive as strings,
 * and latestSyncedRequest reads the LatestSyncRequest key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckSyncInvoicesResponse(
    @Json(name = "SyncedCount") val syncedCount: String?,
    @Json(name = "LatestSyncRequest") val latestSyncedRequest: String?,
    @Json(name = "SyncInProgress") val syncInProgress: Boolean?,
    @Json(name = "SyncTotalCount") val syncTotalCount: String?,
    @Json(name = "NextSyncAt") val nextSyncAt: String?,
)
