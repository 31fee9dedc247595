/*
 * Reads and writes GetBudgetDetails as a JSON object with "period" and "budgetID" fields. fromJson
 * collects each field into a nullable local while skipping unknown names. It then builds the
 * object only if both were found. Because neither property has a default, the primary constructor
 * is always used and no reflection or bit mask is needed. toJson emits period first, then
 * budgetID.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetBudgetDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<GetBudgetDetails>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("period", "budgetID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "period"
    )

    /**
     * Uses the primitive int adapter, so a JSON null for budgetID yields null and is reported as
     * unexpectedNull by fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "budgetID"
    )

    override fun fromJson(reader: JsonReader): GetBudgetDetails {
        var period: String? = null
        var budgetID: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both period and budgetID reject an explicit JSON null at the point of reading.
                // If the same key appears twice, the later value overwrites the earlier one.
                0 -> period = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("period", "period", reader)
                1 -> budgetID = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("budgetID", "budgetID", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absence is checked only after endObject, so missingProperty reports a field that never
        // appeared in the object, distinct from one that was null.
        return GetBudgetDetails(
            period ?: throw Util.missingProperty("period", "period", reader),
            budgetID ?: throw Util.missingProperty("budgetID", "budgetID", reader)
        )
    }

    /**
     * Throws for a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GetBudgetDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("period")
        stringAdapter.toJson(writer, value_.period)
        writer.name("budgetID")
        intAdapter.toJson(writer, value_.budgetID)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetBudgetDetails)"
}
