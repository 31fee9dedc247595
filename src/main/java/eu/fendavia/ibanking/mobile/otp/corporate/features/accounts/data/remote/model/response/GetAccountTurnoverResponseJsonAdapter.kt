/*
 * Converts between JSON and GetAccountTurnoverResponse for Moshi, reading and writing one flat
 * JSON object with 63 named properties. The options table maps each key to an index. fromJson
 * matches each incoming key against that table, reads its value with one of four shared child
 * adapters into a local variable, and builds the response once the object is closed. toJson writes
 * the properties back in the same order, using the matching child adapters. ValueDate is the one
 * property whose absence or JSON null makes reading fail.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is only a constructor parameter, used to look up the child adapters once; the
 * adapter keeps no reference to it and holds no state that changes between calls.
 */
class GetAccountTurnoverResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAccountTurnoverResponse>() {
    /**
     * Each name's position in this list is the number selectName returns, so the when branches in
     * fromJson depend on this exact order: "ID" is at index 24 and "ValueDate" at 40. Inserting,
     * removing or reordering a name without renumbering every later branch would send values into
     * the wrong variables or through the wrong type adapter. Keys are matched by exact spelling,
     * so "fwStatus" and "ID" are recognized only as written.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AccountNumber", "AmountTotal", "Balance", "ChequeCardNumber", "ClientAddress",
        "ClientDescription", "ClientLocality", "ClientName", "ComplaintNumber", "CreditAmount",
        "CurrencyCode", "CurrencyCodeNumeric", "CurrentBalance", "DebitAmount", "DebtorCreditorName",
        "Description", "DebtorCreditAccount", "DebitTurnover", "CreditTurnover", "FromDate",
        "fwNamespace", "fwStatus", "fwType", "IBANNumber", "ID", "Narration1", "Narration2", "Narration3",
        "Narration4", "Note", "PreviousBalance", "NewBalance", "ProcessedDate", "ProductCodeCore",
        "Reference", "ReferenceNumber", "SalesAgreementNumber", "SocialIdentityNumber", "ToDate",
        "UniqueTxnID", "ValueDate", "TransactionType", "TransactionBeneficiary", "Status",
        "AddressRecipient", "PlaceRecipient", "CardType", "PayerAccount", "RecipientAccount",
        "ExchangeRate", "PayerName", "Category", "NumberCall", "ModelNumber", "Channel",
        "PaymentCode", "AddressPayer", "ClientNameP", "RecipientName", "TypeTransaction",
        "Period", "Commission", "PlacePayer"
    )

    /**
     * Shared by every String property except ValueDate; a JSON null yields a null String. The last
     * argument is the field name Moshi uses when it reports a failed lookup. It does not limit
     * which properties use this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")

    /**
     * javaObjectType asks for the boxed Double so the adapter can return null. It serves Balance,
     * CreditAmount, DebitAmount, PreviousBalance and NewBalance.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "balance")

    /**
     * Boxed Integer for the same reason. It serves only fwStatus and ID, whose JSON values must be
     * whole numbers within Int range, or reading fails.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "fwStatus")

    /**
     * Used only for ValueDate. fromJson still checks its result for null, because a JSON null
     * comes back as null and is turned into an error where it is read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "valueDate")

    /**
     * Reads one JSON object into one local per property, then calls the constructor with them by
     * position. Keys may arrive in any order. A repeated key overwrites the earlier value, a
     * missing optional key leaves its local null, and an explicit JSON null also sets it to null.
     */
    override fun fromJson(reader: JsonReader): GetAccountTurnoverResponse {
        // beginObject throws if the next token is not an object, so an array or a null here fails
        // before any field is read.
        reader.beginObject()

        // Every local starts null, so an absent optional property and one sent as null end up the
        // same; only valueDate is checked after the loop.
        var accountNumber: String? = null
        var amountTotal: String? = null
        var balance: Double? = null
        var chequeCardNumber: String? = null
        var clientAddress: String? = null
        var clientDescription: String? = null
        var clientLocality: String? = null
        var clientName: String? = null
        var complaintNumber: String? = null
        var creditAmount: Double? = null
        var currencyCode: String? = null
        var currencyCodeNumeric: String? = null
        var currentBalance: String? = null
        var debitAmount: Double? = null
        var debtorCreditorName: String? = null
        var description: String? = null
        var debtorCreditAccount: String? = null
        var debitTurnover: String? = null
        var creditTurnover: String? = null
        var fromDate: String? = null
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        var iBANNumber: String? = null
        var id: Int? = null
        var narration1: String? = null
        var narration2: String? = null
        var narration3: String? = null
        var narration4: String? = null
        var note: String? = null
        var previousBalance: Double? = null
        var newBalance: Double? = null
        var processedDate: String? = null
        var productCodeCore: String? = null
        var reference: String? = null
        var referenceNumber: String? = null
        var salesAgreementNumber: String? = null
        var socialIdentityNumber: String? = null
        var toDate: String? = null
        var uniqueTxnID: String? = null
        // valueDate is the only local that cannot reach the constructor as null. It is checked
        // once when its key is read and again after the loop.
        var valueDate: String? = null
        var transactionType: String? = null
        var transactionBeneficiary: String? = null
        var status: String? = null
        var addressRecipient: String? = null
        var placeRecipient: String? = null
        var cardType: String? = null
        var payerAccount: String? = null
        var recipientAccount: String? = null
        var exchangeRate: String? = null
        var payerName: String? = null
        var category: String? = null
        var numberCall: String? = null
        var modelNumber: String? = null
        var channel: String? = null
        var paymentCode: String? = null
        var addressPayer: String? = null
        var clientNameP: String? = null
        var recipientName: String? = null
        var typeTransaction: String? = null
        var period: String? = null
        var commission: String? = null
        var placePayer: String? = null

        // Example: for {"Balance":12.5,"ValueDate":"x","Extra":1}, selectName returns 2, 40 and -1
        // in turn. balance becomes 12.5, valueDate becomes "x", Extra is skipped with its value,
        // and every other local stays null.
        while (reader.hasNext()) {
            // selectName compares the next key with the options table and returns its index. If
            // the key is not listed, it returns -1 without consuming the key.
            when (reader.selectName(options)) {
                // Each branch hands the reader to a child adapter that consumes exactly one value,
                // leaving the reader at the next key or at the end of the object.
                0 -> accountNumber = nullableStringAdapter.fromJson(reader)
                1 -> amountTotal = nullableStringAdapter.fromJson(reader)
                // A value that cannot be read as a number makes the double adapter throw, which
                // aborts the whole read and discards the fields already collected.
                2 -> balance = nullableDoubleAdapter.fromJson(reader)
                3 -> chequeCardNumber = nullableStringAdapter.fromJson(reader)
                4 -> clientAddress = nullableStringAdapter.fromJson(reader)
                5 -> clientDescription = nullableStringAdapter.fromJson(reader)
                6 -> clientLocality = nullableStringAdapter.fromJson(reader)
                7 -> clientName = nullableStringAdapter.fromJson(reader)
                8 -> complaintNumber = nullableStringAdapter.fromJson(reader)
                9 -> creditAmount = nullableDoubleAdapter.fromJson(reader)
                10 -> currencyCode = nullableStringAdapter.fromJson(reader)
                11 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
                12 -> currentBalance = nullableStringAdapter.fromJson(reader)
                13 -> debitAmount = nullableDoubleAdapter.fromJson(reader)
                14 -> debtorCreditorName = nullableStringAdapter.fromJson(reader)
                15 -> description = nullableStringAdapter.fromJson(reader)
                16 -> debtorCreditAccount = nullableStringAdapter.fromJson(reader)
                17 -> debitTurnover = nullableStringAdapter.fromJson(reader)
                18 -> creditTurnover = nullableStringAdapter.fromJson(reader)
                19 -> fromDate = nullableStringAdapter.fromJson(reader)
                20 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                21 -> fwStatus = nullableIntAdapter.fromJson(reader)
                22 -> fwType = nullableStringAdapter.fromJson(reader)
                23 -> iBANNumber = nullableStringAdapter.fromJson(reader)
                24 -> id = nullableIntAdapter.fromJson(reader)
                25 -> narration1 = nullableStringAdapter.fromJson(reader)
                26 -> narration2 = nullableStringAdapter.fromJson(reader)
                27 -> narration3 = nullableStringAdapter.fromJson(reader)
                28 -> narration4 = nullableStringAdapter.fromJson(reader)
                29 -> note = nullableStringAdapter.fromJson(reader)
                30 -> previousBalance = nullableDoubleAdapter.fromJson(reader)
                31 -> newBalance = nullableDoubleAdapter.fromJson(reader)
                32 -> processedDate = nullableStringAdapter.fromJson(reader)
                33 -> productCodeCore = nullableStringAdapter.fromJson(reader)
                34 -> reference = nullableStringAdapter.fromJson(reader)
                35 -> referenceNumber = nullableStringAdapter.fromJson(reader)
                36 -> salesAgreementNumber = nullableStringAdapter.fromJson(reader)
                37 -> socialIdentityNumber = nullableStringAdapter.fromJson(reader)
                38 -> toDate = nullableStringAdapter.fromJson(reader)
                39 -> uniqueTxnID = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for ValueDate fails here with unexpectedNull, which names
                // both the Kotlin property and the JSON key. A ValueDate key that never appears is
                // caught later by missingProperty.
                40 -> valueDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("valueDate", "ValueDate", reader)
                41 -> transactionType = nullableStringAdapter.fromJson(reader)
                42 -> transactionBeneficiary = nullableStringAdapter.fromJson(reader)
                43 -> status = nullableStringAdapter.fromJson(reader)
                44 -> addressRecipient = nullableStringAdapter.fromJson(reader)
                45 -> placeRecipient = nullableStringAdapter.fromJson(reader)
                46 -> cardType = nullableStringAdapter.fromJson(reader)
                47 -> payerAccount = nullableStringAdapter.fromJson(reader)
                48 -> recipientAccount = nullableStringAdapter.fromJson(reader)
                49 -> exchangeRate = nullableStringAdapter.fromJson(reader)
                50 -> payerName = nullableStringAdapter.fromJson(reader)
                51 -> category = nullableStringAdapter.fromJson(reader)
                52 -> numberCall = nullableStringAdapter.fromJson(reader)
                53 -> modelNumber = nullableStringAdapter.fromJson(reader)
                54 -> channel = nullableStringAdapter.fromJson(reader)
                55 -> paymentCode = nullableStringAdapter.fromJson(reader)
                56 -> addressPayer = nullableStringAdapter.fromJson(reader)
                57 -> clientNameP = nullableStringAdapter.fromJson(reader)
                58 -> recipientName = nullableStringAdapter.fromJson(reader)
                59 -> typeTransaction = nullableStringAdapter.fromJson(reader)
                60 -> period = nullableStringAdapter.fromJson(reader)
                61 -> commission = nullableStringAdapter.fromJson(reader)
                62 -> placePayer = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed. skipName discards the key that selectName left
                    // unconsumed, and skipValue discards its value, including any nested object or
                    // array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace and leaves the reader just past this object for the
        // caller. The constructor below takes its arguments by position, so their order must match
        // its parameter list; valueDate is the 41st argument.
        reader.endObject()
        // ValueDate is the only required property
        return GetAccountTurnoverResponse(
            accountNumber, amountTotal, balance,
            chequeCardNumber, clientAddress, clientDescription, clientLocality,
            clientName, complaintNumber, creditAmount, currencyCode, currencyCodeNumeric,
            currentBalance, debitAmount, debtorCreditorName, description,
            debtorCreditAccount, debitTurnover, creditTurnover, fromDate, fwNamespace,
            fwStatus, fwType, iBANNumber, id, narration1, narration2, narration3,
            narration4, note, previousBalance, newBalance, processedDate,
            productCodeCore, reference, referenceNumber, salesAgreementNumber,
            socialIdentityNumber, toDate, uniqueTxnID,
            valueDate ?: throw Util.missingProperty("valueDate", "ValueDate", reader), transactionType,
            transactionBeneficiary, status, addressRecipient, placeRecipient,
            cardType, payerAccount, recipientAccount, exchangeRate, payerName,
            category, numberCall, modelNumber, channel, paymentCode,
            addressPayer, clientNameP, recipientName, typeTransaction, period,
            commission, placePayer
        )
    }

    /**
     * Writes one JSON object with the properties in the same order as the options table. Null
     * optional properties go through the nullable adapters, so whether their names appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: GetAccountTurnoverResponse?) {
        // A null response is rejected here instead of being written as JSON null. Wrapping the
        // adapter with nullSafe() handles null before this method is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value write; JsonWriter throws on two
        // names in a row. Adding a property therefore needs both the name line and the adapter
        // line.
        writer.beginObject()
        writer.name("AccountNumber")
        nullableStringAdapter.toJson(writer, value_.accountNumber)

        writer.name("AmountTotal")
        nullableStringAdapter.toJson(writer, value_.amountTotal)

        writer.name("Balance")
        nullableDoubleAdapter.toJson(writer, value_.balance)

        writer.name("ChequeCardNumber")
        nullableStringAdapter.toJson(writer, value_.chequeCardNumber)

        writer.name("ClientAddress")
        nullableStringAdapter.toJson(writer, value_.clientAddress)

        writer.name("ClientDescription")
        nullableStringAdapter.toJson(writer, value_.clientDescription)

        writer.name("ClientLocality")
        nullableStringAdapter.toJson(writer, value_.clientLocality)

        writer.name("ClientName")
        nullableStringAdapter.toJson(writer, value_.clientName)

        writer.name("ComplaintNumber")
        nullableStringAdapter.toJson(writer, value_.complaintNumber)

        writer.name("CreditAmount")
        nullableDoubleAdapter.toJson(writer, value_.creditAmount)

        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value_.currencyCode)

        writer.name("CurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value_.currencyCodeNumeric)

        writer.name("CurrentBalance")
        nullableStringAdapter.toJson(writer, value_.currentBalance)

        writer.name("DebitAmount")
        nullableDoubleAdapter.toJson(writer, value_.debitAmount)

        writer.name("DebtorCreditorName")
        nullableStringAdapter.toJson(writer, value_.debtorCreditorName)

        writer.name("Description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("DebtorCreditAccount")
        nullableStringAdapter.toJson(writer, value_.debtorCreditAccount)

        writer.name("DebitTurnover")
        nullableStringAdapter.toJson(writer, value_.debitTurnover)

        writer.name("CreditTurnover")
        nullableStringAdapter.toJson(writer, value_.creditTurnover)

        writer.name("FromDate")
        nullableStringAdapter.toJson(writer, value_.fromDate)

        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value_.fwNamespace)

        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value_.fwStatus)

        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)

        writer.name("IBANNumber")
        nullableStringAdapter.toJson(writer, value_.iBANNumber)

        writer.name("ID")
        // The key "ID" is written from the property iD, while fromJson fills a local named id. The
        // constructor is called by position, so the two names do not have to match.
        nullableIntAdapter.toJson(writer, value_.iD)

        writer.name("Narration1")
        nullableStringAdapter.toJson(writer, value_.narration1)

        writer.name("Narration2")
        nullableStringAdapter.toJson(writer, value_.narration2)

        writer.name("Narration3")
        nullableStringAdapter.toJson(writer, value_.narration3)

        writer.name("Narration4")
        nullableStringAdapter.toJson(writer, value_.narration4)

        writer.name("Note")
        nullableStringAdapter.toJson(writer, value_.note)

        writer.name("PreviousBalance")
        nullableDoubleAdapter.toJson(writer, value_.previousBalance)

        writer.name("NewBalance")
        nullableDoubleAdapter.toJson(writer, value_.newBalance)

        writer.name("ProcessedDate")
        nullableStringAdapter.toJson(writer, value_.processedDate)

        writer.name("ProductCodeCore")
        nullableStringAdapter.toJson(writer, value_.productCodeCore)

        writer.name("Reference")
        nullableStringAdapter.toJson(writer, value_.reference)

        writer.name("ReferenceNumber")
        nullableStringAdapter.toJson(writer, value_.referenceNumber)

        writer.name("SalesAgreementNumber")
        nullableStringAdapter.toJson(writer, value_.salesAgreementNumber)

        writer.name("SocialIdentityNumber")
        nullableStringAdapter.toJson(writer, value_.socialIdentityNumber)

        writer.name("ToDate")
        nullableStringAdapter.toJson(writer, value_.toDate)

        writer.name("UniqueTxnID")
        nullableStringAdapter.toJson(writer, value_.uniqueTxnID)

        writer.name("ValueDate")
        stringAdapter.toJson(writer, value_.valueDate)

        writer.name("TransactionType")
        nullableStringAdapter.toJson(writer, value_.transactionType)

        writer.name("TransactionBeneficiary")
        nullableStringAdapter.toJson(writer, value_.transactionBeneficiary)

        writer.name("Status")
        nullableStringAdapter.toJson(writer, value_.status)

        writer.name("AddressRecipient")
        nullableStringAdapter.toJson(writer, value_.addressRecipient)

        writer.name("PlaceRecipient")
        nullableStringAdapter.toJson(writer, value_.placeRecipient)

        writer.name("CardType")
        nullableStringAdapter.toJson(writer, value_.cardType)

        writer.name("PayerAccount")
        nullableStringAdapter.toJson(writer, value_.payerAccount)

        writer.name("RecipientAccount")
        nullableStringAdapter.toJson(writer, value_.recipientAccount)

        writer.name("ExchangeRate")
        nullableStringAdapter.toJson(writer, value_.exchangeRate)

        writer.name("PayerName")
        nullableStringAdapter.toJson(writer, value_.payerName)

        writer.name("Category")
        nullableStringAdapter.toJson(writer, value_.category)

        writer.name("NumberCall")
        nullableStringAdapter.toJson(writer, value_.numberCall)

        writer.name("ModelNumber")
        nullableStringAdapter.toJson(writer, value_.modelNumber)

        writer.name("Channel")
        nullableStringAdapter.toJson(writer, value_.channel)

        writer.name("PaymentCode")
        nullableStringAdapter.toJson(writer, value_.paymentCode)

        writer.name("AddressPayer")
        nullableStringAdapter.toJson(writer, value_.addressPayer)

        writer.name("ClientNameP")
        nullableStringAdapter.toJson(writer, value_.clientNameP)

        writer.name("RecipientName")
        nullableStringAdapter.toJson(writer, value_.recipientName)

        writer.name("TypeTransaction")
        nullableStringAdapter.toJson(writer, value_.typeTransaction)

        writer.name("Period")
        nullableStringAdapter.toJson(writer, value_.period)

        writer.name("Commission")
        nullableStringAdapter.toJson(writer, value_.commission)

        writer.name("PlacePayer")
        nullableStringAdapter.toJson(writer, value_.placePayer)
        // Closes the object opened by beginObject. Leaving it out would make the writer report an
        // incomplete document when it is closed.
        writer.endObject()
    }

    /**
     * Identifies this adapter by the type it handles when it appears in Moshi error messages or
     * debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(GetAccountTurnoverResponse)"
    }
}
