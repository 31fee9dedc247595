/*
 * Writes GetSwiftConfirmationSOG as a JSON object with a single referenceID name and reads it back
 * with a String adapter from Moshi. Since referenceID has no default, no mask or cached reflective
 * constructor is needed and fromJson always calls the primary constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSwiftConfirmationSOGJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSwiftConfirmationSOG>() {
    private val options: JsonReader.Options = JsonReader.Options.of("referenceID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "referenceID")

    override fun toJson(writer: JsonWriter, value: GetSwiftConfirmationSOG?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referenceID")
        stringAdapter.toJson(writer, value.referenceID)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetSwiftConfirmationSOG {
        reader.beginObject()
        var referenceID: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull; a duplicate name simply
                // overwrites the earlier value.
                0 -> referenceID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceID",
                        "referenceID", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names and their values, including nested objects, are consumed so
                    // the loop can continue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the name never appeared, referenceID is still null and missingProperty reports it, so
        // both null and absent input fail.
        return GetSwiftConfirmationSOG(
                referenceID = referenceID ?: throw Util.missingProperty("referenceID",
                        "referenceID", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetSwiftConfirmationSOG)"
}
