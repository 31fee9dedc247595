/*
 * Converts between Moshi's streaming JSON and RetailAccountTurnoverPreview. fromJson walks the
 * object once and matches each key against the options table by index. It reads the value with one
 * of four shared adapters into a local variable, then builds the model after endObject. toJson
 * writes the same 58 keys back out in the same order. The options order, the when branches and the
 * toJson sequence must stay in step; only CurrencyCode and ValueDate are required, and unknown
 * keys are skipped.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi JsonAdapter for [RetailAccountTurnoverPreview]
 */
class RetailAccountTurnoverPreviewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RetailAccountTurnoverPreview>() {
    companion object {
        private
        /**
         * Key table used by selectName: a key's position here is the index that fromJson switches
         * on, so AccountNumber is 0 and PlacePayer is 57. Matching is exact and case-sensitive,
         * which is why the lower-case fw keys are spelled that way. Inserting or reordering a name
         * shifts every later index, and the when branches must be changed to match.
         */
        val options: JsonReader.Options =
            JsonReader.Options.of(
                "AccountNumber",
                "AmountTotal",
                "Balance",
                "ChequeCardNumber",
                "ClientAddress",
                "ClientDescription",
                "ClientLocality",
                "ClientName",
                "ComplaintNumber",
                "CreditAmount",
                "CurrencyCode",
                "DebtorCreditorName",
                "CurrencyCodeNumeric",
                "CurrentBalance",
                "DebitAmount",
                "Description",
                "FromDate",
                "fwNamespace",
                "fwStatus",
                "fwType",
                "IBANNumber",
                "ID",
                "Narration1",
                "Narration2",
                "Narration3",
                "Narration4",
                "Note",
                "PreviousBalance",
                "ProcessedDate",
                "ProductCodeCore",
                "Reference",
                "SalesAgreementNumber",
                "SocialIdentityNumber",
                "ToDate",
                "UniqueTxnID",
                "ValueDate",
                "TransactionType",
                "TransactionBeneficiary",
                "Status",
                "AddressRecipient",
                "PlaceRecipient",
                "CardType",
                "PayerAccount",
                "RecipientAccount",
                "ExchangeRate",
                "PayerName",
                "Category",
                "NumberCall",
                "ModelNumber",
                "Channel",
                "PaymentCode",
                "AddressPayer",
                "ClientNameP",
                "RecipientName",
                "TypeTransaction",
                "Period",
                "Commission",
                "PlacePayer",
            )
    }

    /**
     * Serves every optional text field, not just accountNumber; the trailing name only labels this
     * lookup if Moshi cannot supply an adapter. A JSON number given where text is expected comes
     * back as its string form, so a CurrentBalance of 12.5 is read as "12.5".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accountNumber",
        )
    /**
     * Uses the boxed Double via javaObjectType so that a JSON null or an absent key gives null
     * instead of a primitive. It is used for Balance, CreditAmount, DebitAmount and
     * PreviousBalance only. CurrentBalance and AmountTotal are text and go through the string
     * adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "balance",
        )
    /**
     * Looks up the same String type as nullableStringAdapter but is typed non-null, and is used
     * only for CurrencyCode and ValueDate. It can still return null for a JSON null, which is why
     * each use is followed by an unexpectedNull check.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "currencyCode",
        )
    /**
     * Boxed Int adapter for fwStatus and ID, the only integer fields; a missing or null key leaves
     * them null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "fwStatus",
        )

    override fun toString(): String = "GeneratedJsonAdapter(RetailAccountTurnoverPreview)"

    /**
     * Reads one JSON object, so the reader must be positioned at its start. Each key seen sets one
     * local. A key repeated in the input overwrites the earlier value, and a key never seen leaves
     * its local null. After endObject the locals go to the constructor, where only currencyCode
     * and valueDate are checked for absence.
     */
    override fun fromJson(reader: JsonReader): RetailAccountTurnoverPreview {
        reader.beginObject()
        // Every local starts null so that an absent key can be told apart after the loop; for the
        // two required fields, that null is what triggers missingProperty.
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
        var debtorCreditorName: String? = null
        var currencyCodeNumeric: String? = null
        var currentBalance: String? = null
        var debitAmount: Double? = null
        var description: String? = null
        var fromDate: String? = null
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        var ibanNumber: String? = null
        var id: Int? = null
        var narration1: String? = null
        var narration2: String? = null
        var narration3: String? = null
        var narration4: String? = null
        var note: String? = null
        var previousBalance: Double? = null
        var processedDate: String? = null
        var productCodeCore: String? = null
        var reference: String? = null
        var salesAgreementNumber: String? = null
        var socialIdentityNumber: String? = null
        var toDate: String? = null
        var uniqueTxnId: String? = null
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
        // Loops until the current object has no more names. Each pass consumes exactly one name
        // and its value, either through an adapter or through the skip branch.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 if the key is not listed. For
            // example, {"Balance": 10.5} gives 2 and sets balance to 10.5, while {"Foo": 1} gives
            // -1 and the pair is discarded.
            when (reader.selectName(options)) {
                0 -> accountNumber = nullableStringAdapter.fromJson(reader)

                1 -> amountTotal = nullableStringAdapter.fromJson(reader)

                2 -> balance = nullableDoubleAdapter.fromJson(reader)

                3 -> chequeCardNumber = nullableStringAdapter.fromJson(reader)

                4 -> clientAddress = nullableStringAdapter.fromJson(reader)

                5 -> clientDescription = nullableStringAdapter.fromJson(reader)

                6 -> clientLocality = nullableStringAdapter.fromJson(reader)

                7 -> clientName = nullableStringAdapter.fromJson(reader)

                8 -> complaintNumber = nullableStringAdapter.fromJson(reader)

                9 -> creditAmount = nullableDoubleAdapter.fromJson(reader)

                // A CurrencyCode that is present but JSON null fails here with unexpectedNull,
                // which names both the Kotlin property and the JSON key. A CurrencyCode that is
                // missing altogether is caught after the loop with missingProperty instead.
                10 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode", "CurrencyCode", reader)

                // Index 11 (DebtorCreditorName) is stored in debtorCreditorName but passed to the
                // model's creditorDebtor parameter, so the JSON key and the property name differ.
                11 -> debtorCreditorName = nullableStringAdapter.fromJson(reader)

                12 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)

                13 -> currentBalance = nullableStringAdapter.fromJson(reader)

                14 -> debitAmount = nullableDoubleAdapter.fromJson(reader)

                15 -> description = nullableStringAdapter.fromJson(reader)

                16 -> fromDate = nullableStringAdapter.fromJson(reader)

                17 -> fwNamespace = nullableStringAdapter.fromJson(reader)

                18 -> fwStatus = nullableIntAdapter.fromJson(reader)

                19 -> fwType = nullableStringAdapter.fromJson(reader)

                20 -> ibanNumber = nullableStringAdapter.fromJson(reader)

                // ID is read as an integer, so a fractional or non-numeric value makes the reader
                // throw rather than yield null.
                21 -> id = nullableIntAdapter.fromJson(reader)

                22 -> narration1 = nullableStringAdapter.fromJson(reader)

                23 -> narration2 = nullableStringAdapter.fromJson(reader)

                24 -> narration3 = nullableStringAdapter.fromJson(reader)

                25 -> narration4 = nullableStringAdapter.fromJson(reader)

                26 -> note = nullableStringAdapter.fromJson(reader)

                27 -> previousBalance = nullableDoubleAdapter.fromJson(reader)

                28 -> processedDate = nullableStringAdapter.fromJson(reader)

                29 -> productCodeCore = nullableStringAdapter.fromJson(reader)

                30 -> reference = nullableStringAdapter.fromJson(reader)

                31 -> salesAgreementNumber = nullableStringAdapter.fromJson(reader)

                32 -> socialIdentityNumber = nullableStringAdapter.fromJson(reader)

                33 -> toDate = nullableStringAdapter.fromJson(reader)

                34 -> uniqueTxnId = nullableStringAdapter.fromJson(reader)

                // ValueDate follows the same rule as CurrencyCode: an explicit null throws here,
                // and absence throws after the loop. The value is kept as raw text, and this
                // adapter does no date parsing.
                35 -> valueDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueDate", "ValueDate", reader)

                36 -> transactionType = nullableStringAdapter.fromJson(reader)

                37 -> transactionBeneficiary = nullableStringAdapter.fromJson(reader)

                38 -> status = nullableStringAdapter.fromJson(reader)

                39 -> addressRecipient = nullableStringAdapter.fromJson(reader)

                40 -> placeRecipient = nullableStringAdapter.fromJson(reader)

                41 -> cardType = nullableStringAdapter.fromJson(reader)

                42 -> payerAccount = nullableStringAdapter.fromJson(reader)

                43 -> recipientAccount = nullableStringAdapter.fromJson(reader)

                44 -> exchangeRate = nullableStringAdapter.fromJson(reader)

                45 -> payerName = nullableStringAdapter.fromJson(reader)

                46 -> category = nullableStringAdapter.fromJson(reader)

                47 -> numberCall = nullableStringAdapter.fromJson(reader)

                48 -> modelNumber = nullableStringAdapter.fromJson(reader)

                49 -> channel = nullableStringAdapter.fromJson(reader)

                50 -> paymentCode = nullableStringAdapter.fromJson(reader)

                51 -> addressPayer = nullableStringAdapter.fromJson(reader)

                52 -> clientNameP = nullableStringAdapter.fromJson(reader)

                53 -> recipientName = nullableStringAdapter.fromJson(reader)

                54 -> typeTransaction = nullableStringAdapter.fromJson(reader)

                55 -> period = nullableStringAdapter.fromJson(reader)

                56 -> commission = nullableStringAdapter.fromJson(reader)

                57 -> placePayer = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array. An
                    // unknown key therefore cannot leave the reader inside a child structure.
                    reader.skipValue()
                }
            }
        }
        // Closes the object before the model is built, so a missing required property is reported
        // only after the whole object has been consumed.
        reader.endObject()
        // The annotation quiets warnings on the elvis checks below. Constructor arguments are
        // named, so their order need not match the JSON order. Note that ibanNumber, id and
        // uniqueTxnId map to IBANNumber, ID and uniqueTxnID.
        @Suppress("USELESS_ELVIS")
        return RetailAccountTurnoverPreview(
            accountNumber = accountNumber,
            amountTotal = amountTotal,
            balance = balance,
            chequeCardNumber = chequeCardNumber,
            clientAddress = clientAddress,
            clientDescription = clientDescription,
            clientLocality = clientLocality,
            clientName = clientName,
            complaintNumber = complaintNumber,
            creditAmount = creditAmount,
            currencyCode =
                currencyCode
                    ?: throw Util.missingProperty("currencyCode", "CurrencyCode", reader),
            creditorDebtor = debtorCreditorName,
            currencyCodeNumeric = currencyCodeNumeric,
            currentBalance = currentBalance,
            debitAmount = debitAmount,
            description = description,
            fromDate = fromDate,
            fwNamespace = fwNamespace,
            fwStatus = fwStatus,
            fwType = fwType,
            IBANNumber = ibanNumber,
            ID = id,
            narration1 = narration1,
            narration2 = narration2,
            narration3 = narration3,
            narration4 = narration4,
            note = note,
            previousBalance = previousBalance,
            processedDate = processedDate,
            productCodeCore = productCodeCore,
            reference = reference,
            salesAgreementNumber = salesAgreementNumber,
            socialIdentityNumber = socialIdentityNumber,
            toDate = toDate,
            uniqueTxnID = uniqueTxnId,
            valueDate =
                valueDate
                    ?: throw Util.missingProperty("valueDate", "ValueDate", reader),
            transactionType = transactionType,
            transactionBeneficiary = transactionBeneficiary,
            status = status,
            addressRecipient = addressRecipient,
            placeRecipient = placeRecipient,
            cardType = cardType,
            payerAccount = payerAccount,
            recipientAccount = recipientAccount,
            exchangeRate = exchangeRate,
            payerName = payerName,
            category = category,
            numberCall = numberCall,
            modelNumber = modelNumber,
            channel = channel,
            paymentCode = paymentCode,
            addressPayer = addressPayer,
            clientNameP = clientNameP,
            recipientName = recipientName,
            typeTransaction = typeTransaction,
            period = period,
            commission = commission,
            placePayer = placePayer,
        )
    }

    /**
     * Writes one object with all 58 keys in the options order. Each value goes through the same
     * adapter that reads it, so fromJson reads this output back to the same field values.
     */
    override fun toJson(
        writer: JsonWriter,
        value: RetailAccountTurnoverPreview?,
    ) {
        // A null model is rejected rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields still get their name call, and whether the key then appears depends
        // on the writer. With serializeNulls off, which is Moshi's default, the name is dropped
        // along with the null.
        writer.beginObject()
        writer.name("AccountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("AmountTotal")
        nullableStringAdapter.toJson(writer, value.amountTotal)
        writer.name("Balance")
        nullableDoubleAdapter.toJson(writer, value.balance)
        writer.name("ChequeCardNumber")
        nullableStringAdapter.toJson(writer, value.chequeCardNumber)
        writer.name("ClientAddress")
        nullableStringAdapter.toJson(writer, value.clientAddress)
        writer.name("ClientDescription")
        nullableStringAdapter.toJson(writer, value.clientDescription)
        writer.name("ClientLocality")
        nullableStringAdapter.toJson(writer, value.clientLocality)
        writer.name("ClientName")
        nullableStringAdapter.toJson(writer, value.clientName)
        writer.name("ComplaintNumber")
        nullableStringAdapter.toJson(writer, value.complaintNumber)
        writer.name("CreditAmount")
        nullableDoubleAdapter.toJson(writer, value.creditAmount)
        writer.name("CurrencyCode")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("DebtorCreditorName")
        // creditorDebtor is written under DebtorCreditorName, the same key fromJson reads at index
        // 11, so the rename survives a round trip.
        nullableStringAdapter.toJson(writer, value.creditorDebtor)
        writer.name("CurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value.currencyCodeNumeric)
        writer.name("CurrentBalance")
        nullableStringAdapter.toJson(writer, value.currentBalance)
        writer.name("DebitAmount")
        nullableDoubleAdapter.toJson(writer, value.debitAmount)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("FromDate")
        nullableStringAdapter.toJson(writer, value.fromDate)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("IBANNumber")
        nullableStringAdapter.toJson(writer, value.IBANNumber)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.ID)
        writer.name("Narration1")
        nullableStringAdapter.toJson(writer, value.narration1)
        writer.name("Narration2")
        nullableStringAdapter.toJson(writer, value.narration2)
        writer.name("Narration3")
        nullableStringAdapter.toJson(writer, value.narration3)
        writer.name("Narration4")
        nullableStringAdapter.toJson(writer, value.narration4)
        writer.name("Note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.name("PreviousBalance")
        nullableDoubleAdapter.toJson(writer, value.previousBalance)
        writer.name("ProcessedDate")
        nullableStringAdapter.toJson(writer, value.processedDate)
        writer.name("ProductCodeCore")
        nullableStringAdapter.toJson(writer, value.productCodeCore)
        writer.name("Reference")
        nullableStringAdapter.toJson(writer, value.reference)
        writer.name("SalesAgreementNumber")
        nullableStringAdapter.toJson(writer, value.salesAgreementNumber)
        writer.name("SocialIdentityNumber")
        nullableStringAdapter.toJson(writer, value.socialIdentityNumber)
        writer.name("ToDate")
        nullableStringAdapter.toJson(writer, value.toDate)
        writer.name("UniqueTxnID")
        nullableStringAdapter.toJson(writer, value.uniqueTxnID)
        writer.name("ValueDate")
        // currencyCode and valueDate are non-null in the model, so both required keys are always
        // written with a string value and a later fromJson passes both checks.
        stringAdapter.toJson(writer, value.valueDate)
        writer.name("TransactionType")
        nullableStringAdapter.toJson(writer, value.transactionType)
        writer.name("TransactionBeneficiary")
        nullableStringAdapter.toJson(writer, value.transactionBeneficiary)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("AddressRecipient")
        nullableStringAdapter.toJson(writer, value.addressRecipient)
        writer.name("PlaceRecipient")
        nullableStringAdapter.toJson(writer, value.placeRecipient)
        writer.name("CardType")
        nullableStringAdapter.toJson(writer, value.cardType)
        writer.name("PayerAccount")
        nullableStringAdapter.toJson(writer, value.payerAccount)
        writer.name("RecipientAccount")
        nullableStringAdapter.toJson(writer, value.recipientAccount)
        writer.name("ExchangeRate")
        nullableStringAdapter.toJson(writer, value.exchangeRate)
        writer.name("PayerName")
        nullableStringAdapter.toJson(writer, value.payerName)
        writer.name("Category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("NumberCall")
        nullableStringAdapter.toJson(writer, value.numberCall)
        writer.name("ModelNumber")
        nullableStringAdapter.toJson(writer, value.modelNumber)
        writer.name("Channel")
        nullableStringAdapter.toJson(writer, value.channel)
        writer.name("PaymentCode")
        nullableStringAdapter.toJson(writer, value.paymentCode)
        writer.name("AddressPayer")
        nullableStringAdapter.toJson(writer, value.addressPayer)
        writer.name("ClientNameP")
        nullableStringAdapter.toJson(writer, value.clientNameP)
        writer.name("RecipientName")
        nullableStringAdapter.toJson(writer, value.recipientName)
        writer.name("TypeTransaction")
        nullableStringAdapter.toJson(writer, value.typeTransaction)
        writer.name("Period")
        nullableStringAdapter.toJson(writer, value.period)
        writer.name("Commission")
        nullableStringAdapter.toJson(writer, value.commission)
        writer.name("PlacePayer")
        nullableStringAdapter.toJson(writer, value.placePayer)
        writer.endObject()
    }
}
