/*
 * Converts CardInstallment objects to and from JSON objects for Moshi. fromJson reads each key
 * once, uses its index in the options table to pick one of three delegate adapters (string, boxed
 * Int or boxed Double), and stores the value in a local variable. After the closing brace it
 * passes all thirteen values to the constructor in one call. Unlike the future installment
 * adapter, this one treats every property as optional and sets nothing after construction. toJson
 * writes the same keys in table order, so its output reads back through fromJson.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Code is generated, dont mind its formatting
 */
@Suppress("unused")
class CardInstallmentJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    /**
     * The index of each name is its case number in fromJson; matching is exact and case-sensitive,
     * so "fwStatus" and "CardTransactionId" must keep their differing capitalisation.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "CardTransactionId",
            "CardTransactionLocation",
            "fwNamespace",
            "fwStatus",
            "fwType",
            "ID",
            "InstallmentAmount",
            "InstallmentDueDate",
            "InstallmentNumber",
            "IsDue",
            "Status",
            "Currency",
            "InstallmentsTotalNumber"
        )

    /**
     * Shared by the eight string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "cardTransactionId"
    )

    /**
     * Uses the boxed Integer type so a JSON null reads as null; it serves fwStatus, ID and IsDue.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "fwStatus"
    )

    /**
     * Boxed Double so a null InstallmentAmount is allowed.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "installmentAmount"
    )

    /**
     * Every local starts as null, so an empty object {} yields a CardInstallment with every
     * property null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var cardTransactionId: String? = null
        var cardTransactionLocation: String? = null
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        var id: Int? = null
        var installmentAmount: Double? = null
        var installmentDueDate: String? = null
        var installmentNumber: String? = null
        var isDue: Int? = null
        var status: String? = null
        var currency: String? = null
        var installmentsTotalNumber: String? = null
        // Runs until the end of this object; the delegate adapters consume each value, including
        // nested ones.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys give -1; the name and its value must both be skipped, or the
                    // next selectName would read the value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cardTransactionId = nullableStringAdapter.fromJson(reader)
                1 -> cardTransactionLocation = nullableStringAdapter.fromJson(reader)
                2 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                // Example: "fwStatus": 3 sets fwStatus to 3, and "fwStatus": null leaves it null.
                3 -> fwStatus = nullableIntAdapter.fromJson(reader)
                4 -> fwType = nullableStringAdapter.fromJson(reader)
                5 -> id = nullableIntAdapter.fromJson(reader)
                // A number such as 125.5 is read as a Double; the value is not rounded or scaled
                // here.
                6 -> installmentAmount = nullableDoubleAdapter.fromJson(reader)
                7 -> installmentDueDate = nullableStringAdapter.fromJson(reader)
                8 -> installmentNumber = nullableStringAdapter.fromJson(reader)
                9 -> isDue = nullableIntAdapter.fromJson(reader)
                10 -> status = nullableStringAdapter.fromJson(reader)
                11 -> currency = nullableStringAdapter.fromJson(reader)
                12 -> installmentsTotalNumber = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        // Named arguments keep this call correct even if the constructor's parameter order
        // changes.
        return CardInstallment(
            cardTransactionId = cardTransactionId,
            cardTransactionLocation = cardTransactionLocation,
            fwNamespace = fwNamespace,
            fwStatus = fwStatus,
            fwType = fwType,
            iD = id,
            installmentAmount = installmentAmount,
            installmentDueDate = installmentDueDate,
            installmentNumber = installmentNumber,
            isDue = isDue,
            status = status,
            currency = currency,
            installmentsTotalNumber = installmentsTotalNumber
        )
    }

    /**
     * Null input throws instead of writing JSON null; use a nullSafe() wrapper to accept null.
     */
    override fun toJson(writer: JsonWriter, value_: Any?) {
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Declared for Any, so a value of any other type fails this cast with ClassCastException.
        with(value as CardInstallment) {
            writer.beginObject()
            writer.name("CardTransactionId").also { nullableStringAdapter.toJson(writer, cardTransactionId) }
            writer.name("CardTransactionLocation").also { nullableStringAdapter.toJson(writer, cardTransactionLocation) }
            writer.name("fwNamespace").also { nullableStringAdapter.toJson(writer, fwNamespace) }
            writer.name("fwStatus").also { nullableIntAdapter.toJson(writer, fwStatus) }
            writer.name("fwType").also { nullableStringAdapter.toJson(writer, fwType) }
            // ID is written as a JSON number here, whereas the future installment adapter reads
            // and writes the same key as a string.
            writer.name("ID").also { nullableIntAdapter.toJson(writer, iD) }
            writer.name("InstallmentAmount").also { nullableDoubleAdapter.toJson(writer, installmentAmount) }
            writer.name("InstallmentDueDate").also { nullableStringAdapter.toJson(writer, installmentDueDate) }
            writer.name("InstallmentNumber").also { nullableStringAdapter.toJson(writer, installmentNumber) }
            writer.name("IsDue").also { nullableIntAdapter.toJson(writer, isDue) }
            writer.name("Status").also { nullableStringAdapter.toJson(writer, status) }
            writer.name("Currency").also { nullableStringAdapter.toJson(writer, currency) }
            writer.name("InstallmentsTotalNumber").also { nullableStringAdapter.toJson(writer, installmentsTotalNumber) }
            writer.endObject()
        }
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CardInstallment)"
    }

}
