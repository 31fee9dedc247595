/*
 * Converts PromoItem to and from a JSON object with Moshi, using one shared String adapter for all
 * four fields. fromJson accepts the keys in any order by matching them against a prebuilt options
 * table, skips unknown keys, and builds the item only after the object closes. toJson always
 * writes the four fields in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.promo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoItem>() {
    /**
     * The index order here sets the branch numbers in fromJson, from 0 for image to 3 for
     * offerName, so any reordering must change both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "subtitle",
            "offerName")

    /**
     * A single String adapter with no qualifier annotations is reused for every field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "image")

    override fun toString(): String = "GeneratedJsonAdapter(PromoItem)"

    override fun toJson(writer: JsonWriter, value_: PromoItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("offerName")
        stringAdapter.toJson(writer, value_.offerName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PromoItem {
        var image: String? = null
        var title: String? = null
        var subtitle: String? = null
        var offerName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched key in options, or -1 for any other key.
            when (reader.selectName(options)) {
                // An explicit JSON null for a field fails at once, which is a different error from
                // the missing-key failure below.
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                        "subtitle", reader)
                3 -> offerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerName",
                        "offerName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its variable null and fails here, and a repeated key
        // keeps only its last value.
        return PromoItem(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            offerName = offerName ?: throw Util.missingProperty("offerName", "offerName", reader)
        )
    }
}
