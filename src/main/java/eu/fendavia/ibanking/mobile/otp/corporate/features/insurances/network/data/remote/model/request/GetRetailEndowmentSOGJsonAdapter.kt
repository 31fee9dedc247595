/*
 * Converts the one-field request to and from JSON through a nullable string adapter obtained from
 * Moshi at construction. Reading accepts an object with any set of properties but keeps only
 * gridName. Writing always emits the gridName name, followed by its value or null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetRetailEndowmentSOGJsonAdapter(moshi: Moshi) : JsonAdapter<GetRetailEndowmentSOG>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gridName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "gridName")

    override fun fromJson(reader: JsonReader): GetRetailEndowmentSOG {
        var gridName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for gridName and -1 for any other name. If gridName is absent,
            // the result's field stays null.
            when (reader.selectName(options)) {
                0 -> gridName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetRetailEndowmentSOG(
                gridName = gridName
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRetailEndowmentSOG?) {
        // Passing null throws rather than writing anything. Callers that need nullable output must
        // wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetRetailEndowmentSOG)"
}
