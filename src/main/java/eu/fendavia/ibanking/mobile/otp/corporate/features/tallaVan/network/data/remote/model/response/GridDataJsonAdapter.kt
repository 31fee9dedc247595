/*
 * Converts GridData to and from a flat JSON object with Moshi. fromJson reads the object's names
 * one at a time and matches each against the fixed key list. It passes each value to the adapter
 * for that property's type and collects the results in locals, which become the constructor
 * arguments. toJson writes the same keys back in the same order from the object's properties. Both
 * directions share five per-type adapters fetched at construction, so the key list, the when
 * indices and the write order must be changed together when a field is added.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Takes the Moshi instance only to look up the delegate adapters below. It is a plain constructor
 * parameter, so no reference to it is kept afterwards.
 */
class GridDataJsonAdapter(moshi: Moshi) : JsonAdapter<GridData?>() {
    /**
     * A key's position here is the number selectName returns and fromJson's when branches switch
     * on: "AccountType" is 0, "Amount" 1 and "fwType" 42. Inserting a key anywhere but the end
     * shifts every later branch. Matching is exact and case-sensitive, so a key spelled any other
     * way is treated as unknown and skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AccountType", "Amount", "BankAccount", "ChargerBearer", "CommissionAccount", "CreditorAccount", "CreditorBankBic", "CreditorBankContactInfo", "CreditorBankCountryCode", "CreditorBankCountryName", "CreditorBankName", "CreditorContactInfo", "CreditorCountyCode", "CreditorCountryName", "CreditorName", "CurrencyCode", "CurrencyCodeNumeric", "DebitAccount", "ErrorCode", "ErrorMessage", "ForeignCostAmount", "ID", "Indicator", "IntermediateBankAccount", "IntermediateBankBic", "IntermediateBankName", "ItemCount", "Locality", "NominalAccount", "OrganizationUnit", "PaymentDetails", "PaymentInstrumentCode", "ReceptionDate", "Reference", "ReferenceNumber", "RequestNumber", "RequestYear", "Status", "TransactionID", "ValueDate", "fwNamespace", "fwStatus", "fwType")

    /**
     * Properties without a fixed JSON shape go through Moshi's Object adapter, which yields a
     * String, Double, Boolean, List, Map or null. A number such as 7 comes back as the Double 7.0,
     * not an Int. The name string only labels this lookup in Moshi's error messages, and this one
     * instance serves every Any? property.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "accountType")
    /**
     * Double accepts both integral and fractional numbers, so an Amount of 100 is read as 100.0.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    /**
     * Shared by every String? property. Moshi's string reading also accepts a JSON number and
     * returns its text, so 5 arrives as "5", while a boolean or an object here throws
     * JsonDataException.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "chargeBearer")
    /**
     * Reads integral values only. A fractional number such as 1.5, or a value outside the Int
     * range, under CurrencyCodeNumeric, ID, ItemCount or fwStatus throws JsonDataException instead
     * of being rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "currencyCodeNumeric")
    /**
     * TransactionID alone uses Long, so a value such as 3000000000, above Int.MAX_VALUE
     * (2147483647), still fits.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "transactionID")
    /**
     * Writes every key in the fixed order below, whatever the values are. A null property reaches
     * the writer as a JSON null, which appears in the output only when the writer's serializeNulls
     * is on; otherwise it is dropped together with its name.
     */
    override fun toJson(writer: JsonWriter, value_: GridData?) {
        // A null GridData is rejected here rather than written. Moshi's nullSafe() wrapper checks
        // for null before delegating, so that is how a nullable value gets written.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("AccountType")
        nullableAnyAdapter.toJson(writer, value_.accountType)
        writer.name("Amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("BankAccount")
        nullableAnyAdapter.toJson(writer, value_.bankAccount)
        writer.name("ChargerBearer")
        nullableStringAdapter.toJson(writer, value_.chargeBearer)
        writer.name("CommissionAccount")
        nullableStringAdapter.toJson(writer, value_.commissionAccount)
        writer.name("CreditorAccount")
        nullableStringAdapter.toJson(writer, value_.creditorAccount)
        writer.name("CreditorBankBic")
        nullableStringAdapter.toJson(writer, value_.creditorBankBic)
        writer.name("CreditorBankContactInfo")
        nullableAnyAdapter.toJson(writer, value_.creditorBankContactInfo)
        writer.name("CreditorBankCountryCode")
        nullableStringAdapter.toJson(writer, value_.creditorBankCountryCode)
        writer.name("CreditorBankCountryName")
        nullableAnyAdapter.toJson(writer, value_.creditorBankCountryName)
        writer.name("CreditorBankName")
        nullableStringAdapter.toJson(writer, value_.creditorBankName)
        writer.name("CreditorContactInfo")
        nullableAnyAdapter.toJson(writer, value_.creditorContactInfo)
        writer.name("CreditorCountyCode")
        nullableStringAdapter.toJson(writer, value_.creditorCountryCode)
        writer.name("CreditorCountryName")
        nullableAnyAdapter.toJson(writer, value_.creditorCountryName)
        writer.name("CreditorName")
        nullableStringAdapter.toJson(writer, value_.creditorName)
        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value_.currencyCode)
        writer.name("CurrencyCodeNumeric")
        nullableIntAdapter.toJson(writer, value_.currencyCodeNumeric)
        writer.name("DebitAccount")
        nullableStringAdapter.toJson(writer, value_.debitAccount)
        writer.name("ErrorCode")
        nullableAnyAdapter.toJson(writer, value_.errorCode)
        writer.name("ErrorMessage")
        nullableAnyAdapter.toJson(writer, value_.errorMessage)
        writer.name("ForeignCostAmount")
        nullableAnyAdapter.toJson(writer, value_.foreignCostAmount)
        // The id property goes out under "ID", the same key that index 21 reads back into it.
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("Indicator")
        nullableStringAdapter.toJson(writer, value_.indicator)
        writer.name("IntermediateBankAccount")
        nullableAnyAdapter.toJson(writer, value_.intermediateBankAccount)
        writer.name("IntermediateBankBic")
        nullableAnyAdapter.toJson(writer, value_.intermediateBankBic)
        writer.name("IntermediateBankName")
        nullableAnyAdapter.toJson(writer, value_.intermediateBankName)
        writer.name("ItemCount")
        nullableIntAdapter.toJson(writer, value_.itemCount)
        writer.name("Locality")
        nullableStringAdapter.toJson(writer, value_.locality)
        writer.name("NominalAccount")
        nullableAnyAdapter.toJson(writer, value_.nominalAmount)
        writer.name("OrganizationUnit")
        nullableAnyAdapter.toJson(writer, value_.organizationUnit)
        writer.name("PaymentDetails")
        nullableStringAdapter.toJson(writer, value_.paymentDetails)
        writer.name("PaymentInstrumentCode")
        nullableAnyAdapter.toJson(writer, value_.paymentInstrumentCode)
        writer.name("ReceptionDate")
        nullableStringAdapter.toJson(writer, value_.receptionDate)
        writer.name("Reference")
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.name("ReferenceNumber")
        nullableAnyAdapter.toJson(writer, value_.referenceNumber)
        writer.name("RequestNumber")
        nullableAnyAdapter.toJson(writer, value_.requestNumber)
        writer.name("RequestYear")
        nullableAnyAdapter.toJson(writer, value_.requestYear)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("TransactionID")
        nullableLongAdapter.toJson(writer, value_.transactionID)
        writer.name("ValueDate")
        nullableStringAdapter.toJson(writer, value_.valueDate)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value_.fwNamespace)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value_.fwStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)
        writer.endObject()
    }

    /**
     * Label shown wherever the adapter is printed; conversion does not use it.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(GridData)"
    }

    /**
     * Expects the reader to be positioned at a JSON object. beginObject throws JsonDataException
     * for any other token, including a top-level null, so null input must be handled by a
     * nullSafe() wrapper.
     */
    override fun fromJson(reader: JsonReader): GridData {
        reader.beginObject()
        // Every local starts as null, so a key missing from the input leaves its property null
        // rather than failing; no key is required.
        var accountType: Any? = null
        var amount: Double? = null
        var bankAccount: Any? = null
        var chargeBearer: String? = null
        var commissionAccount: String? = null
        var creditorAccount: String? = null
        var creditorBankBic: String? = null
        var creditorBankContactInfo: Any? = null
        var creditorBankCountryCode: String? = null
        var creditorBankCountryName: Any? = null
        var creditorBankName: String? = null
        var creditorContactInfo: Any? = null
        var creditorCountryCode: String? = null
        var creditorCountryName: Any? = null
        var creditorName: String? = null
        var currencyCode: String? = null
        var currencyCodeNumeric: Int? = null
        var debitAccount: String? = null
        var errorCode: Any? = null
        var errorMessage: Any? = null
        var foreignCostAmount: Any? = null
        // Held as gridId and passed to the constructor as id, the property that toJson writes
        // under "ID".
        var gridId: Int? = null
        var indicator: String? = null
        var intermediateBankAccount: Any? = null
        var intermediateBankBic: Any? = null
        var intermediateBankName: Any? = null
        var itemCount: Int? = null
        var locality: String? = null
        var nominalAmount: Any? = null
        var organizationUnit: Any? = null
        var paymentDetails: String? = null
        var paymentInstrumentCode: Any? = null
        var receptionDate: String? = null
        var reference: String? = null
        var referenceNumber: Any? = null
        var requestNumber: Any? = null
        var requestYear: Any? = null
        var status: String? = null
        var transactionID: Long? = null
        var valueDate: String? = null
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        // Loops until the object has no more names. Each pass consumes exactly one name and its
        // value, which keeps the reader aligned on the next name.
        while (reader.hasNext()) {
            // Returns the key's index in options for a known name and -1 otherwise. If a key
            // appears twice, each occurrence is assigned in turn, so the last one wins.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is accepted for any key: the nullable adapters return null, which
                // also overwrites an earlier non-null value of the same key.
                0 -> accountType = nullableAnyAdapter.fromJson(reader)
                1 -> amount = nullableDoubleAdapter.fromJson(reader)
                2 -> bankAccount = nullableAnyAdapter.fromJson(reader)
                3 -> chargeBearer = nullableStringAdapter.fromJson(reader)
                4 -> commissionAccount = nullableStringAdapter.fromJson(reader)
                5 -> creditorAccount = nullableStringAdapter.fromJson(reader)
                6 -> creditorBankBic = nullableStringAdapter.fromJson(reader)
                7 -> creditorBankContactInfo = nullableAnyAdapter.fromJson(reader)
                8 -> creditorBankCountryCode = nullableStringAdapter.fromJson(reader)
                9 -> creditorBankCountryName = nullableAnyAdapter.fromJson(reader)
                10 -> creditorBankName = nullableStringAdapter.fromJson(reader)
                11 -> creditorContactInfo = nullableAnyAdapter.fromJson(reader)
                12 -> creditorCountryCode = nullableStringAdapter.fromJson(reader)
                13 -> creditorCountryName = nullableAnyAdapter.fromJson(reader)
                14 -> creditorName = nullableStringAdapter.fromJson(reader)
                15 -> currencyCode = nullableStringAdapter.fromJson(reader)
                16 -> currencyCodeNumeric = nullableIntAdapter.fromJson(reader)
                17 -> debitAccount = nullableStringAdapter.fromJson(reader)
                18 -> errorCode = nullableAnyAdapter.fromJson(reader)
                19 -> errorMessage = nullableAnyAdapter.fromJson(reader)
                20 -> foreignCostAmount = nullableAnyAdapter.fromJson(reader)
                21 -> gridId = nullableIntAdapter.fromJson(reader)
                22 -> indicator = nullableStringAdapter.fromJson(reader)
                23 -> intermediateBankAccount = nullableAnyAdapter.fromJson(reader)
                24 -> intermediateBankBic = nullableAnyAdapter.fromJson(reader)
                25 -> intermediateBankName = nullableAnyAdapter.fromJson(reader)
                26 -> itemCount = nullableIntAdapter.fromJson(reader)
                27 -> locality = nullableStringAdapter.fromJson(reader)
                28 -> nominalAmount = nullableAnyAdapter.fromJson(reader)
                29 -> organizationUnit = nullableAnyAdapter.fromJson(reader)
                30 -> paymentDetails = nullableStringAdapter.fromJson(reader)
                31 -> paymentInstrumentCode = nullableAnyAdapter.fromJson(reader)
                32 -> receptionDate = nullableStringAdapter.fromJson(reader)
                33 -> reference = nullableStringAdapter.fromJson(reader)
                34 -> referenceNumber = nullableAnyAdapter.fromJson(reader)
                35 -> requestNumber = nullableAnyAdapter.fromJson(reader)
                36 -> requestYear = nullableAnyAdapter.fromJson(reader)
                37 -> status = nullableStringAdapter.fromJson(reader)
                // Index 38, "TransactionID", is the only branch that reads a Long.
                38 -> transactionID = nullableLongAdapter.fromJson(reader)
                39 -> valueDate = nullableStringAdapter.fromJson(reader)
                40 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                41 -> fwStatus = nullableIntAdapter.fromJson(reader)
                42 -> fwType = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace. Only after this is the reader past the object, so a caller
        // reading an array of GridData can go on to the next element.
        reader.endObject()
        // Builds the result from the collected locals by parameter name, so the order of the
        // constructor parameters does not matter, only that every name matches.
        return GridData(
            accountType = accountType,
            amount = amount,
            bankAccount = bankAccount,
            chargeBearer = chargeBearer,
            commissionAccount = commissionAccount,
            creditorAccount = creditorAccount,
            creditorBankBic = creditorBankBic,
            creditorBankContactInfo = creditorBankContactInfo,
            creditorBankCountryCode = creditorBankCountryCode,
            creditorBankCountryName = creditorBankCountryName,
            creditorBankName = creditorBankName,
            creditorContactInfo = creditorContactInfo,
            creditorCountryCode = creditorCountryCode,
            creditorCountryName = creditorCountryName,
            creditorName = creditorName,
            currencyCode = currencyCode,
            currencyCodeNumeric = currencyCodeNumeric,
            debitAccount = debitAccount,
            errorCode = errorCode,
            errorMessage = errorMessage,
            foreignCostAmount = foreignCostAmount,
            id = gridId,
            indicator = indicator,
            intermediateBankAccount = intermediateBankAccount,
            intermediateBankBic = intermediateBankBic,
            intermediateBankName = intermediateBankName,
            itemCount = itemCount,
            locality = locality,
            nominalAmount = nominalAmount,
            organizationUnit = organizationUnit,
            paymentDetails = paymentDetails,
            paymentInstrumentCode = paymentInstrumentCode,
            receptionDate = receptionDate,
            reference = reference,
            referenceNumber = referenceNumber,
            requestNumber = requestNumber,
            requestYear = requestYear,
            status = status,
            transactionID = transactionID,
            valueDate = valueDate,
            fwNamespace = fwNamespace,
            fwStatus = fwStatus,
            fwType = fwType
        )
    }
}
