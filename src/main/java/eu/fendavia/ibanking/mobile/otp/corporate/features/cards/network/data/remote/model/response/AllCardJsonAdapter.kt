/*
 * Converts card records between JSON objects and AllCard values for Moshi, using one JsonAdapter
 * subclass that handles both directions. Serialising writes all forty-nine properties under fixed
 * JSON keys, in one set order. Parsing reads keys in any order, matches each against a prebuilt
 * name table and fills local variables, then builds one AllCard at the end. Five shared delegate
 * adapters, one per value type, decode and encode the values themselves. CardID is the only
 * property that must be present and non-null; every other key may be absent, null or duplicated.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Holds no per-call state, so one instance can serve repeated toJson and fromJson calls; all
 * delegate adapters are resolved once from the Moshi instance at construction.
 */
class AllCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllCard>() {

    /**
     * The position of each name here is the index that selectName returns, and fromJson's when
     * branches depend on it: "ClientName" is 0, "CardID" is 11 and "CreditDebit" is 48. Inserting
     * or reordering a name shifts every later index, so the branches must be renumbered to match.
     * Matching is exact and case-sensitive, so a key such as "cardId" is treated as unknown.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ClientName",
            "AccountStatus",
            "AccountType",
            "Alias",
            "AvailableBalance",
            "BusinessCardFlag",
            "CardBalance",
            "CardBalanceCurrency",
            "CardCategoryCode",
            "CardCategoryID",
            "CardCustomType",
            "CardID",
            "Status",
            "CardType",
            "CardTypeDescription",
            "CreditCardFlag",
            "CurrencyCode",
            "CurrencyCodeNumeric",
            "CustomName",
            "Description",
            "fwNamespace",
            "fwStatus",
            "fwType",
            "HasDomesticAccountFlag",
            "HasForeignAccountFlag",
            "ID",
            "IsEbankingCard",
            "MaskedPan",
            "PrimarySupplementary",
            "ProductCodeCard",
            "ProtectedCardID",
            "SocialIdentityNumber",
            "ValidTo",
            "WebStatus",
            "NewAccountType",
            "Reservation",
            "LimitATM",
            "LimitPOS",
            "LimitInternet",
            "LimitType",
            "AccountNumber",
            "CardStatus",
            "CardHolder",
            "Currency",
            "CardName",
            "BrisaVia",
            "ExpDate",
            "MaskPan",
            "CreditDebit"
        )

    /**
     * Shared by every String? property, not only clientName. Moshi's built-in String adapter
     * passes JSON null through as Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clientName")
    /**
     * Used for fields whose JSON shape is not fixed. Moshi's object adapter returns maps, lists,
     * strings, booleans or null, and returns any number as a Double, so 5 comes back as 5.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "accountType")
    /**
     * javaObjectType asks for the boxed java.lang.Double, whose built-in adapter accepts JSON
     * null. The primitive double adapter would reject null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "availableBalance")
    /**
     * Declared non-null for cardID, but Moshi's String adapter can still return null on a JSON
     * null. fromJson checks for that case right after the call.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cardID")
    /**
     * Boxed Int adapter shared by creditCardFlag, fwStatus, idNumber and limitType. A JSON value
     * of 2.0 reads as 2, while 1.5 fails because it is not a whole int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "creditCardFlag")

    /**
     * Writes one object with every property, always in the order of the options table. A null
     * property is written as JSON null; whether that key then appears in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: AllCard?
    ) {
        // The adapter itself rejects a null AllCard; a caller that may pass null has to wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each key name written below matches an entry in options, so output from toJson parses
        // back through fromJson into equal values.
        writer.beginObject()
        writer.name("ClientName")
        nullableStringAdapter.toJson(writer, value.clientName)
        writer.name("AccountStatus")
        nullableStringAdapter.toJson(writer, value.accountStatus)
        writer.name("AccountType")
        nullableAnyAdapter.toJson(writer, value.accountType)
        writer.name("Alias")
        nullableAnyAdapter.toJson(writer, value.alias)
        writer.name("AvailableBalance")
        nullableDoubleAdapter.toJson(writer, value.availableBalance)
        writer.name("BusinessCardFlag")
        nullableAnyAdapter.toJson(writer, value.businessCardFlag)
        writer.name("CardBalance")
        nullableDoubleAdapter.toJson(writer, value.cardBalance)
        writer.name("CardBalanceCurrency")
        nullableStringAdapter.toJson(writer, value.cardBalanceCurrency)
        writer.name("CardCategoryCode")
        nullableStringAdapter.toJson(writer, value.cardCategoryCode)
        writer.name("CardCategoryID")
        nullableStringAdapter.toJson(writer, value.cardCategoryID)
        writer.name("CardCustomType")
        nullableStringAdapter.toJson(writer, value.cardCustomType)
        writer.name("CardID")
        // Only cardID goes through the non-null adapter, which matches the one property that
        // fromJson requires.
        stringAdapter.toJson(writer, value.cardID)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("CardType")
        nullableStringAdapter.toJson(writer, value.cardType)
        writer.name("CardTypeDescription")
        nullableStringAdapter.toJson(writer, value.cardTypeDescription)
        writer.name("CreditCardFlag")
        nullableIntAdapter.toJson(writer, value.creditCardFlag)
        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value.currencyCode)
        writer.name("CurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value.currencyCodeNumeric)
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
        nullableStringAdapter.toJson(writer, value.hasDomesticAccountFlag)
        writer.name("HasForeignAccountFlag")
        nullableStringAdapter.toJson(writer, value.hasForeignAccountFlag)
        // The JSON key "ID" carries the value of the idNumber property, the same pairing used at
        // index 25 in fromJson.
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.idNumber)
        writer.name("IsEbankingCard")
        nullableStringAdapter.toJson(writer, value.isEbankingCard)
        writer.name("MaskedPan")
        nullableAnyAdapter.toJson(writer, value.maskedPan)
        writer.name("PrimarySupplementary")
        nullableStringAdapter.toJson(writer, value.primarySupplementary)
        writer.name("ProductCodeCard")
        nullableStringAdapter.toJson(writer, value.productCodeCard)
        writer.name("ProtectedCardID")
        nullableStringAdapter.toJson(writer, value.protectedCardID)
        writer.name("SocialIdentityNumber")
        nullableAnyAdapter.toJson(writer, value.socialIdentityNumber)
        writer.name("ValidTo")
        nullableStringAdapter.toJson(writer, value.validTo)
        writer.name("WebStatus")
        nullableAnyAdapter.toJson(writer, value.webStatus)
        writer.name("NewAccountType")
        nullableStringAdapter.toJson(writer, value.newAccountType)
        writer.name("Reservation")
        // Reservation and the three limits go through the Double adapter, so whole amounts are
        // written in decimal form, for example 100.0.
        nullableDoubleAdapter.toJson(writer, value.reservation)
        writer.name("LimitATM")
        nullableDoubleAdapter.toJson(writer, value.limitATM)
        writer.name("LimitPOS")
        nullableDoubleAdapter.toJson(writer, value.limitPOS)
        writer.name("LimitInternet")
        nullableDoubleAdapter.toJson(writer, value.limitInternet)
        writer.name("LimitType")
        nullableIntAdapter.toJson(writer, value.limitType)
        writer.name("AccountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("CardStatus")
        nullableStringAdapter.toJson(writer, value.cardStatus)
        writer.name("CardHolder")
        nullableStringAdapter.toJson(writer, value.cardHolder)
        writer.name("Currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("CardName")
        nullableStringAdapter.toJson(writer, value.cardName)
        writer.name("BrisaVia")
        nullableDoubleAdapter.toJson(writer, value.brisaVia)
        writer.name("ExpDate")
        nullableStringAdapter.toJson(writer, value.expDate)
        writer.name("MaskPan")
        nullableStringAdapter.toJson(writer, value.maskPan)
        writer.name("CreditDebit")
        nullableStringAdapter.toJson(writer, value.creditDebit)
        // Closes the object opened at the start; the beginObject and endObject calls must stay
        // paired, or the writer is left in an invalid nesting state.
        writer.endObject()
    }

    /**
     * Reads keys in whatever order they arrive. When a key repeats, the last value wins, and
     * unknown keys are skipped. The method throws only when CardID is null or absent, or when a
     * delegate adapter cannot read a value. For example, {"CardID":"A1","Foo":1} gives an AllCard
     * with cardID "A1" and every other property null.
     */
    override fun fromJson(reader: JsonReader): AllCard {
        // The reader must be positioned at a JSON object. Moshi throws JsonDataException for any
        // other token, such as an array.
        reader.beginObject()

        // Default values
        var clientName: String? = null
        // All locals start as null, so a key missing from the JSON leaves its property null in the
        // result.
        var accountStatus: String? = null
        var accountType: Any? = null
        var alias: Any? = null
        var availableBalance: Double? = null
        var businessCardFlag: Any? = null
        var cardBalance: Double? = null
        var cardBalanceCurrency: String? = null
        var cardCategoryCode: String? = null
        var cardCategoryID: String? = null
        var cardCustomType: String? = null
        // Kept nullable here even though AllCard needs a value, so the code can tell, after the
        // loop, whether CardID was ever read.
        var cardID: String? = null
        var status: String? = null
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
        var hasDomesticAccountFlag: String? = null
        var hasForeignAccountFlag: String? = null
        var idNumber: Int? = null
        var isEbankingCard: String? = null
        var maskedPan: Any? = null
        var primarySupplementary: String? = null
        var productCodeCard: String? = null
        var protectedCardID: String? = null
        var socialIdentityNumber: Any? = null
        var validTo: String? = null
        var webStatus: Any? = null
        var newAccountType: String? = null
        var reservation: Double? = null
        var limitATM: Double? = null
        var limitPOS: Double? = null
        var limitInternet: Double? = null
        var limitType: Int? = null
        var accountNumber: String? = null
        var cardStatus: String? = null
        var cardHolder: String? = null
        var currency: String? = null
        var cardName: String? = null
        var brisaVia: Double? = null
        var expDate: String? = null
        var maskPan: String? = null
        var creditDebit: String? = null

        // hasNext turns false at the closing brace of this object, and only then does the loop
        // end.
        while (reader.hasNext()) {
            // selectName consumes the key when it matches and returns its options index, so
            // "CardBalance" gives 6. For an unknown key it returns -1 without consuming it, which
            // is why that branch calls skipName before skipValue. skipValue also discards nested
            // objects or arrays under the unknown key.
            when (reader.selectName(options)) {
                0 -> clientName = nullableStringAdapter.fromJson(reader)
                1 -> accountStatus = nullableStringAdapter.fromJson(reader)
                2 -> accountType = nullableAnyAdapter.fromJson(reader)
                3 -> alias = nullableAnyAdapter.fromJson(reader)
                4 -> availableBalance = nullableDoubleAdapter.fromJson(reader)
                5 -> businessCardFlag = nullableAnyAdapter.fromJson(reader)
                6 -> cardBalance = nullableDoubleAdapter.fromJson(reader)
                7 -> cardBalanceCurrency = nullableStringAdapter.fromJson(reader)
                8 -> cardCategoryCode = nullableStringAdapter.fromJson(reader)
                9 -> cardCategoryID = nullableStringAdapter.fromJson(reader)
                10 -> cardCustomType = nullableStringAdapter.fromJson(reader)
                // An explicit "CardID": null fails here with unexpectedNull. A missing key instead
                // fails later with missingProperty, so the two error messages tell the cases
                // apart.
                11 -> cardID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardID", "CardID", reader)
                12 -> status = nullableStringAdapter.fromJson(reader)
                13 -> cardType = nullableStringAdapter.fromJson(reader)
                14 -> cardTypeDescription = nullableStringAdapter.fromJson(reader)
                15 -> creditCardFlag = nullableIntAdapter.fromJson(reader)
                16 -> currencyCode = nullableStringAdapter.fromJson(reader)
                17 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
                18 -> customName = nullableStringAdapter.fromJson(reader)
                19 -> description = nullableAnyAdapter.fromJson(reader)
                20 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                21 -> fwStatus = nullableIntAdapter.fromJson(reader)
                22 -> fwType = nullableStringAdapter.fromJson(reader)
                23 -> hasDomesticAccountFlag = nullableStringAdapter.fromJson(reader)
                24 -> hasForeignAccountFlag = nullableStringAdapter.fromJson(reader)
                // The numeric "ID" key is stored in idNumber, which is separate from the string
                // cardID and protectedCardID.
                25 -> idNumber = nullableIntAdapter.fromJson(reader)
                26 -> isEbankingCard = nullableStringAdapter.fromJson(reader)
                27 -> maskedPan = nullableAnyAdapter.fromJson(reader)
                28 -> primarySupplementary = nullableStringAdapter.fromJson(reader)
                29 -> productCodeCard = nullableStringAdapter.fromJson(reader)
                30 -> protectedCardID = nullableStringAdapter.fromJson(reader)
                31 -> socialIdentityNumber = nullableAnyAdapter.fromJson(reader)
                32 -> validTo = nullableStringAdapter.fromJson(reader)
                33 -> webStatus = nullableAnyAdapter.fromJson(reader)
                34 -> newAccountType = nullableStringAdapter.fromJson(reader)
                35 -> reservation = nullableDoubleAdapter.fromJson(reader)
                36 -> limitATM = nullableDoubleAdapter.fromJson(reader)
                37 -> limitPOS = nullableDoubleAdapter.fromJson(reader)
                38 -> limitInternet = nullableDoubleAdapter.fromJson(reader)
                39 -> limitType = nullableIntAdapter.fromJson(reader)
                40 -> accountNumber = nullableStringAdapter.fromJson(reader)
                41 -> cardStatus = nullableStringAdapter.fromJson(reader)
                42 -> cardHolder = nullableStringAdapter.fromJson(reader)
                43 -> currency = nullableStringAdapter.fromJson(reader)
                44 -> cardName = nullableStringAdapter.fromJson(reader)
                45 -> brisaVia = nullableDoubleAdapter.fromJson(reader)
                46 -> expDate = nullableStringAdapter.fromJson(reader)
                47 -> maskPan = nullableStringAdapter.fromJson(reader)
                48 -> creditDebit = nullableStringAdapter.fromJson(reader)
                -1 -> reader.apply { skipName(); skipValue() }
            }
        }

        // Consumes the closing brace, so the reader is left right after this object for any
        // enclosing adapter to continue.
        reader.endObject()
        // Every other property is passed through as read, nulls included. If the loop never saw
        // CardID, cardID is still null and construction stops with missingProperty, so {} fails
        // while {"CardID":"X"} succeeds.
        return AllCard(
            clientName = clientName,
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
            cardID = cardID ?: throw Util.missingProperty("cardID", "CardID", reader),
            status = status,
            cardType = cardType,
            cardTypeDescription = cardTypeDescription,
            creditCardFlag = creditCardFlag,
            currencyCode = currencyCode,
            currencyCodeNumeric = currencyCodeNumeric,
            customName = customName,
            description = description,
            fwNamespace = fwNamespace,
            fwStatus = fwStatus,
            fwType = fwType,
            hasDomesticAccountFlag = hasDomesticAccountFlag,
            hasForeignAccountFlag = hasForeignAccountFlag,
            idNumber = idNumber,
            isEbankingCard = isEbankingCard,
            maskedPan = maskedPan,
            primarySupplementary = primarySupplementary,
            productCodeCard = productCodeCard,
            protectedCardID = protectedCardID,
            socialIdentityNumber = socialIdentityNumber,
            validTo = validTo,
            webStatus = webStatus,
            newAccountType = newAccountType,
            reservation = reservation,
            limitATM = limitATM,
            limitPOS = limitPOS,
            limitInternet = limitInternet,
            limitType = limitType,
            accountNumber = accountNumber,
            cardStatus = cardStatus,
            cardHolder = cardHolder,
            currency = currency,
            cardName = cardName,
            brisaVia = brisaVia,
            expDate = expDate,
            maskPan = maskPan,
            creditDebit = creditDebit
        )
    }

    /**
     * Labels the adapter in debug output and in error messages that print adapter instances.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AllCard)"
}
