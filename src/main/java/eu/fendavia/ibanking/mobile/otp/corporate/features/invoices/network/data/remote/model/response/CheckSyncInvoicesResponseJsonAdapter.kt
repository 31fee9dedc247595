/*
 * Reads and writes CheckSyncInvoicesResponse as a JSON object with five optional capitalised keys.
 * Reading leaves absent or null keys null, skips unknown ones and lets a repeated key overwrite
 * the earlier value. Writing passes all five names in a fixed order. The four string fields share
 * one nullable string adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckSyncInvoicesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckSyncInvoicesResponse>() {
    /**
     * Option order fixes the indexes handled in fromJson, so inserting a key here shifts every
     * branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "SyncedCount",
        "LatestSyncRequest",
        "SyncInProgress",
        "SyncTotalCount",
        "NextSyncAt",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "syncedCount")

    /**
     * The boxed Boolean type is requested so that a JSON null yields null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "syncInProgress")

    override fun fromJson(reader: JsonReader): CheckSyncInvoicesResponse {
        var syncedCount: String? = null
        var latestSyncedRequest: String? = null
        var syncInProgress: Boolean? = null
        var syncTotalCount: String? = null
        var nextSyncAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A numeric value such as 12 is still read, as the string "12", while a boolean
                // here throws.
                0 -> syncedCount = nullableStringAdapter.fromJson(reader)

                1 -> latestSyncedRequest = nullableStringAdapter.fromJson(reader)

                // A quoted string such as "true" is not accepted here and throws.
                2 -> syncInProgress = nullableBooleanAdapter.fromJson(reader)

                3 -> syncTotalCount = nullableStringAdapter.fromJson(reader)

                4 -> nextSyncAt = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CheckSyncInvoicesResponse(
            syncedCount = syncedCount,
            latestSyncedRequest = latestSyncedRequest,
            syncInProgress = syncInProgress,
            syncTotalCount = syncTotalCount,
            nextSyncAt = nextSyncAt,
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckSyncInvoicesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SyncedCount")
        // For a null field, the writer either emits a JSON null or drops the pair, depending on
        // its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.syncedCount)
        writer.name("LatestSyncRequest")
        nullableStringAdapter.toJson(writer, value.latestSyncedRequest)
        writer.name("SyncInProgress")
        nullableBooleanAdapter.toJson(writer, value.syncInProgress)
        writer.name("SyncTotalCount")
        nullableStringAdapter.toJson(writer, value.syncTotalCount)
        writer.name("NextSyncAt")
        nullableStringAdapter.toJson(writer, value.nextSyncAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckSyncInvoicesResponse)"
}
