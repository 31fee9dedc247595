/*
 * Converts JSON objects to and from AuthorizedActiveDebitCardV4 with Moshi. Reading walks the
 * object once. Each key is matched against a fixed name table, its value is decoded with one of
 * five delegate adapters taken from the Moshi instance at construction, and the result is held in
 * a local until the object closes. Only then is the model built, so the six required properties
 * (AccountNumber, CardType, CardTypeDescription, CustomName, NewAccountType, ProtectedCardID) are
 * checked whatever order the keys arrive in. Writing emits the same 36 names in table order from
 * the model's properties. The adapter keeps no state between calls.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorizedActiveDebitCardV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorizedActiveDebitCardV4>() {
    /**
     * The position in this list is the index that selectName returns, so it must stay in step with
     * the when branches in fromJson: AccountNumber is 0, CardType is 14 and WebStatus is 35.
     * Matching is exact and case-sensitive, so the lowercase fw-prefixed names only match keys
     * spelled exactly that way.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AccountNumber", "AccountOwner",
        "AccountStatus", "AccountType", "Alias", "AvailableBalance", "BusinessCardFlag",
        "CardBalance", "CardBalanceCurrency", "CardCategoryCode", "CardCategoryID",
        "CardCustomType", "CardID", "CardStatus", "CardType", "CardTypeDescription", "CreditCardFlag",
        "CurrencyCode", "CurrencyCodeNumeric", "CustomName", "Description", "fwNamespace",
        "fwStatus", "fwType", "HasDomesticAccountFlag", "HasForeignAccountFlag", "ID",
        "IsEbankingCard", "MaskedPan", "NewAccountType", "PrimarySupplementary", "ProtectedCardID",
        "SocialIdentityNumber", "SubsystemProductID", "ValidTo", "WebStatus")

    /**
     * Shared by the six non-null String properties. A JSON null still comes back from it as null,
     * and the callers turn that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountNumber")

    /**
     * Used for optional String properties, where a JSON null and an absent key both leave the
     * property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountOwner")

    /**
     * Decodes values of any JSON shape for properties typed Any?. The result is whatever Moshi's
     * built-in object adapter produces (maps, lists, strings, booleans or Double numbers), so
     * readers of these properties must not assume a single type.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "accountStatus")

    /**
     * Used only for AvailableBalance. A JSON number decodes to a Double, and null or absence
     * leaves the property null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "availableBalance")

    /**
     * Shared by every Int? property, flags and IDs alike. A JSON number with a fractional part
     * does not fit an Int and makes reading fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "businessCardFlag")

    /**
     * Reads one JSON object. Each property starts as null, which also serves as the "not seen"
     * marker, and a key that appears twice keeps its last value. Required properties fail in two
     * distinct ways: an explicit JSON null throws as soon as it is read, while a key that never
     * appears throws only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): AuthorizedActiveDebitCardV4 {
        var accountNumber: String? = null
        var accountOwner: String? = null
        var accountStatus: Any? = null
        var accountType: Any? = null
        var alias: Any? = null
        var availableBalance: Double? = null
        var businessCardFlag: Int? = null
        var cardBalance: Any? = null
        var cardBalanceCurrency: Any? = null
        var cardCategoryCode: Any? = null
        var cardCategoryID: Any? = null
        var cardCustomType: Any? = null
        var cardID: Int? = null
        var cardStatus: String? = null
        var cardType: String? = null
        var cardTypeDescription: String? = null
        var creditCardFlag: Int? = null
        var currencyCode: String? = null
        var currencyCodeNumeric: String? = null
        var customName: String? = null
        var description: Any? = null
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        var hasDomesticAccountFlag: Int? = null
        var hasForeignAccountFlag: Int? = null
        var iD: Int? = null
        var isEbankingCard: Any? = null
        var maskedPan: Any? = null
        var newAccountType: String? = null
        var primarySupplementary: String? = null
        var protectedCardID: String? = null
        var socialIdentityNumber: Any? = null
        var subsystemProductID: Any? = null
        var validTo: String? = null
        var webStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index in options when it matches. When
            // it does not match, it returns -1 and leaves the name unconsumed.
            when (reader.selectName(this.options)) {
                // Example: {"AccountNumber": null} fails here with an unexpected-null error naming
                // both the Kotlin property and the JSON key, rather than later as a missing
                // property.
                0 -> accountNumber = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber", "AccountNumber", reader)
                1 -> accountOwner = this.nullableStringAdapter.fromJson(reader)
                2 -> accountStatus = this.nullableAnyAdapter.fromJson(reader)
                3 -> accountType = this.nullableAnyAdapter.fromJson(reader)
                4 -> alias = this.nullableAnyAdapter.fromJson(reader)
                5 -> availableBalance = this.nullableDoubleAdapter.fromJson(reader)
                6 -> businessCardFlag = this.nullableIntAdapter.fromJson(reader)
                7 -> cardBalance = this.nullableAnyAdapter.fromJson(reader)
                8 -> cardBalanceCurrency = this.nullableAnyAdapter.fromJson(reader)
                9 -> cardCategoryCode = this.nullableAnyAdapter.fromJson(reader)
                10 -> cardCategoryID = this.nullableAnyAdapter.fromJson(reader)
                11 -> cardCustomType = this.nullableAnyAdapter.fromJson(reader)
                12 -> cardID = this.nullableIntAdapter.fromJson(reader)
                13 -> cardStatus = this.nullableStringAdapter.fromJson(reader)
                14 -> cardType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType", "CardType", reader)
                15 -> cardTypeDescription = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardTypeDescription", "CardTypeDescription", reader)
                16 -> creditCardFlag = this.nullableIntAdapter.fromJson(reader)
                17 -> currencyCode = this.nullableStringAdapter.fromJson(reader)
                18 -> currencyCodeNumeric = this.nullableStringAdapter.fromJson(reader)
                19 -> customName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customName", "CustomName", reader)
                20 -> description = this.nullableAnyAdapter.fromJson(reader)
                21 -> fwNamespace = this.nullableStringAdapter.fromJson(reader)
                22 -> fwStatus = this.nullableIntAdapter.fromJson(reader)
                23 -> fwType = this.nullableStringAdapter.fromJson(reader)
                24 -> hasDomesticAccountFlag = this.nullableIntAdapter.fromJson(reader)
                25 -> hasForeignAccountFlag = this.nullableIntAdapter.fromJson(reader)
                26 -> iD = this.nullableIntAdapter.fromJson(reader)
                27 -> isEbankingCard = this.nullableAnyAdapter.fromJson(reader)
                28 -> maskedPan = this.nullableAnyAdapter.fromJson(reader)
                29 -> newAccountType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newAccountType", "NewAccountType", reader)
                30 -> primarySupplementary = this.nullableStringAdapter.fromJson(reader)
                31 -> protectedCardID = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("protectedCardID", "ProtectedCardID", reader)
                32 -> socialIdentityNumber = this.nullableAnyAdapter.fromJson(reader)
                33 -> subsystemProductID = this.nullableAnyAdapter.fromJson(reader)
                34 -> validTo = this.nullableStringAdapter.fromJson(reader)
                35 -> webStatus = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped. selectName has not consumed the name, so the name
                    // is skipped first and then its whole value, nested objects included, leaving
                    // the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader ends just past this object, ready for whatever
        // the caller reads next, such as the next element of an enclosing array.
        reader.endObject()
        // A null local here means the key never appeared, since a present null has already thrown.
        // So the six required properties throw missingProperty while the other 30 pass through as
        // they are, and the JSON key ID lands in the model's ID parameter.
        return AuthorizedActiveDebitCardV4(
            accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "AccountNumber", reader),
            accountOwner = accountOwner,
            accountStatus = accountStatus,
            accountType = accountType,
            alias = alias,
            availableBalance = availableBalance,
            businessCardFlag = businessCardFlag,
            cardBalance = cardBalance,
            cardBalanceCurrency = cardBalanceCurrency,
            cardCategoryCode = cardCategoryCode,
            cardCategoryID = cardCategoryID,
            cardCustomType = cardCustomType,
            cardID = cardID,
            cardStatus = cardStatus,
            cardType = cardType ?: throw Util.missingProperty("cardType", "CardType", reader),
            cardTypeDescription = cardTypeDescription ?: throw Util.missingProperty("cardTypeDescription", "CardTypeDescription", reader),
            creditCardFlag = creditCardFlag,
            currencyCode = currencyCode,
            currencyCodeNumeric = currencyCodeNumeric,
            customName = customName ?: throw Util.missingProperty("customName", "CustomName", reader),
            description = description,
            fwNamespace = fwNamespace,
            fwStatus = fwStatus,
            fwType = fwType,
            hasDomesticAccountFlag = hasDomesticAccountFlag,
            hasForeignAccountFlag = hasForeignAccountFlag,
            ID = iD,
            isEbankingCard = isEbankingCard,
            maskedPan = maskedPan,
            newAccountType = newAccountType ?: throw Util.missingProperty("newAccountType", "NewAccountType", reader),
            primarySupplementary = primarySupplementary,
            protectedCardID = protectedCardID ?: throw Util.missingProperty("protectedCardID", "ProtectedCardID", reader),
            socialIdentityNumber = socialIdentityNumber,
            subsystemProductID = subsystemProductID,
            validTo = validTo,
            webStatus = webStatus
        )
    }

    /**
     * Writes the model as one JSON object with all 36 keys in the same order as options. A null
     * model is rejected, so writing JSON null needs a nullSafe() wrapper. Null properties are
     * passed to the nullable adapters as null, and whether their names appear in the output
     * depends on the writer's serializeNulls setting. The six required properties go through
     * stringAdapter, matching their non-null types.
     */
    override fun toJson(writer: JsonWriter, value_: AuthorizedActiveDebitCardV4?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AccountNumber")
        this.stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("AccountOwner")
        this.nullableStringAdapter.toJson(writer, value_.accountOwner)
        writer.name("AccountStatus")
        this.nullableAnyAdapter.toJson(writer, value_.accountStatus)
        writer.name("AccountType")
        this.nullableAnyAdapter.toJson(writer, value_.accountType)
        writer.name("Alias")
        this.nullableAnyAdapter.toJson(writer, value_.alias)
        writer.name("AvailableBalance")
        this.nullableDoubleAdapter.toJson(writer, value_.availableBalance)
        writer.name("BusinessCardFlag")
        this.nullableIntAdapter.toJson(writer, value_.businessCardFlag)
        writer.name("CardBalance")
        this.nullableAnyAdapter.toJson(writer, value_.cardBalance)
        writer.name("CardBalanceCurrency")
        this.nullableAnyAdapter.toJson(writer, value_.cardBalanceCurrency)
        writer.name("CardCategoryCode")
        this.nullableAnyAdapter.toJson(writer, value_.cardCategoryCode)
        writer.name("CardCategoryID")
        this.nullableAnyAdapter.toJson(writer, value_.cardCategoryID)
        writer.name("CardCustomType")
        this.nullableAnyAdapter.toJson(writer, value_.cardCustomType)
        writer.name("CardID")
        this.nullableIntAdapter.toJson(writer, value_.cardID)
        writer.name("CardStatus")
        this.nullableStringAdapter.toJson(writer, value_.cardStatus)
        writer.name("CardType")
        this.stringAdapter.toJson(writer, value_.cardType)
        writer.name("CardTypeDescription")
        this.stringAdapter.toJson(writer, value_.cardTypeDescription)
        writer.name("CreditCardFlag")
        this.nullableIntAdapter.toJson(writer, value_.creditCardFlag)
        writer.name("CurrencyCode")
        this.nullableStringAdapter.toJson(writer, value_.currencyCode)
        writer.name("CurrencyCodeNumeric")
        this.nullableStringAdapter.toJson(writer, value_.currencyCodeNumeric)
        writer.name("CustomName")
        this.stringAdapter.toJson(writer, value_.customName)
        writer.name("Description")
        this.nullableAnyAdapter.toJson(writer, value_.description)
        writer.name("fwNamespace")
        this.nullableStringAdapter.toJson(writer, value_.fwNamespace)
        writer.name("fwStatus")
        this.nullableIntAdapter.toJson(writer, value_.fwStatus)
        writer.name("fwType")
        this.nullableStringAdapter.toJson(writer, value_.fwType)
        writer.name("HasDomesticAccountFlag")
        this.nullableIntAdapter.toJson(writer, value_.hasDomesticAccountFlag)
        writer.name("HasForeignAccountFlag")
        this.nullableIntAdapter.toJson(writer, value_.hasForeignAccountFlag)
        writer.name("ID")
        this.nullableIntAdapter.toJson(writer, value_.ID)
        writer.name("IsEbankingCard")
        this.nullableAnyAdapter.toJson(writer, value_.isEbankingCard)
        writer.name("MaskedPan")
        this.nullableAnyAdapter.toJson(writer, value_.maskedPan)
        writer.name("NewAccountType")
        this.stringAdapter.toJson(writer, value_.newAccountType)
        writer.name("PrimarySupplementary")
        this.nullableStringAdapter.toJson(writer, value_.primarySupplementary)
        writer.name("ProtectedCardID")
        this.stringAdapter.toJson(writer, value_.protectedCardID)
        writer.name("SocialIdentityNumber")
        this.nullableAnyAdapter.toJson(writer, value_.socialIdentityNumber)
        writer.name("SubsystemProductID")
        this.nullableAnyAdapter.toJson(writer, value_.subsystemProductID)
        writer.name("ValidTo")
        this.nullableStringAdapter.toJson(writer, value_.validTo)
        writer.name("WebStatus")
        this.nullableStringAdapter.toJson(writer, value_.webStatus)
        writer.endObject()
    }

    /**
     * The label shown when the adapter is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthorizedActiveDebitCardV4)"
    }
}
