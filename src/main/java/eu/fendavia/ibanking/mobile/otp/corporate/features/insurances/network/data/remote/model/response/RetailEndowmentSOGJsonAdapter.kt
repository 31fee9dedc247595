/*
 * Converts RetailEndowmentSOG values to and from JSON objects with Moshi. fromJson reads the
 * object's keys one at a time and matches each against the options table. It sends the value to
 * one of two shared delegates, one for nullable strings and one for nullable Longs, and skips any
 * key the table does not list. toJson writes all fifteen keys in one fixed order through the same
 * two delegates. Reading and writing use the same wire names, so a known field is read back under
 * the name it was written with.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RetailEndowmentSOGJsonAdapter(moshi: Moshi) : JsonAdapter<RetailEndowmentSOG>() {

    /**
     * The position of each name in this list is the branch number in fromJson's when, so inserting
     * or reordering names means renumbering those branches too; for example "ID" sits at index 4
     * and is stored in id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "StartDate",
            "InsuranceTypeID",
            "EndDate",
            "CurrencyName",
            "ID",
            "DebitAmount",
            "DueAmount",
            "fwType",
            "CardAmount",
            "InsuranceAmount",
            "OrderNumber",
            "fwStatus",
            "Premium",
            "InsuranceName",
            "fwNamespace",
    )

    /**
     * This one String? delegate serves all twelve string fields; the "startDate" argument only
     * labels the lookup and does not limit which fields use it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "startDate"
    )

    /**
     * Long::class.javaObjectType requests the boxed Long type so the delegate can return null; it
     * is shared by InsuranceTypeID, ID and fwStatus.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "insuranceTypeID")

    /**
     * Every local starts as null, so a key that is absent from the input leaves its field null
     * instead of failing; if a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): RetailEndowmentSOG {
        reader.beginObject()
        var startDate: String? = null
        var insuranceTypeID: Long? = null
        var endDate: String? = null
        var currencyName: String? = null
        var id: Long? = null
        var debitAmount: String? = null
        var dueAmount: String? = null
        var fwType: String? = null
        var cardAmount: String? = null
        var insuranceAmount: String? = null
        var orderNumber: String? = null
        var fwStatus: Long? = null
        var premium: String? = null
        var insuranceName: String? = null
        var fwNamespace: String? = null

        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 for a name it does not
            // know.
            when (reader.selectName(options)) {
                0 -> startDate = nullableStringAdapter.fromJson(reader)
                1 -> insuranceTypeID = nullableLongAdapter.fromJson(reader)
                2 -> endDate = nullableStringAdapter.fromJson(reader)
                3 -> currencyName = nullableStringAdapter.fromJson(reader)
                4 -> id = nullableLongAdapter.fromJson(reader)
                5 -> debitAmount = nullableStringAdapter.fromJson(reader)
                6 -> dueAmount = nullableStringAdapter.fromJson(reader)
                7 -> fwType = nullableStringAdapter.fromJson(reader)
                8 -> cardAmount = nullableStringAdapter.fromJson(reader)
                9 -> insuranceAmount = nullableStringAdapter.fromJson(reader)
                10 -> orderNumber = nullableStringAdapter.fromJson(reader)
                11 -> fwStatus = nullableLongAdapter.fromJson(reader)
                12 -> premium = nullableStringAdapter.fromJson(reader)
                13 -> insuranceName = nullableStringAdapter.fromJson(reader)
                14 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After hasNext returns false the reader is at the closing brace, which endObject consumes
        // so the caller can continue with the enclosing JSON.
        reader.endObject()
        return RetailEndowmentSOG(
                startDate = startDate,
                insuranceTypeID = insuranceTypeID,
                endDate = endDate,
                currencyName = currencyName,
                id = id,
                debitAmount = debitAmount,
                dueAmount = dueAmount,
                fwType = fwType,
                cardAmount = cardAmount,
                insuranceAmount = insuranceAmount,
                orderNumber = orderNumber,
                fwStatus = fwStatus,
                premium = premium,
                insuranceName = insuranceName,
                fwNamespace = fwNamespace
        )
    }

    /**
     * A null value throws here, so callers that may hold null must use the nullSafe wrapper as the
     * message says.
     */
    override fun toJson(writer: JsonWriter, value_: RetailEndowmentSOG?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Amount fields such as DebitAmount and Premium are passed through as strings, not parsed
        // as numbers, in both directions.
        writer.beginObject()
        writer.name("StartDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("InsuranceTypeID")
        nullableLongAdapter.toJson(writer, value_.insuranceTypeID)
        writer.name("EndDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("CurrencyName")
        nullableStringAdapter.toJson(writer, value_.currencyName)
        writer.name("ID")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("DebitAmount")
        nullableStringAdapter.toJson(writer, value_.debitAmount)
        writer.name("DueAmount")
        nullableStringAdapter.toJson(writer, value_.dueAmount)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)
        writer.name("CardAmount")
        nullableStringAdapter.toJson(writer, value_.cardAmount)
        writer.name("InsuranceAmount")
        nullableStringAdapter.toJson(writer, value_.insuranceAmount)
        writer.name("OrderNumber")
        nullableStringAdapter.toJson(writer, value_.orderNumber)
        writer.name("fwStatus")
        nullableLongAdapter.toJson(writer, value_.fwStatus)
        writer.name("Premium")
        nullableStringAdapter.toJson(writer, value_.premium)
        writer.name("InsuranceName")
        nullableStringAdapter.toJson(writer, value_.insuranceName)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value_.fwNamespace)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RetailEndowmentSOG)"
    }
}
