/*
 * Converts CardFutureInstallment objects to and from JSON objects for Moshi. fromJson reads the
 * object's keys once and matches each against the options table by index. It keeps the last value
 * seen for each key in a local variable. Only after endObject does it build the instance through
 * its named constructor and then set isChecked separately. toJson casts the value and writes all
 * twelve keys in table order, so its output reads back through fromJson. Both delegate adapters
 * are fetched once from the Moshi passed to the constructor and are shared by both directions.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Code is generated, dont mind its formatting
 */
@Suppress("unused")
class CardFutureInstallmentJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    /**
     * The position of each name here is the case number in fromJson's when, and matching is exact,
     * so "isChecked" keeps its lower-case first letter while the other keys are capitalised.
     * Reordering entries without renumbering the cases would send values to the wrong properties;
     * for example, "Currency" must stay at index 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "InstallmentDueDate",
            "ID",
            "InstallmentNumber",
            "IsDue",
            "CardTransactionId",
            "Currency",
            "InstallmentAmount",
            "CardTransactionLocation",
            "Status",
            "InstallmentsTotalNumber",
            "FeeAmount",
            "isChecked"
        )

    /**
     * Shared by all eleven string keys; a JSON null reads back as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "installmentDueDate"
    )

    /**
     * Looked up for the primitive boolean type, not the boxed one; only the isChecked key uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isChecked"
    )

    /**
     * Returns the CardFutureInstallment typed as Any. A key absent from the input leaves its
     * property null, and a key repeated in the object keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var installmentDueDate: String? = null
        var id: String? = null
        var installmentNumber: String? = null
        var isDue: String? = null
        var cardTransactionId: String? = null
        var currency: String? = null
        var installmentAmount: String? = null
        var cardTransactionLocation: String? = null
        var status: String? = null
        var installmentsTotalNumber: String? = null
        var feeAmount: String? = null
        var isChecked: Boolean? = null
        // Stops at the closing brace of this object; nested values are consumed by the delegate
        // adapters or skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options; both the name and its value
                    // must be consumed, or the next selectName would land on the stray value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> installmentDueDate = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> installmentNumber = nullableStringAdapter.fromJson(reader)
                3 -> isDue = nullableStringAdapter.fromJson(reader)
                4 -> cardTransactionId = nullableStringAdapter.fromJson(reader)
                5 -> currency = nullableStringAdapter.fromJson(reader)
                6 -> installmentAmount = nullableStringAdapter.fromJson(reader)
                7 -> cardTransactionLocation = nullableStringAdapter.fromJson(reader)
                8 -> status = nullableStringAdapter.fromJson(reader)
                9 -> installmentsTotalNumber = nullableStringAdapter.fromJson(reader)
                10 -> feeAmount = nullableStringAdapter.fromJson(reader)
                // isChecked must be a boolean; a JSON null here makes the whole read fail instead
                // of producing null.
                11 -> isChecked = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isChecked", "isChecked", reader)
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject()
        val result = CardFutureInstallment(
            installmentDueDate = installmentDueDate,
            iD = id,
            installmentNumber = installmentNumber,
            isDue = isDue,
            cardTransactionId = cardTransactionId,
            currency = currency,
            installmentAmount = installmentAmount,
            cardTransactionLocation = cardTransactionLocation,
            status = status,
            installmentsTotalNumber = installmentsTotalNumber,
            feeAmount = feeAmount
        )
        // isChecked is not a constructor parameter. When the key is absent, the instance keeps its
        // own initial value; "isChecked": true overrides it.
        result.isChecked = isChecked ?: result.isChecked
        return result
    }

    /**
     * A null value throws instead of writing JSON null; an adapter wrapped with nullSafe() handles
     * null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: Any?) {
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // The adapter is declared for Any, so this cast throws ClassCastException for any other
        // type.
        with(value as CardFutureInstallment) {
            writer.beginObject()
            // Null strings also go through the nullable adapter; whether their key then appears in
            // the output depends on the writer's null-serialization setting.
            writer.name("InstallmentDueDate").also { nullableStringAdapter.toJson(writer, installmentDueDate) }
            writer.name("ID").also { nullableStringAdapter.toJson(writer, iD) }
            writer.name("InstallmentNumber").also { nullableStringAdapter.toJson(writer, installmentNumber) }
            writer.name("IsDue").also { nullableStringAdapter.toJson(writer, isDue) }
            writer.name("CardTransactionId").also { nullableStringAdapter.toJson(writer, cardTransactionId) }
            writer.name("Currency").also { nullableStringAdapter.toJson(writer, currency) }
            writer.name("InstallmentAmount").also { nullableStringAdapter.toJson(writer, installmentAmount) }
            writer.name("CardTransactionLocation").also { nullableStringAdapter.toJson(writer, cardTransactionLocation) }
            writer.name("Status").also { nullableStringAdapter.toJson(writer, status) }
            writer.name("InstallmentsTotalNumber").also { nullableStringAdapter.toJson(writer, installmentsTotalNumber) }
            writer.name("FeeAmount").also { nullableStringAdapter.toJson(writer, feeAmount) }
            writer.name("isChecked").also { booleanAdapter.toJson(writer, isChecked) }
            writer.endObject()
        }
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CardFutureInstallment)"
    }

}
