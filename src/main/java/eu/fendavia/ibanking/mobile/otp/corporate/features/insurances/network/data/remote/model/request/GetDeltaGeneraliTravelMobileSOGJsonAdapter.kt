/*
 * Converts the two-field request to and from JSON. Reading walks the object once and matches each
 * property name by its index in options. Matched values are decoded through one shared nullable
 * string adapter, and unmatched properties are skipped. Writing emits both names in a fixed order
 * and hands each value, null or not, to that same string adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetDeltaGeneraliTravelMobileSOGJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetDeltaGeneraliTravelMobileSOG>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is xml and 1 is email.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("xml", "email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "xml")

    override fun fromJson(reader: JsonReader): GetDeltaGeneraliTravelMobileSOG {
        var xml: String? = null
        var email: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one. If a key is
                // missing, its field stays null.
                0 -> xml = nullableStringAdapter.fromJson(reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetDeltaGeneraliTravelMobileSOG(
                xml = xml,
                email = email
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetDeltaGeneraliTravelMobileSOG?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("xml")
        nullableStringAdapter.toJson(writer, value_.xml)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetDeltaGeneraliTravelMobileSOG)"
}
