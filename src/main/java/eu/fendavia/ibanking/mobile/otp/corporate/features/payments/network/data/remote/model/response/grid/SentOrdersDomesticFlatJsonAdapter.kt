/*
 * Converts between a JSON object and SentOrdersDomesticFlat using Moshi's streaming reader and
 * writer. fromJson matches each key against the options table, stores the value in a local through
 * one shared nullable-string adapter, and builds the object once the whole JSON object has been
 * read. toJson writes all twenty keys in a fixed order. The positions in options must stay aligned
 * with the numbered branches in fromJson, and the locals must be passed to the constructor in its
 * parameter order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.grid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SentOrdersDomesticFlatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentOrdersDomesticFlat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("OrderID", "OrderNumberCore",
            "OrderName", "ErrorCode", "ValueDate", "SpecificErrorCode", "CoreMessage",
            "DebitAccount/CreditAccount", "Amount", "DebitCurrencyCode", "CreditorName",
            "ErrorDescription", "ExchangeRate", "DebtorName", "CurrencyCode", "OrderDate",
            "ReceivedDate", "Reference", "Status", "PaymentPurpose")

    /**
     * One adapter serves all twenty fields because each is a String?; the "orderID" argument names
     * the field in Moshi's lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "orderID")

    override fun toString(): String = "GeneratedJsonAdapter(SentOrdersDomesticFlat)"

    /**
     * Reads one JSON object into locals; a key that appears twice is assigned again, so its last
     * value wins. For example, {"Amount":"12.50","Extra":1} yields amount "12.50" with every other
     * field null.
     */
    override fun fromJson(reader: JsonReader): SentOrdersDomesticFlat {
        // Every local starts null, so a key missing from the JSON gives a null field instead of an
        // error.
        var orderID: String? = null
        var orderNumberCore: String? = null
        var orderName: String? = null
        var errorCode: String? = null
        var valueDate: String? = null
        var specificErrorCode: String? = null
        var coreMessage: String? = null
        var debitAccountCreditAccount: String? = null
        var amount: String? = null
        var debitCurrencyCode: String? = null
        var creditorName: String? = null
        var errorDescription: String? = null
        var exchangeRate: String? = null
        var debtorName: String? = null
        var currencyCode: String? = null
        var orderDate: String? = null
        var receivedDate: String? = null
        var reference: String? = null
        var status: String? = null
        var paymentPurpose: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index from options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> orderID = nullableStringAdapter.fromJson(reader)
                1 -> orderNumberCore = nullableStringAdapter.fromJson(reader)
                2 -> orderName = nullableStringAdapter.fromJson(reader)
                3 -> errorCode = nullableStringAdapter.fromJson(reader)
                4 -> valueDate = nullableStringAdapter.fromJson(reader)
                5 -> specificErrorCode = nullableStringAdapter.fromJson(reader)
                6 -> coreMessage = nullableStringAdapter.fromJson(reader)
                7 -> debitAccountCreditAccount = nullableStringAdapter.fromJson(reader)
                8 -> amount = nullableStringAdapter.fromJson(reader)
                9 -> debitCurrencyCode = nullableStringAdapter.fromJson(reader)
                10 -> creditorName = nullableStringAdapter.fromJson(reader)
                11 -> errorDescription = nullableStringAdapter.fromJson(reader)
                12 -> exchangeRate = nullableStringAdapter.fromJson(reader)
                13 -> debtorName = nullableStringAdapter.fromJson(reader)
                14 -> currencyCode = nullableStringAdapter.fromJson(reader)
                15 -> orderDate = nullableStringAdapter.fromJson(reader)
                16 -> receivedDate = nullableStringAdapter.fromJson(reader)
                17 -> reference = nullableStringAdapter.fromJson(reader)
                18 -> status = nullableStringAdapter.fromJson(reader)
                19 -> paymentPurpose = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        // The hasNext loop has consumed every entry by this point, so the reader sits at the
        // closing brace.
        reader.endObject()
        // Arguments are positional, so their order must follow the data class constructor.
        return SentOrdersDomesticFlat(
                orderID,
                orderNumberCore,
                orderName,
                errorCode,
                valueDate,
                specificErrorCode,
                coreMessage,
                debitAccountCreditAccount,
                amount,
                debitCurrencyCode,
                creditorName,
                errorDescription,
                exchangeRate,
                debtorName,
                currencyCode,
                orderDate,
                receivedDate,
                reference,
                status,
                paymentPurpose
        )
    }

    /**
     * Writes every key in the same order as options; a null field goes through the adapter as a
     * JSON null, which the writer keeps or drops depending on its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SentOrdersDomesticFlat?) {
        // A null object is rejected here; wrapping this adapter with nullSafe() deals with null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("OrderID")
        nullableStringAdapter.toJson(writer, value_.orderID)
        writer.name("OrderNumberCore")
        nullableStringAdapter.toJson(writer, value_.orderNumberCore)
        writer.name("OrderName")
        nullableStringAdapter.toJson(writer, value_.orderName)
        writer.name("ErrorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("ValueDate")
        nullableStringAdapter.toJson(writer, value_.valueDate)
        writer.name("SpecificErrorCode")
        nullableStringAdapter.toJson(writer, value_.specificErrorCode)
        writer.name("CoreMessage")
        nullableStringAdapter.toJson(writer, value_.coreMessage)
        writer.name("DebitAccount/CreditAccount")
        nullableStringAdapter.toJson(writer, value_.debitAccountCreditAccount)
        writer.name("Amount")
        nullableStringAdapter.toJson(writer, value_.amount)
        writer.name("DebitCurrencyCode")
        nullableStringAdapter.toJson(writer, value_.debitCurrencyCode)
        writer.name("CreditorName")
        nullableStringAdapter.toJson(writer, value_.creditorName)
        writer.name("ErrorDescription")
        nullableStringAdapter.toJson(writer, value_.errorDescription)
        writer.name("ExchangeRate")
        nullableStringAdapter.toJson(writer, value_.exchangeRate)
        writer.name("DebtorName")
        nullableStringAdapter.toJson(writer, value_.debtorName)
        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value_.currencyCode)
        writer.name("OrderDate")
        nullableStringAdapter.toJson(writer, value_.orderDate)
        writer.name("ReceivedDate")
        nullableStringAdapter.toJson(writer, value_.receivedDate)
        writer.name("Reference")
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("PaymentPurpose")
        nullableStringAdapter.toJson(writer, value_.paymentPurpose)
        writer.endObject()
    }
}
