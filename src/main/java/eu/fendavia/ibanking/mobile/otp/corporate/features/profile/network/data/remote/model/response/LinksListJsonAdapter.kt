/*
 * Reads and writes LinksList as a JSON object with the keys linkKind, linkText and linkUrl, using
 * one shared nullable String adapter for all three. fromJson collects values into locals by key
 * index, skips unknown keys, then builds LinksList positionally. For that reason the options
 * order, the when indexes and the constructor order must agree.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinksListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinksList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("linkKind", "linkText", "linkUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "linkKind")

    override fun toJson(writer: JsonWriter, value: LinksList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("linkKind")
        nullableStringAdapter.toJson(writer, value.linkKind)

        writer.name("linkText")
        nullableStringAdapter.toJson(writer, value.linkText)

        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, value.linkUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LinksList {
        var linkKind: String? = null
        var linkText: String? = null
        var linkUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0, 1 and 2 follow the order of the options list. A missing key leaves its
            // value null, and a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> linkKind = nullableStringAdapter.fromJson(reader)
                1 -> linkText = nullableStringAdapter.fromJson(reader)
                2 -> linkUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // skipName must come before skipValue because an unmatched name is left
                    // unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return LinksList(linkKind, linkText, linkUrl)
    }

    override fun toString(): String = "GeneratedJsonAdapter(LinksList)"
}
