/*
 * Converts DeleteThread to and from a JSON object with the keys threadID and ticket, both strings
 * that must not be null. toJson writes the two keys in a fixed order. fromJson collects them in
 * any order and constructs the object only once the whole JSON object has been read. One String
 * adapter, resolved from the supplied Moshi instance, serves both fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeleteThreadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteThread>() {
    /**
     * threadID selects 0 and ticket selects 1, matching the when branches in fromJson, and an
     * unlisted name selects -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("threadID", "ticket")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "threadID")

    public override fun toJson(writer: JsonWriter, value_: DeleteThread?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("threadID")
        stringAdapter.toJson(writer, value_.threadID)
        writer.name("ticket")
        stringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }

    /**
     * Unlike AttachmentDownload and DeleteThreadList, this type requires ticket. For example,
     * {"threadID":"a"} fails with missingProperty for ticket, and {"threadID":"a","ticket":null}
     * fails with unexpectedNull. A repeated key keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): DeleteThread {
        var threadID: String? = null
        var ticket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                threadID = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("threadID", "threadID", reader)
                 }
            1 -> {
                ticket = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("ticket", "ticket", reader)
                 }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Unknown keys are consumed and ignored, so they never fail the parse.
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return DeleteThread(
            threadID = threadID ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("threadID", "threadID", reader),
            ticket = ticket ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("ticket", "ticket", reader)
        )
    }

    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("DeleteThread").append(')')
        }
}
