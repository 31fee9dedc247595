/*
 * Converts PaymentOrderFRNItem to and from JSON through Moshi's streaming reader and writer.
 * Delegate adapters are fetched once from the Moshi instance and handle each value type in both
 * directions. The options table maps JSON key names to the index branches in fromJson. Writing
 * emits all eleven keys in a fixed order, while reading accepts keys in any order, leaves missing
 * ones null and skips unknown ones.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentOrderFRNItemJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentOrderFRNItem>() {

    /**
     * selectName returns indices in this list order, 0 for ContactNumber through 10 for ID, so
     * reordering or inserting a name here means renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("ContactNumber", "ContactYear", "fwNamespace",
                    "TransactionDescription", "fwType", "PaymentCode", "ItemAmount",
                    "ItemNumber", "aoPaymentOrderFRNID", "fwStatus", "ID")

    /**
     * With Any, Moshi's built-in object adapter yields a Map, List, String, Double, Boolean or
     * null depending on the JSON, so a numeric ContactNumber arrives as a Double such as 12.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
            moshi.adapter(Any::class.java, emptySet(), "contactNumber")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "fwNamespace")

    /**
     * javaObjectType requests boxed Integer, whose built-in adapter is null-safe; a fractional or
     * out-of-range number still makes decoding throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "paymentCode")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "itemAmount")

    override fun toString(): String = "GeneratedJsonAdapter(PaymentOrderFRNItem)"

    /**
     * Null fields are written as JSON null, but if the writer has serializeNulls off, JsonWriter
     * drops both the name and the value.
     */
    override fun toJson(writer: JsonWriter, value: PaymentOrderFRNItem?) {
        if (value == null) {
            // Only the object itself must be non-null here; wrapping this adapter with nullSafe()
            // turns a null object into JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ContactNumber")
        nullableAnyAdapter.toJson(writer, value.contactNumber)
        writer.name("ContactYear")
        nullableAnyAdapter.toJson(writer, value.contactYear)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("TransactionDescription")
        nullableStringAdapter.toJson(writer, value.transactionDescription)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("PaymentCode")
        nullableIntAdapter.toJson(writer, value.paymentCode)
        writer.name("ItemAmount")
        nullableDoubleAdapter.toJson(writer, value.itemAmount)
        writer.name("ItemNumber")
        nullableIntAdapter.toJson(writer, value.itemNumber)
        writer.name("aoPaymentOrderFRNID")
        nullableIntAdapter.toJson(writer, value.aoPaymentOrderFRNID)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * Every local starts null and is set only when its key appears, so absent keys stay null and a
     * repeated key overwrites the earlier value. For example, {"ID":7,"Extra":1} yields id = 7
     * with every other field null.
     */
    override fun fromJson(reader: JsonReader): PaymentOrderFRNItem {
        var contactNumber: Any? = null
        var contactYear: Any? = null
        var fwNamespace: String? = null
        var transactionDescription: String? = null
        var fwType: String? = null
        var paymentCode: Int? = null
        var itemAmount: Double? = null
        var itemNumber: Int? = null
        var aoPaymentOrderFRNID: Int? = null
        var fwStatus: Int? = null
        var id: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contactNumber = nullableAnyAdapter.fromJson(reader)
                }

                1 -> {
                    contactYear = nullableAnyAdapter.fromJson(reader)
                }

                2 -> {
                    fwNamespace = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    transactionDescription = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    fwType = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    paymentCode = nullableIntAdapter.fromJson(reader)
                }

                6 -> {
                    itemAmount = nullableDoubleAdapter.fromJson(reader)
                }

                7 -> {
                    itemNumber = nullableIntAdapter.fromJson(reader)
                }

                8 -> {
                    aoPaymentOrderFRNID = nullableIntAdapter.fromJson(reader)
                }

                9 -> {
                    fwStatus = nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so both the name
                    // and its value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentOrderFRNItem(
                contactNumber = contactNumber,
                contactYear = contactYear,
                fwNamespace = fwNamespace,
                transactionDescription = transactionDescription,
                fwType = fwType,
                paymentCode = paymentCode,
                itemAmount = itemAmount,
                itemNumber = itemNumber,
                aoPaymentOrderFRNID = aoPaymentOrderFRNID,
                fwStatus = fwStatus,
                id = id
        )
    }
}
