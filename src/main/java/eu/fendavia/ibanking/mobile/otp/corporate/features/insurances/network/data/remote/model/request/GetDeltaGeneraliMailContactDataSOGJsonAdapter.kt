/*
 * Reads and writes the field-less request as a JSON object with no properties. Reading consumes
 * and discards every property it finds, and writing emits an empty object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetDeltaGeneraliMailContactDataSOGJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetDeltaGeneraliMailContactDataSOG>() {
    /**
     * No names are registered, so selectName returns -1 for every property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): GetDeltaGeneraliMailContactDataSOG {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value are skipped, which leaves the reader at the next
                    // property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetDeltaGeneraliMailContactDataSOG()
    }

    override fun toJson(writer: JsonWriter, value_: GetDeltaGeneraliMailContactDataSOG?) {
        // A null request throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetDeltaGeneraliMailContactDataSOG)"
}
