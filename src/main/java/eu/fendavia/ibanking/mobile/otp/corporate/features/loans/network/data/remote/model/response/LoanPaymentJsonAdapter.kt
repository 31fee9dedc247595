/*
 * Converts a LoanPayment to and from a JSON object with Moshi's streaming reader and writer,
 * mapping 36 JSON keys to the model's properties. Reading matches each key against a prebuilt
 * option table and decodes its value with one of two shared delegate adapters. The value is held
 * in a local until the object closes, and then the model is built in one constructor call. Writing
 * emits the same 36 keys in the same order, so toJson output uses exactly the keys fromJson
 * recognises.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Built from a Moshi instance only to obtain the two delegate adapters below; all fields are vals,
 * so no state carries over from one read or write to the next.
 */
class LoanPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<LoanPayment>() {

    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * are keyed by those positions: "CreditorReferenceModel" is 0, "ID" is 7, "DebtorAccount" is
     * 35. Inserting or reordering a name here without renumbering the branches stores values in
     * the wrong locals. Matching is exact and case-sensitive, so a key spelled "id" or "Id" takes
     * the unknown-key path.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "CreditorReferenceModel", "CreditorAccount", "Currency",
        "TransferID", "InstructionId", "CreditorAddress", "BookDate", "ID",
        "Amount", "DebtorAddress", "DebtorName", "AccountNumber", "fwStatus",
        "fwType", "fwNamespace", "Status", "CreditorCountry", "CreditorLocality",
        "DebtorReference", "TransactionTime", "DebtorBank", "Purpose",
        "PurposeCode", "Description", "DebtorReferenceModel", "ValueDate",
        "TransactionKind", "AmountLocal", "TransactionId", "CreditorReference",
        "DebtorLocality", "CreditorName", "Direction", "DebtorCountry",
        "CreditorBank", "DebtorAccount"
    )
    /**
     * One String adapter serves all 35 string-valued keys; the name argument refers only to the
     * first property that uses it, although every other string property goes through it too.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "creditorReferenceModel")
    /**
     * Requested with the boxed Integer type rather than the primitive, so the adapter can yield
     * null and its result fits the nullable id; only the "ID" key goes through it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Expects the reader to be positioned at the start of a JSON object, since beginObject throws
     * on any other token. Every key is optional: a key that never appears leaves its property
     * null. A key that appears twice keeps the later value, because each branch just reassigns its
     * local.
     */
    override fun fromJson(reader: JsonReader): LoanPayment {
        reader.beginObject()

        var creditorReferenceModel: String? = null
        var creditorAccount: String? = null
        var currency: String? = null
        var transferID: String? = null
        var instructionId: String? = null
        var creditorAddress: String? = null
        var bookDate: String? = null
        var id: Int? = null
        var amount: String? = null
        var debtorAddress: String? = null
        var debtorName: String? = null
        var accountNumber: String? = null
        var fwStatus: String? = null
        var fwType: String? = null
        var fwNamespace: String? = null
        var status: String? = null
        var creditorCountry: String? = null
        var creditorLocality: String? = null
        var debtorReference: String? = null
        var transactionTime: String? = null
        var debtorBank: String? = null
        var purpose: String? = null
        var purposeCode: String? = null
        var description: String? = null
        var debtorReferenceModel: String? = null
        var valueDate: String? = null
        var transactionKind: String? = null
        var amountLocal: String? = null
        var transactionId: String? = null
        var creditorReference: String? = null
        var debtorLocality: String? = null
        var creditorName: String? = null
        var direction: String? = null
        var debtorCountry: String? = null
        var creditorBank: String? = null
        var debtorAccount: String? = null

        // Runs once per key-value pair until the closing brace. Each branch consumes exactly one
        // value, which keeps the reader aligned on the next name.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown field: skip its name and value
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> creditorReferenceModel = nullableStringAdapter.fromJson(reader)
                1 -> creditorAccount = nullableStringAdapter.fromJson(reader)
                2 -> currency = nullableStringAdapter.fromJson(reader)
                3 -> transferID = nullableStringAdapter.fromJson(reader)
                4 -> instructionId = nullableStringAdapter.fromJson(reader)
                5 -> creditorAddress = nullableStringAdapter.fromJson(reader)
                6 -> bookDate = nullableStringAdapter.fromJson(reader)
                // ID is the only key decoded as a number: {"ID": 42} stores 42, while a value the
                // Int adapter cannot read, such as 4.5, throws and aborts the whole object.
                7 -> id = nullableIntAdapter.fromJson(reader)
                8 -> amount = nullableStringAdapter.fromJson(reader)
                9 -> debtorAddress = nullableStringAdapter.fromJson(reader)
                10 -> debtorName = nullableStringAdapter.fromJson(reader)
                11 -> accountNumber = nullableStringAdapter.fromJson(reader)
                12 -> fwStatus = nullableStringAdapter.fromJson(reader)
                13 -> fwType = nullableStringAdapter.fromJson(reader)
                14 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                15 -> status = nullableStringAdapter.fromJson(reader)
                16 -> creditorCountry = nullableStringAdapter.fromJson(reader)
                17 -> creditorLocality = nullableStringAdapter.fromJson(reader)
                18 -> debtorReference = nullableStringAdapter.fromJson(reader)
                19 -> transactionTime = nullableStringAdapter.fromJson(reader)
                20 -> debtorBank = nullableStringAdapter.fromJson(reader)
                21 -> purpose = nullableStringAdapter.fromJson(reader)
                22 -> purposeCode = nullableStringAdapter.fromJson(reader)
                23 -> description = nullableStringAdapter.fromJson(reader)
                24 -> debtorReferenceModel = nullableStringAdapter.fromJson(reader)
                25 -> valueDate = nullableStringAdapter.fromJson(reader)
                26 -> transactionKind = nullableStringAdapter.fromJson(reader)
                27 -> amountLocal = nullableStringAdapter.fromJson(reader)
                28 -> transactionId = nullableStringAdapter.fromJson(reader)
                29 -> creditorReference = nullableStringAdapter.fromJson(reader)
                30 -> debtorLocality = nullableStringAdapter.fromJson(reader)
                31 -> creditorName = nullableStringAdapter.fromJson(reader)
                32 -> direction = nullableStringAdapter.fromJson(reader)
                33 -> debtorCountry = nullableStringAdapter.fromJson(reader)
                34 -> creditorBank = nullableStringAdapter.fromJson(reader)
                35 -> debtorAccount = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the reader is left after this object for whatever encloses
        // it; skipping this would leave the caller's reader mid-object.
        reader.endObject()

        // Arguments are positional, so their order must follow LoanPayment's constructor
        // parameters. Swapping two neighbouring string arguments here would still compile but
        // would put, say, the debtor name into the debtor address.
        return LoanPayment(
            creditorReferenceModel, creditorAccount, currency, transferID,
            instructionId, creditorAddress, bookDate, id, amount,
            debtorAddress, debtorName, accountNumber, fwStatus, fwType,
            fwNamespace, status, creditorCountry, creditorLocality,
            debtorReference, transactionTime, debtorBank, purpose,
            purposeCode, description, debtorReferenceModel, valueDate,
            transactionKind, amountLocal, transactionId, creditorReference,
            debtorLocality, creditorName, direction, debtorCountry,
            creditorBank, debtorAccount
        )
    }

    /**
     * Rejects a null model rather than writing a JSON null. The check runs before beginObject, so
     * nothing has been written when it throws.
     */
    override fun toJson(writer: JsonWriter, value: LoanPayment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options table. A null property is handed to the
        // delegate adapter, which writes a JSON null. Whether that name/null pair stays in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("CreditorReferenceModel"); nullableStringAdapter.toJson(writer, value.creditorReferenceModel)
        writer.name("CreditorAccount"); nullableStringAdapter.toJson(writer, value.creditorAccount)
        writer.name("Currency"); nullableStringAdapter.toJson(writer, value.currency)
        writer.name("TransferID"); nullableStringAdapter.toJson(writer, value.transferID)
        writer.name("InstructionId"); nullableStringAdapter.toJson(writer, value.instructionId)
        writer.name("CreditorAddress"); nullableStringAdapter.toJson(writer, value.creditorAddress)
        writer.name("BookDate"); nullableStringAdapter.toJson(writer, value.bookDate)
        // ID is the only property written through the Int adapter, so it is emitted as a JSON
        // number rather than a string.
        writer.name("ID"); nullableIntAdapter.toJson(writer, value.id)
        writer.name("Amount"); nullableStringAdapter.toJson(writer, value.amount)
        writer.name("DebtorAddress"); nullableStringAdapter.toJson(writer, value.debtorAddress)
        writer.name("DebtorName"); nullableStringAdapter.toJson(writer, value.debtorName)
        writer.name("AccountNumber"); nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("fwStatus"); nullableStringAdapter.toJson(writer, value.fwStatus)
        writer.name("fwType"); nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("fwNamespace"); nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("Status"); nullableStringAdapter.toJson(writer, value.status)
        writer.name("CreditorCountry"); nullableStringAdapter.toJson(writer, value.creditorCountry)
        writer.name("CreditorLocality"); nullableStringAdapter.toJson(writer, value.creditorLocality)
        writer.name("DebtorReference"); nullableStringAdapter.toJson(writer, value.debtorReference)
        writer.name("TransactionTime"); nullableStringAdapter.toJson(writer, value.transactionTime)
        writer.name("DebtorBank"); nullableStringAdapter.toJson(writer, value.debtorBank)
        writer.name("Purpose"); nullableStringAdapter.toJson(writer, value.purpose)
        writer.name("PurposeCode"); nullableStringAdapter.toJson(writer, value.purposeCode)
        writer.name("Description"); nullableStringAdapter.toJson(writer, value.description)
        writer.name("DebtorReferenceModel"); nullableStringAdapter.toJson(writer, value.debtorReferenceModel)
        writer.name("ValueDate"); nullableStringAdapter.toJson(writer, value.valueDate)
        writer.name("TransactionKind"); nullableStringAdapter.toJson(writer, value.transactionKind)
        writer.name("AmountLocal"); nullableStringAdapter.toJson(writer, value.amountLocal)
        writer.name("TransactionId"); nullableStringAdapter.toJson(writer, value.transactionId)
        writer.name("CreditorReference"); nullableStringAdapter.toJson(writer, value.creditorReference)
        writer.name("DebtorLocality"); nullableStringAdapter.toJson(writer, value.debtorLocality)
        writer.name("CreditorName"); nullableStringAdapter.toJson(writer, value.creditorName)
        writer.name("Direction"); nullableStringAdapter.toJson(writer, value.direction)
        writer.name("DebtorCountry"); nullableStringAdapter.toJson(writer, value.debtorCountry)
        writer.name("CreditorBank"); nullableStringAdapter.toJson(writer, value.creditorBank)
        writer.name("DebtorAccount"); nullableStringAdapter.toJson(writer, value.debtorAccount)
        writer.endObject()
    }

    /**
     * Fixed label returned whenever the adapter is printed, for example in logs; it does not
     * depend on the Moshi instance or on any data.
     */
    override fun toString(): String = "GeneratedJsonAdapter(LoanPayment)"
}
