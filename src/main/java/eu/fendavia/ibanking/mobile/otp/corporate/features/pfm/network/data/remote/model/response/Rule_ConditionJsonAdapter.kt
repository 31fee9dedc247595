/*
 * Converts Rule.Condition to and from JSON with Moshi's streaming API, and RuleJsonAdapter uses it
 * for each element of a rule's condition list. Keys are matched by their position in an option
 * list. Values go through Int, String and DataType adapters obtained from Moshi, unknown keys are
 * skipped, and the result is built once the object closes.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule.Condition

public class Rule_ConditionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Condition>() {
    /**
     * selectName returns each name's index in this list, and the when branches in fromJson rely on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ConditiionTypeID",
        "ConditionID",
        "DataType",
        "Description",
        "\"\$\"id",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "conditiionTypeID")

    /**
     * DataType's fields, including the untyped description, are handled by the adapter Moshi
     * supplies for DataType.
     */
    private val nullableDataTypeAdapter: JsonAdapter<Condition.DataType?> = moshi.adapter(Condition.DataType::class.java,
        emptySet(), "dataType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "description")

    /**
     * Like Rule's adapter, it rejects a null Condition unless wrapped with nullSafe(). It writes
     * the five keys in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value: Condition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ConditiionTypeID")
        nullableIntAdapter.toJson(writer, value.conditiionTypeID)
        writer.name("ConditionID")
        nullableIntAdapter.toJson(writer, value.conditionID)
        writer.name("DataType")
        nullableDataTypeAdapter.toJson(writer, value.dataType)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("\"\$\"id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    @Suppress("DEPRECATION", "UNUSED_VARIABLE")
    override fun fromJson(reader: JsonReader): Condition? {
        // All fields start null, so keys missing from the JSON leave them null. The named
        // arguments at the end keep the constructor call correct whatever order these locals have.
        var conditiionTypeID: Int? = null
        var conditionID: Int? = null
        var dataType: Condition.DataType? = null
        var description: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    conditiionTypeID = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    conditionID = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    dataType = nullableDataTypeAdapter.fromJson(reader)
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched name is still pending after selectName returns -1, so it is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Condition(
            conditiionTypeID = conditiionTypeID,
            conditionID = conditionID,
            dataType = dataType,
            description = description,
            id = id,
        )
    }

    /**
     * The 39 passed to buildString sets only the builder's starting capacity.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Rule.Condition").append(')')
    }
}
