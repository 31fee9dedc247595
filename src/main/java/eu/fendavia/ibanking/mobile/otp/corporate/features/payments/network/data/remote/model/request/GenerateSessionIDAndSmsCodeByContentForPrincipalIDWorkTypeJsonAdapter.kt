/*
 * Converts GenerateSessionIDAndSmsCodeByContentForPrincipalIDWorkType to and from JSON with Moshi,
 * reading and writing a single nullable string. fromJson takes the value of key worktype and skips
 * every other key. toJson writes that key even when the value is null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GenerateSessionIDAndSmsCodeByContentForPrincipalIDWorkTypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenerateSessionIDAndSmsCodeByContentForPrincipalIDWorkType>() {

    /**
     * The JSON key is the lowercase "worktype", not the property name workType, so input using
     * "workType" matches nothing and falls to the skip branch.
     */
    private val options = JsonReader.Options.of("worktype")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "workType")

    override fun toString(): String = "GeneratedJsonAdapter(GenerateSessionIDAndSmsCodeByContentForPrincipalIDWorkType)"

    override fun fromJson(reader: JsonReader): GenerateSessionIDAndSmsCodeByContentForPrincipalIDWorkType {
        var workType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"worktype":"A","other":1}, workType becomes "A" and other is skipped. For
                // {} it stays null.
                0 -> workType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateSessionIDAndSmsCodeByContentForPrincipalIDWorkType(workType = workType)
    }

    override fun toJson(writer: JsonWriter, value_: GenerateSessionIDAndSmsCodeByContentForPrincipalIDWorkType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("worktype")
        nullableStringAdapter.toJson(writer, value_.workType)
        writer.endObject()
    }
}
