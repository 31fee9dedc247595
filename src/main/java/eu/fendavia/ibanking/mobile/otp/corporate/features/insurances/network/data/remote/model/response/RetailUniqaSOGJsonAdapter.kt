/*
 * Converts RetailUniqaSOG values to and from JSON objects with Moshi. fromJson walks the object's
 * keys once and looks up each name's index in the options table. It reads the value through a
 * shared nullable String or nullable Long delegate, and skips keys that are not listed. toJson
 * writes all eleven keys in the table's order through the same delegates.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RetailUniqaSOGJsonAdapter(moshi: Moshi) : JsonAdapter<RetailUniqaSOG>() {

    /**
     * Each name's position is the branch number used in fromJson, so the two must change together;
     * for example "DaySequence" is index 5 and fills daySequence.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "InsuranceName",
            "InsuranceTypeID",
            "fwNamespace",
            "TransactionDate",
            "OrderNumber",
            "DaySequence",
            "StartDate",
            "fwStatus",
            "fwType",
            "EndDate",
            "ID"
    )

    /**
     * Shared by all seven string fields; the "insuranceName" argument only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "insuranceName"
    )

    /**
     * The boxed Long type lets null pass through; this delegate is shared by InsuranceTypeID,
     * DaySequence, fwStatus and ID.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "insuranceTypeID")

    /**
     * Fields start as null, so missing keys stay null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RetailUniqaSOG {
        reader.beginObject()
        var insuranceName: String? = null
        var insuranceTypeID: Long? = null
        var fwNamespace: String? = null
        var transactionDate: String? = null
        var orderNumber: String? = null
        var daySequence: Long? = null
        var startDate: String? = null
        var fwStatus: Long? = null
        var fwType: String? = null
        var endDate: String? = null
        var id: Long? = null

        while (reader.hasNext()) {
            // -1 means the name is not in options; every other result is an index into it.
            when (reader.selectName(options)) {
                0 -> insuranceName = nullableStringAdapter.fromJson(reader)
                1 -> insuranceTypeID = nullableLongAdapter.fromJson(reader)
                2 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                3 -> transactionDate = nullableStringAdapter.fromJson(reader)
                4 -> orderNumber = nullableStringAdapter.fromJson(reader)
                5 -> daySequence = nullableLongAdapter.fromJson(reader)
                6 -> startDate = nullableStringAdapter.fromJson(reader)
                7 -> fwStatus = nullableLongAdapter.fromJson(reader)
                8 -> fwType = nullableStringAdapter.fromJson(reader)
                9 -> endDate = nullableStringAdapter.fromJson(reader)
                10 -> id = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name to keep the reader positioned
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace once hasNext reports no more keys.
        reader.endObject()
        // Named arguments tie each local to its constructor parameter, so the declaration order
        // here does not matter.
        return RetailUniqaSOG(
                insuranceName = insuranceName,
                insuranceTypeID = insuranceTypeID,
                fwNamespace = fwNamespace,
                transactionDate = transactionDate,
                orderNumber = orderNumber,
                daySequence = daySequence,
                startDate = startDate,
                fwStatus = fwStatus,
                fwType = fwType,
                endDate = endDate,
                id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetailUniqaSOG?) {
        // A null value throws, so callers that may hold null must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and null fields are handed to the
        // delegate instead of being left out here.
        writer.beginObject()
        writer.name("InsuranceName")
        nullableStringAdapter.toJson(writer, value_.insuranceName)
        writer.name("InsuranceTypeID")
        nullableLongAdapter.toJson(writer, value_.insuranceTypeID)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value_.fwNamespace)
        writer.name("TransactionDate")
        nullableStringAdapter.toJson(writer, value_.transactionDate)
        writer.name("OrderNumber")
        nullableStringAdapter.toJson(writer, value_.orderNumber)
        writer.name("DaySequence")
        nullableLongAdapter.toJson(writer, value_.daySequence)
        writer.name("StartDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("fwStatus")
        nullableLongAdapter.toJson(writer, value_.fwStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)
        writer.name("EndDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("ID")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RetailUniqaSOG)"
    }
}
