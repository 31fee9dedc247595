/*
 * Maps the single-field request to and from a JSON object. fromJson loops over the properties and
 * decodes gridName through a shared nullable string adapter, skipping every other key. toJson
 * opens an object, writes gridName with its possibly null value, and closes it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsuranceOTPV4JsonAdapter(moshi: Moshi) : JsonAdapter<InsuranceOTPV4>() {
    /**
     * Holding the single name at index 0 is what lets fromJson dispatch on 0 and treat -1 as
     * unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gridName")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "gridName")

    override fun fromJson(reader: JsonReader): InsuranceOTPV4 {
        var gridName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The last gridName seen wins, and an object without one yields a null field.
                0 -> gridName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value is needed before the loop checks
                    // hasNext again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InsuranceOTPV4(
                gridName = gridName
        )
    }

    override fun toJson(writer: JsonWriter, value_: InsuranceOTPV4?) {
        // A null value throws instead of producing JSON null, unless the adapter is wrapped with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InsuranceOTPV4)"
}
