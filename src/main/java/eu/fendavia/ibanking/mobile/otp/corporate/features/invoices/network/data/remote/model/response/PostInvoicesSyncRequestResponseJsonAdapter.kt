/*
 * Converts PostInvoicesSyncRequestResponse to and from a JSON object by hand. fromJson starts
 * every field as null and fills each one when its key appears, so missing, null or unknown keys
 * never make reading fail. toJson always writes all three keys in a fixed order, with null fields
 * written as JSON null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostInvoicesSyncRequestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostInvoicesSyncRequestResponse>() {
    /**
     * selectName returns a position in this list, so the cases 0, 1 and 2 in fromJson must keep
     * this order.
     */
    private val options = JsonReader.Options.of("SyncedCount", "NextSyncAt", "SyncTotalCount")
    /**
     * The boxed Integer type lets this adapter return null, and the adapter is shared by both
     * count fields.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "syncedCount")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "nextSyncAt")
    override fun fromJson(reader: JsonReader): PostInvoicesSyncRequestResponse {
        reader.beginObject()
        var syncedCount: Int? = null
        var nextSyncAt: String? = null
        var syncTotalCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice keeps its later value.
                0 -> syncedCount = nullableIntAdapter.fromJson(reader)
                1 -> nextSyncAt = nullableStringAdapter.fromJson(reader)
                2 -> syncTotalCount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values so that the reader stays
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostInvoicesSyncRequestResponse(syncedCount,
                nextSyncAt,syncTotalCount)
    }

    override fun toJson(writer: JsonWriter, value: PostInvoicesSyncRequestResponse?) {
        if (value == null) {
            // Null is rejected here because nullSafe is expected to handle null before this method
            // is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SyncedCount")
        nullableIntAdapter.toJson(writer, value.syncedCount)
        writer.name("NextSyncAt")
        nullableStringAdapter.toJson(writer, value.nextSyncAt)
        writer.name("SyncTotalCount")
        nullableIntAdapter.toJson(writer, value.syncTotalCount)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PostInvoicesSyncRequestResponse").append(')')
    }
}
