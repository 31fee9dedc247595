/*
 * Turns one JSON object into a GetInflowResponse and writes one back, using Moshi's streaming
 * JsonReader and JsonWriter. The options table lists every wire key, and each key's position is
 * the branch number that fromJson matches. Each value is handed to one of four shared nullable
 * adapters (Double, Int, String, Any), picked by the field's Kotlin type. fromJson builds the
 * object only after the whole JSON object has been read. toJson writes the same keys in the same
 * order, so a value read and then written keeps its key names and casing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only in the property initializers below, to look up the four delegate
 * adapters once per adapter instance rather than once per call.
 */
class GetInflowResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInflowResponse>() {
    /**
     * Order matters: selectName returns the zero-based position of the matched key, so
     * "NominalAmount" gives 0 and "PaymentInstrument" gives 34. Inserting or reordering a key here
     * shifts every later index, so the branches in fromJson must be renumbered to match. Matching
     * is exact, so "id" or "Id" does not match "ID" and is treated as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "NominalAmount", "ComplaintNumber", "InflowDetails", "CreditAccount",
        "ForeignExpenses", "ID", "Amount", "PaymentCodeDescription", "ProcessedDate",
        "BankReference", "DebtorName", "CurrencyCodeNumeric", "CurrencyCode",
        "DebtorIdentityNumber", "DebtorBankName", "fwStatus", "SpecialMark",
        "ContractYear", "fwNamespace", "ApprovedAmount", "ClientName",
        "ClientAddress", "ContractNumber", "ClientDescription", "Reference",
        "PaymentCode", "AccountNumber", "InflowReferenceNumber", "Debtor",
        "ClientLocality", "DebtorMessage", "ValueDate", "Type", "fwType",
        "PaymentInstrument"
    )

    /**
     * One adapter per value type is shared by all fields of that type, so this one also serves
     * ForeignExpenses and ApprovedAmount. The third argument only labels the lookup and does not
     * tie the adapter to that one field.
     */
    private val nullableDoubleAdapter = moshi
        .adapter<Double?>(Double::class.javaObjectType, emptySet(), "nominalAmount")
    /**
     * Fields typed Any? go through Moshi's untyped adapter, which yields maps, lists, strings,
     * booleans or doubles as the JSON dictates. A JSON 5 in Amount, for example, arrives as the
     * Double 5.0.
     */
    private val nullableAnyAdapter = moshi
        .adapter<Any?>(Any::class.java, emptySet(), "complaintNumber")
    private val nullableStringAdapter = moshi
        .adapter<String?>(String::class.java, emptySet(), "creditAccount")
    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter so that a JSON null can be
     * returned as null rather than rejected as a primitive.
     */
    private val nullableIntAdapter = moshi
        .adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Expects the reader to be positioned at an object. beginObject fails on any other token,
     * including a JSON null, so a caller that may see null has to wrap this adapter with
     * nullSafe().
     */
    override fun fromJson(reader: JsonReader): GetInflowResponse? {
        reader.beginObject()
        // Every field starts as null, and a key missing from the JSON leaves its field null in the
        // result. There are no required fields and no defaults here.
        var nominalAmount: Double? = null
        var complaintNumber: Any? = null
        var inflowDetails: Any? = null
        var creditAccount: String? = null
        var foreignExpenses: Double? = null
        var id: Int? = null
        var amount: Any? = null
        var paymentCodeDescription: String? = null
        var processedDate: String? = null
        var bankReference: Any? = null
        var debtorName: String? = null
        var currencyCodeNumeric: Int? = null
        var currencyCode: String? = null
        var debtorIdentityNumber: String? = null
        var debtorBankName: String? = null
        var fwStatus: Int? = null
        var specialMark: Any? = null
        var contractYear: Int? = null
        var fwNamespace: String? = null
        var approvedAmount: Double? = null
        var clientName: Any? = null
        var clientAddress: Any? = null
        var contractNumber: String? = null
        var clientDescription: Any? = null
        var reference: String? = null
        var paymentCode: Int? = null
        var accountNumber: String? = null
        var inflowReferenceNumber: String? = null
        var debtor: String? = null
        var clientLocality: Any? = null
        var debtorMessage: String? = null
        var valueDate: String? = null
        var type: Any? = null
        var fwType: String? = null
        var paymentInstrument: String? = null
        // If a key appears twice, its branch runs twice and the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            // A value of the wrong JSON kind for its field, such as a string under ID, makes the
            // delegate adapter throw, and the whole read fails rather than producing a partial
            // object.
            when (reader.selectName(options)) {
                // An explicit JSON null for a key is returned as null by the nullable delegate,
                // which gives the same result as leaving the key out.
                0 -> nominalAmount = nullableDoubleAdapter.fromJson(reader)
                1 -> complaintNumber = nullableAnyAdapter.fromJson(reader)
                2 -> inflowDetails = nullableAnyAdapter.fromJson(reader)
                3 -> creditAccount = nullableStringAdapter.fromJson(reader)
                4 -> foreignExpenses = nullableDoubleAdapter.fromJson(reader)
                5 -> id = nullableIntAdapter.fromJson(reader)
                6 -> amount = nullableAnyAdapter.fromJson(reader)
                7 -> paymentCodeDescription = nullableStringAdapter.fromJson(reader)
                8 -> processedDate = nullableStringAdapter.fromJson(reader)
                9 -> bankReference = nullableAnyAdapter.fromJson(reader)
                10 -> debtorName = nullableStringAdapter.fromJson(reader)
                11 -> currencyCodeNumeric = nullableIntAdapter.fromJson(reader)
                12 -> currencyCode = nullableStringAdapter.fromJson(reader)
                13 -> debtorIdentityNumber = nullableStringAdapter.fromJson(reader)
                14 -> debtorBankName = nullableStringAdapter.fromJson(reader)
                15 -> fwStatus = nullableIntAdapter.fromJson(reader)
                16 -> specialMark = nullableAnyAdapter.fromJson(reader)
                17 -> contractYear = nullableIntAdapter.fromJson(reader)
                18 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                19 -> approvedAmount = nullableDoubleAdapter.fromJson(reader)
                20 -> clientName = nullableAnyAdapter.fromJson(reader)
                21 -> clientAddress = nullableAnyAdapter.fromJson(reader)
                22 -> contractNumber = nullableStringAdapter.fromJson(reader)
                23 -> clientDescription = nullableAnyAdapter.fromJson(reader)
                24 -> reference = nullableStringAdapter.fromJson(reader)
                25 -> paymentCode = nullableIntAdapter.fromJson(reader)
                26 -> accountNumber = nullableStringAdapter.fromJson(reader)
                27 -> inflowReferenceNumber = nullableStringAdapter.fromJson(reader)
                28 -> debtor = nullableStringAdapter.fromJson(reader)
                29 -> clientLocality = nullableAnyAdapter.fromJson(reader)
                30 -> debtorMessage = nullableStringAdapter.fromJson(reader)
                31 -> valueDate = nullableStringAdapter.fromJson(reader)
                32 -> type = nullableAnyAdapter.fromJson(reader)
                33 -> fwType = nullableStringAdapter.fromJson(reader)
                34 -> paymentInstrument = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must both be skipped. Without this step the next hasNext or
                    // selectName call would stay on the same name and the read would not advance.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This runs only once hasNext reports no more names, so it consumes the closing brace and
        // leaves the reader just past this object for whatever encloses it.
        reader.endObject()
        // Named arguments make the mapping to constructor parameters explicit, so a change in the
        // constructor's parameter order cannot silently swap same-typed values.
        return GetInflowResponse(
            nominalAmount = nominalAmount,
            complaintNumber = complaintNumber,
            inflowDetails = inflowDetails,
            creditAccount = creditAccount,
            foreignExpenses = foreignExpenses,
            id = id,
            amount = amount,
            paymentCodeDescription = paymentCodeDescription,
            processedDate = processedDate,
            bankReference = bankReference,
            debtorName = debtorName,
            currencyCodeNumeric = currencyCodeNumeric,
            currencyCode = currencyCode,
            debtorIdentityNumber = debtorIdentityNumber,
            debtorBankName = debtorBankName,
            fwStatus = fwStatus,
            specialMark = specialMark,
            contractYear = contractYear,
            fwNamespace = fwNamespace,
            approvedAmount = approvedAmount,
            clientName = clientName,
            clientAddress = clientAddress,
            contractNumber = contractNumber,
            clientDescription = clientDescription,
            reference = reference,
            paymentCode = paymentCode,
            accountNumber = accountNumber,
            inflowReferenceNumber = inflowReferenceNumber,
            debtor = debtor,
            clientLocality = clientLocality,
            debtorMessage = debtorMessage,
            valueDate = valueDate,
            type = type,
            fwType = fwType,
            paymentInstrument = paymentInstrument
        )
    }

    /**
     * Writes all 35 keys unconditionally, in the same order as the options table. Only the value
     * side can be null.
     */
    override fun toJson(writer: JsonWriter, value_: GetInflowResponse?) {
        // The adapter itself rejects a null root object; nullSafe() is the wrapper that adds null
        // handling around it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each writer.name call is followed by exactly one value write. Whether a key with a null
        // value actually appears in the output is decided by the writer's serializeNulls setting,
        // not by this method.
        writer.beginObject()
        // Key strings here must match the options table exactly, including the lower-case fw
        // prefixes, or a round trip would read the value back as an unknown key and drop it.
        writer.name("NominalAmount")
        nullableDoubleAdapter.toJson(writer, value_.nominalAmount)
        writer.name("ComplaintNumber")
        nullableAnyAdapter.toJson(writer, value_.complaintNumber)
        writer.name("InflowDetails")
        nullableAnyAdapter.toJson(writer, value_.inflowDetails)
        writer.name("CreditAccount")
        nullableStringAdapter.toJson(writer, value_.creditAccount)
        writer.name("ForeignExpenses")
        nullableDoubleAdapter.toJson(writer, value_.foreignExpenses)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("Amount")
        nullableAnyAdapter.toJson(writer, value_.amount)
        writer.name("PaymentCodeDescription")
        nullableStringAdapter.toJson(writer, value_.paymentCodeDescription)
        writer.name("ProcessedDate")
        nullableStringAdapter.toJson(writer, value_.processedDate)
        writer.name("BankReference")
        nullableAnyAdapter.toJson(writer, value_.bankReference)
        writer.name("DebtorName")
        nullableStringAdapter.toJson(writer, value_.debtorName)
        writer.name("CurrencyCodeNumeric")
        nullableIntAdapter.toJson(writer, value_.currencyCodeNumeric)
        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value_.currencyCode)
        writer.name("DebtorIdentityNumber")
        nullableStringAdapter.toJson(writer, value_.debtorIdentityNumber)
        writer.name("DebtorBankName")
        nullableStringAdapter.toJson(writer, value_.debtorBankName)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value_.fwStatus)
        writer.name("SpecialMark")
        nullableAnyAdapter.toJson(writer, value_.specialMark)
        writer.name("ContractYear")
        nullableIntAdapter.toJson(writer, value_.contractYear)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value_.fwNamespace)
        writer.name("ApprovedAmount")
        nullableDoubleAdapter.toJson(writer, value_.approvedAmount)
        writer.name("ClientName")
        nullableAnyAdapter.toJson(writer, value_.clientName)
        writer.name("ClientAddress")
        nullableAnyAdapter.toJson(writer, value_.clientAddress)
        writer.name("ContractNumber")
        nullableStringAdapter.toJson(writer, value_.contractNumber)
        writer.name("ClientDescription")
        nullableAnyAdapter.toJson(writer, value_.clientDescription)
        writer.name("Reference")
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.name("PaymentCode")
        nullableIntAdapter.toJson(writer, value_.paymentCode)
        writer.name("AccountNumber")
        nullableStringAdapter.toJson(writer, value_.accountNumber)
        writer.name("InflowReferenceNumber")
        nullableStringAdapter.toJson(writer, value_.inflowReferenceNumber)
        writer.name("Debtor")
        nullableStringAdapter.toJson(writer, value_.debtor)
        writer.name("ClientLocality")
        nullableAnyAdapter.toJson(writer, value_.clientLocality)
        writer.name("DebtorMessage")
        nullableStringAdapter.toJson(writer, value_.debtorMessage)
        writer.name("ValueDate")
        nullableStringAdapter.toJson(writer, value_.valueDate)
        writer.name("Type")
        // Values held as Any? are written back through the untyped adapter, so a 5 that was read
        // as 5.0 is written as 5.0.
        nullableAnyAdapter.toJson(writer, value_.type)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)
        writer.name("PaymentInstrument")
        nullableStringAdapter.toJson(writer, value_.paymentInstrument)
        writer.endObject()
    }

    /**
     * Gives a fixed label that appears when the adapter is printed, for example in Moshi's adapter
     * lookup messages or in logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetInflowResponse)"
}
