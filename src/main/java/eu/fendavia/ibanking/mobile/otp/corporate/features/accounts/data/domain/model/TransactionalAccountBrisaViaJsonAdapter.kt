/*
 * Reads and writes TransactionalAccountBrisaVia as a JSON object with Moshi. fromJson matches each
 * key against a fixed name table, reads its value with a shared nullable String or Int adapter,
 * and builds the object only once the whole object has been consumed. toJson writes the ten keys
 * in one fixed order. Both delegate adapters are fetched once from the Moshi instance at
 * construction and reused on every call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransactionalAccountBrisaViaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionalAccountBrisaVia>() {
    /**
     * selectName returns the index in this list, so the order must stay in step with the when
     * branches in fromJson; for example, "ID" at index 7 fills id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fwNamespace",
            "fwStatus", "fwType", "ReservationTime", "CreditDebit", "Amount", "Description", "ID",
            "AccountNumber", "CurrencyDescription")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "fwNamespace")

    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null is read as a null Int rather
     * than failing as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "fwStatus")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("TransactionalAccountBrisaVia").append(')')
    }

    override fun fromJson(reader: JsonReader): TransactionalAccountBrisaVia {
        // Every local starts as null, so a key missing from the JSON leaves that property null.
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        var reservationTime: String? = null
        var creditDebit: String? = null
        var amount: String? = null
        var description: String? = null
        var id: Int? = null
        var accountNumber: String? = null
        var currencyDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                0 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                1 -> fwStatus = nullableIntAdapter.fromJson(reader)
                2 -> fwType = nullableStringAdapter.fromJson(reader)
                3 -> reservationTime = nullableStringAdapter.fromJson(reader)
                4 -> creditDebit = nullableStringAdapter.fromJson(reader)
                5 -> amount = nullableStringAdapter.fromJson(reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> id = nullableIntAdapter.fromJson(reader)
                8 -> accountNumber = nullableStringAdapter.fromJson(reader)
                9 -> currencyDescription = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys return -1; skipping both the name and the value keeps the
                    // reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object. The constructor runs only after this, so a malformed or truncated
        // object throws before any instance exists.
        reader.endObject()
        return TransactionalAccountBrisaVia(
                fwNamespace = fwNamespace,
                fwStatus = fwStatus,
                fwType = fwType,
                reservationTime = reservationTime,
                creditDebit = creditDebit,
                amount = amount,
                description = description,
                id = id,
                accountNumber = accountNumber,
                currencyDescription = currencyDescription
        )
    }

    override fun toJson(writer: JsonWriter, value: TransactionalAccountBrisaVia?) {
        // A null top-level value throws instead of writing JSON null. Callers needing null support
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are handed to the delegates as null. Whether their keys then appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)

        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)

        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)

        writer.name("ReservationTime")
        nullableStringAdapter.toJson(writer, value.reservationTime)

        writer.name("CreditDebit")
        nullableStringAdapter.toJson(writer, value.creditDebit)

        writer.name("Amount")
        nullableStringAdapter.toJson(writer, value.amount)

        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("AccountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)

        writer.name("CurrencyDescription")
        nullableStringAdapter.toJson(writer, value.currencyDescription)

        writer.endObject()
    }
}
