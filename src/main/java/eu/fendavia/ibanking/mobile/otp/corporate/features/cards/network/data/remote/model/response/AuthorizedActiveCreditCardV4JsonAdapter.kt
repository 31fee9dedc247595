/*
 * Converts between JSON objects with keys such as "AccountNumber" and AuthorizedActiveCreditCardV4
 * values, in both directions, using Moshi. Reading walks the object once, matches each key against
 * a fixed name table by position, and stores each value in a local variable through one of six
 * shared adapters. Once the object closes, the locals go to the constructor, and seven properties
 * must be present and non-null or reading fails. Writing emits the same 36 keys in the same order,
 * so output of toJson can be read back by fromJson.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapters and name table are built once here from the given Moshi instance. The class keeps
 * no other state, so one instance can serve repeated reads and writes.
 */
internal class AuthorizedActiveCreditCardV4JsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizedActiveCreditCardV4>() {
    /**
     * The position of each name is the number selectName returns, so the branches in fromJson
     * depend on this order. For example, the key "CardID" is entry 12 and lands in branch 12.
     * Matching is exact, so a key spelled "cardId" matches nothing and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AccountNumber", "AccountOwner", "AccountStatus",
            "AccountType", "Alias", "AvailableBalance", "BusinessCardFlag", "CardBalance", "CardBalanceCurrency",
            "CardCategoryCode", "CardCategoryID", "CardCustomType", "CardID", "CardStatus", "CardType",
            "CardTypeDescription", "CreditCardFlag", "CurrencyCode", "CurrencyCodeNumeric", "CustomName",
            "Description", "fwNamespace", "fwStatus", "fwType", "HasDomesticAccountFlag", "HasForeignAccountFlag",
            "ID", "IsEbankingCard", "MaskedPan", "NewAccountType", "PrimarySupplementary", "ProtectedCardID",
            "SocialIdentityNumber", "SubsystemProductID", "ValidTo", "WebStatus")

    /**
     * Serves all five String properties that must not be null, although it is requested under the
     * name accountNumber. The ?: checks in fromJson turn a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "accountOwner")

    /**
     * Reads whatever JSON value appears without forcing a type. With Moshi's standard handling,
     * objects become maps, arrays become lists and numbers become Double, so the nine Any?
     * properties can hold any of these.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "accountStatus")

    /**
     * Used only for availableBalance, which is required.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "availableBalance")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so JSON null comes back as Kotlin
     * null instead of failing. intAdapter below asks for the primitive int and is used only for
     * cardID.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "businessCardFlag")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cardID")

    /**
     * Expects the reader to be at the start of a JSON object, and fails at beginObject otherwise.
     * If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AuthorizedActiveCreditCardV4 {
        // Every local starts as null. After the loop, null means the key never appeared or, for
        // nullable properties, appeared as JSON null.
        var accountNumber: String? = null
        var accountOwner: String? = null
        var accountStatus: Any? = null
        var accountType: Any? = null
        var alias: Any? = null
        var availableBalance: Double? = null
        var businessCardFlag: Int? = null
        var cardBalance: Any? = null
        var cardBalanceCurrency: Any? = null
        var cardCategoryCode: String? = null
        var cardCategoryID: Int? = null
        var cardCustomType: String? = null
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
        var id: Int? = null
        var isEbankingCard: Any? = null
        var maskedPan: Any? = null
        var newAccountType: String? = null
        var primarySupplementary: String? = null
        var protectedCardID: String? = null
        var socialIdentityNumber: Any? = null
        var subsystemProductID: Int? = null
        var validTo: String? = null
        var webStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index. On no match, it
            // returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                0 -> {
                    // A required property that is present but JSON null fails here at once. The
                    // error names both the Kotlin property and the JSON key. A required key that
                    // is absent is caught only after the loop.
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
                            "AccountNumber", reader)
                }
                // Optional properties treat JSON null and a missing key alike: both end up as
                // null.
                1 -> accountOwner = nullableStringAdapter.fromJson(reader)
                2 -> accountStatus = nullableAnyAdapter.fromJson(reader)
                3 -> accountType = nullableAnyAdapter.fromJson(reader)
                4 -> alias = nullableAnyAdapter.fromJson(reader)
                5 -> {
                    // JSON numbers are read as Double here. For example, 1250 becomes 1250.0, and
                    // null is rejected like the other required values.
                    availableBalance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "availableBalance", "AvailableBalance", reader)
                }
                6 -> businessCardFlag = nullableIntAdapter.fromJson(reader)
                7 -> cardBalance = nullableAnyAdapter.fromJson(reader)
                8 -> cardBalanceCurrency = nullableAnyAdapter.fromJson(reader)
                9 -> cardCategoryCode = nullableStringAdapter.fromJson(reader)
                10 -> cardCategoryID = nullableIntAdapter.fromJson(reader)
                11 -> cardCustomType = nullableStringAdapter.fromJson(reader)
                12 -> {
                    cardID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardID", "CardID", reader)
                }
                13 -> cardStatus = nullableStringAdapter.fromJson(reader)
                14 -> {
                    cardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType", "CardType",
                            reader)
                }
                15 -> cardTypeDescription = nullableStringAdapter.fromJson(reader)
                16 -> creditCardFlag = nullableIntAdapter.fromJson(reader)
                17 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
                            "CurrencyCode", reader)
                }
                18 -> {
                    currencyCodeNumeric = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "currencyCodeNumeric", "CurrencyCodeNumeric", reader)
                }
                19 -> customName = nullableStringAdapter.fromJson(reader)
                20 -> description = nullableAnyAdapter.fromJson(reader)
                21 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                22 -> fwStatus = nullableIntAdapter.fromJson(reader)
                23 -> fwType = nullableStringAdapter.fromJson(reader)
                24 -> hasDomesticAccountFlag = nullableIntAdapter.fromJson(reader)
                25 -> hasForeignAccountFlag = nullableIntAdapter.fromJson(reader)
                // The "ID" key at index 26 is separate from "CardID" at index 12. Only CardID is
                // required.
                26 -> id = nullableIntAdapter.fromJson(reader)
                27 -> isEbankingCard = nullableAnyAdapter.fromJson(reader)
                28 -> maskedPan = nullableAnyAdapter.fromJson(reader)
                29 -> {
                    newAccountType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newAccountType",
                            "NewAccountType", reader)
                }
                30 -> primarySupplementary = nullableStringAdapter.fromJson(reader)
                31 -> protectedCardID = nullableStringAdapter.fromJson(reader)
                32 -> socialIdentityNumber = nullableAnyAdapter.fromJson(reader)
                33 -> subsystemProductID = nullableIntAdapter.fromJson(reader)
                34 -> validTo = nullableStringAdapter.fromJson(reader)
                35 -> webStatus = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // skipName must come first because selectName left the unmatched name unread.
                    // skipValue then discards the whole value, including any nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object before
        // construction runs.
        reader.endObject()
        // Seven arguments are checked with missingProperty: accountNumber, availableBalance,
        // cardID, cardType, currencyCode, currencyCodeNumeric and newAccountType. For example, an
        // object with every key except "CurrencyCode" gets through the loop and then fails on the
        // currencyCode argument. Arguments are passed by position, so their order must match the
        // constructor's.
        return AuthorizedActiveCreditCardV4(
            accountNumber ?: throw Util.missingProperty("accountNumber", "AccountNumber", reader),
            accountOwner, accountStatus, accountType, alias, availableBalance ?: throw Util.missingProperty(
                "availableBalance", "AvailableBalance", reader), businessCardFlag, cardBalance, cardBalanceCurrency,
            cardCategoryCode, cardCategoryID, cardCustomType,
            cardID ?: throw Util.missingProperty("cardID", "CardID", reader),
            cardStatus, cardType ?: throw Util.missingProperty("cardType", "CardType", reader),
            cardTypeDescription, creditCardFlag,
            currencyCode ?: throw Util.missingProperty("currencyCode", "CurrencyCode", reader),
            currencyCodeNumeric ?: throw Util.missingProperty("currencyCodeNumeric", "CurrencyCodeNumeric",
                reader),
            customName, description, fwNamespace, fwStatus, fwType, hasDomesticAccountFlag, hasForeignAccountFlag, id,
            isEbankingCard, maskedPan,
            newAccountType ?: throw Util.missingProperty("newAccountType", "NewAccountType", reader),
            primarySupplementary, protectedCardID, socialIdentityNumber, subsystemProductID, validTo, webStatus)
    }

    /**
     * Writes one object with all 36 keys in name-table order. It rejects a null value instead of
     * writing JSON null. Null property values are handed to the writer as nulls, and whether those
     * keys appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AuthorizedActiveCreditCardV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AccountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("AccountOwner")
        nullableStringAdapter.toJson(writer, value.accountOwner)
        writer.name("AccountStatus")
        nullableAnyAdapter.toJson(writer, value.accountStatus)
        writer.name("AccountType")
        nullableAnyAdapter.toJson(writer, value.accountType)
        writer.name("Alias")
        nullableAnyAdapter.toJson(writer, value.alias)
        writer.name("AvailableBalance")
        // The primitive double adapter writes the stored Double, so a balance read as 1250 is
        // written back as 1250.0.
        doubleAdapter.toJson(writer, value.availableBalance)
        writer.name("BusinessCardFlag")
        nullableIntAdapter.toJson(writer, value.businessCardFlag)
        writer.name("CardBalance")
        nullableAnyAdapter.toJson(writer, value.cardBalance)
        writer.name("CardBalanceCurrency")
        nullableAnyAdapter.toJson(writer, value.cardBalanceCurrency)
        writer.name("CardCategoryCode")
        nullableStringAdapter.toJson(writer, value.cardCategoryCode)
        writer.name("CardCategoryID")
        nullableIntAdapter.toJson(writer, value.cardCategoryID)
        writer.name("CardCustomType")
        nullableStringAdapter.toJson(writer, value.cardCustomType)
        writer.name("CardID")
        // cardID is a non-null Int on the value, so it is always written as a number and never as
        // null.
        intAdapter.toJson(writer, value.cardID)
        writer.name("CardStatus")
        nullableStringAdapter.toJson(writer, value.cardStatus)
        writer.name("CardType")
        stringAdapter.toJson(writer, value.cardType)
        writer.name("CardTypeDescription")
        nullableStringAdapter.toJson(writer, value.cardTypeDescription)
        writer.name("CreditCardFlag")
        nullableIntAdapter.toJson(writer, value.creditCardFlag)
        writer.name("CurrencyCode")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("CurrencyCodeNumeric")
        stringAdapter.toJson(writer, value.currencyCodeNumeric)
        writer.name("CustomName")
        nullableStringAdapter.toJson(writer, value.customName)
        writer.name("Description")
        nullableAnyAdapter.toJson(writer, value.description)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("HasDomesticAccountFlag")
        nullableIntAdapter.toJson(writer, value.hasDomesticAccountFlag)
        writer.name("HasForeignAccountFlag")
        nullableIntAdapter.toJson(writer, value.hasForeignAccountFlag)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.ID)
        writer.name("IsEbankingCard")
        nullableAnyAdapter.toJson(writer, value.isEbankingCard)
        writer.name("MaskedPan")
        nullableAnyAdapter.toJson(writer, value.maskedPan)
        writer.name("NewAccountType")
        stringAdapter.toJson(writer, value.newAccountType)
        writer.name("PrimarySupplementary")
        nullableStringAdapter.toJson(writer, value.primarySupplementary)
        writer.name("ProtectedCardID")
        nullableStringAdapter.toJson(writer, value.protectedCardID)
        writer.name("SocialIdentityNumber")
        nullableAnyAdapter.toJson(writer, value.socialIdentityNumber)
        writer.name("SubsystemProductID")
        nullableIntAdapter.toJson(writer, value.subsystemProductID)
        writer.name("ValidTo")
        nullableStringAdapter.toJson(writer, value.validTo)
        writer.name("WebStatus")
        nullableStringAdapter.toJson(writer, value.webStatus)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, which identifies this adapter wherever it is
     * printed, such as in logs.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthorizedActiveCreditCardV4)"
    }
}
