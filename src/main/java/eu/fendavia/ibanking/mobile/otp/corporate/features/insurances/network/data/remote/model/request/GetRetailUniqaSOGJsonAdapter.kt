/*
 * Turns the single-field request into a JSON object and back. The options list and the string
 * adapter are both built once per adapter instance and reused on every call. Reading keeps
 * gridName and discards everything else, and writing outputs exactly the gridName property.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetRetailUniqaSOGJsonAdapter(moshi: Moshi) : JsonAdapter<GetRetailUniqaSOG>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gridName")
    /**
     * Values are read and written through this adapter, so a JSON null for gridName becomes a null
     * field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "gridName")

    override fun fromJson(reader: JsonReader): GetRetailUniqaSOG {
        var gridName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 is kept. A duplicate gridName overwrites the earlier value, and -1
            // covers every other name.
            when (reader.selectName(options)) {
                0 -> gridName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetRetailUniqaSOG(
                gridName = gridName
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRetailUniqaSOG?) {
        // A null argument is refused here, so writing a nullable request needs the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetRetailUniqaSOG)"
}
