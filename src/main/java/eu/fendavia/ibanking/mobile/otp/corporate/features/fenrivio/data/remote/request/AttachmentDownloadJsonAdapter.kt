/*
 * Converts AttachmentDownload to and from a JSON object with the keys postID, attachmentID and
 * ticket. toJson writes the three keys in a fixed order and hands a null ticket to the nullable
 * adapter rather than leaving the key out. fromJson reads the keys in any order into local
 * nullable holders and builds the object only after the closing brace has been consumed. The
 * options table and both delegate adapters are created once from the supplied Moshi instance and
 * reused on every call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttachmentDownloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttachmentDownload>() {
    /**
     * The index order must match the when branches in fromJson: postID selects 0, attachmentID 1
     * and ticket 2, and any other name selects -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("postID", "attachmentID",
        "ticket")

    /**
     * This single Int adapter serves both postID and attachmentID.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "postID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ticket")

    public override fun toJson(writer: JsonWriter, value_: AttachmentDownload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postID")
        intAdapter.toJson(writer, value_.postID)
        writer.name("attachmentID")
        intAdapter.toJson(writer, value_.attachmentID)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }

    /**
     * A JSON null and an absent key fail differently for the integer keys. A null throws
     * unexpectedNull at once, while an absent key throws missingProperty after endObject. For
     * example, {"postID":5,"attachmentID":7} yields ticket = null, while {"postID":5} fails for
     * attachmentID. A repeated key overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader): AttachmentDownload {
        var postID: Int? = null
        var attachmentID: Int? = null
        var ticket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                postID = intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("postID", "postID", reader)
                 }
            1 -> {
                attachmentID = intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("attachmentID",
                    "attachmentID", reader)
                 }
            // ticket has no null check, so a JSON null and a missing key both leave it null.
            2 -> 
                ticket = nullableStringAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // skipValue discards the whole value, including any nested object or array, so the
                // loop stays aligned on the next name.
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return AttachmentDownload(
            postID = postID ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("postID", "postID", reader),
            attachmentID = attachmentID ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("attachmentID", "attachmentID",
                        reader),
            ticket = ticket
        )
    }

    /**
     * The number passed to buildString is only the builder's initial capacity, and the builder
     * grows if the text is longer.
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("AttachmentDownload").append(')')
        }
}
