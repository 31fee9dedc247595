/*
 * Converts PostAttachment to and from a JSON object whose keys are capitalised (FileName,
 * ContentType and Content), while the Kotlin properties begin in lower case. All three values are
 * non-null strings handled by one String adapter from the supplied Moshi instance. toJson writes
 * the keys in a fixed order. fromJson accepts them in any order, skips unknown keys, and builds
 * the object only after the JSON object is closed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostAttachmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostAttachment>() {
    /**
     * Names are matched exactly: FileName selects 0, ContentType 1 and Content 2. A lower-case
     * fileName key is therefore treated as unknown and skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FileName", "ContentType",
        "Content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fileName")

    /**
     * Content is written exactly as stored, because any Base64 encoding has already happened in
     * the PostAttachment constructor and none is done here.
     */
    public override fun toJson(writer: JsonWriter, value_: PostAttachment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FileName")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("ContentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("Content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    /**
     * The primary constructor is called, so Content is kept as read and not decoded from Base64.
     * For example, {"FileName":"a.pdf","ContentType":"application/pdf"} fails with missingProperty
     * for content.
     */
    public override fun fromJson(reader: JsonReader): PostAttachment {
        var fileName: String? = null
        var contentType: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                fileName = stringAdapter.fromJson(reader) ?: throw
                        // The error pairs the property name with its JSON key, fileName with
                        // FileName, so a failure can be traced from either side.
                        com.squareup.moshi.internal.Util.unexpectedNull("fileName", "FileName",
                    reader)
                 }
            1 -> {
                contentType = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("contentType",
                    "ContentType", reader)
                 }
            2 -> {
                content = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("content", "Content",
                    reader)
                 }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Skipping the whole value of an unknown key keeps the reader on the next name, so
                // extra keys do not end the loop.
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return PostAttachment(
            fileName = fileName ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("fileName", "FileName",
                        reader),
            contentType = contentType ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("contentType", "ContentType",
                        reader),
            content = content ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("content", "Content", reader)
        )
    }

    /**
     * buildString takes this number only as the initial capacity and grows the builder as needed.
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("PostAttachment").append(')')
        }
}
