/*
 * Converts between JSON objects and VisibleCardsData through Moshi's streaming JsonReader and
 * JsonWriter. Three shared delegate adapters, one each for Any?, String? and Int?, do the
 * per-value work. fromJson and toJson only map JSON keys to constructor arguments and properties.
 * Reading matches keys against the options table, collects values in locals and builds the object
 * once the closing brace is consumed. Writing emits all 27 keys in one fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Construct it with the Moshi instance that should resolve the delegates. The lookups happen once
 * here rather than on each call, and any adapter that Moshi holds for Any, String or Integer
 * applies to every matching property.
 */
class VisibleCardsDataJsonAdapter(moshi: Moshi) : JsonAdapter<VisibleCardsData>() {
    /**
     * A key's position in this list is the index selectName returns, so the order must stay
     * aligned with branches 0 to 26 in fromJson. Matching is exact and case-sensitive, so a key
     * spelled "isvisible" counts as unknown and is skipped.
     */
    private val options = JsonReader.Options.of("AccountType", "CardTypeDescription", "CardCustomType", "CreditCardFlag", "CardType", "CardID", "CardCategoryID", "AccountNumber", "fwStatus", "PrimarySupplementary", "fwNamespace", "HasForeignAccountFlag", "SocialIdentityNumber", "AccountStatus", "HasDomesticAccountFlag", "CardCategoryCode", "Description", "ID", "ProtectedCardID", "BusinessCardFlag", "ValidTo", "CardStatus", "IsEbankingCard", "WebStatus", "isVisible", "CustomName", "fwType")
    /**
     * Any? values come back as Moshi's plain JSON types: maps, lists, strings, Doubles, booleans
     * or null. For example, "AccountNumber": 12 reads as the Double 12.0, not as an Int.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "accountType")
    /**
     * Every String? property shares this adapter. A JSON null yields null, and a number token is
     * accepted in its text form.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardTypeDescription")
    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, which accepts JSON null. A
     * fractional value such as 1.5 fails with JsonDataException rather than being truncated, while
     * a quoted "1" is parsed as 1.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "creditCardFlag")

    /**
     * Writes a single object with all 27 keys in declaration order, whether or not each property
     * is null. A null property becomes a JSON null, or is dropped together with its key when the
     * writer does not serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value_: VisibleCardsData?) {
        if (value_ == null) {
            // A null value cannot be written as an object here. Callers that may pass null need
            // the nullSafe wrapper, which writes a JSON null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AccountType")
        nullableAnyAdapter.toJson(writer, value_.accountType)
        writer.name("CardTypeDescription")
        nullableStringAdapter.toJson(writer, value_.cardTypeDescription)
        writer.name("CardCustomType")
        nullableAnyAdapter.toJson(writer, value_.cardCustomType)
        writer.name("CreditCardFlag")
        nullableIntAdapter.toJson(writer, value_.creditCardFlag)
        writer.name("CardType")
        nullableStringAdapter.toJson(writer, value_.cardType)
        writer.name("CardID")
        nullableStringAdapter.toJson(writer, value_.cardID)
        writer.name("CardCategoryID")
        nullableAnyAdapter.toJson(writer, value_.cardCategoryID)
        writer.name("AccountNumber")
        nullableAnyAdapter.toJson(writer, value_.accountNumber)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value_.fwStatus)
        writer.name("PrimarySupplementary")
        nullableStringAdapter.toJson(writer, value_.primarySupplementary)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value_.fwNamespace)
        writer.name("HasForeignAccountFlag")
        nullableIntAdapter.toJson(writer, value_.hasForeignAccountFlag)
        writer.name("SocialIdentityNumber")
        nullableAnyAdapter.toJson(writer, value_.SocialIdentityNumber)
        writer.name("AccountStatus")
        nullableAnyAdapter.toJson(writer, value_.accountStatus)
        writer.name("HasDomesticAccountFlag")
        nullableIntAdapter.toJson(writer, value_.hasDomesticAccountFlag)
        writer.name("CardCategoryCode")
        nullableAnyAdapter.toJson(writer, value_.cardCategoryCode)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value_.ID)
        writer.name("ProtectedCardID")
        nullableStringAdapter.toJson(writer, value_.protectedCardID)
        writer.name("BusinessCardFlag")
        nullableIntAdapter.toJson(writer, value_.businessCardFlag)
        writer.name("ValidTo")
        nullableAnyAdapter.toJson(writer, value_.validTo)
        writer.name("CardStatus")
        nullableStringAdapter.toJson(writer, value_.cardStatus)
        writer.name("IsEbankingCard")
        nullableAnyAdapter.toJson(writer, value_.isEbankingCard)
        writer.name("WebStatus")
        nullableIntAdapter.toJson(writer, value_.webStatus)
        // Because isVisible is a var, this writes whatever value it holds at call time, including
        // any change made after parsing.
        writer.name("isVisible")
        nullableIntAdapter.toJson(writer, value_.isVisible)
        writer.name("CustomName")
        nullableStringAdapter.toJson(writer, value_.customName)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)
        writer.endObject()
    }

    /**
     * Expects the reader to be positioned at an object. A top-level JSON null or array makes
     * beginObject throw, so nullable reads also need nullSafe. The result is never null, despite
     * the nullable return type.
     */
    override fun fromJson(reader: JsonReader): VisibleCardsData? {
        reader.beginObject()
        // Every local starts at null, and a key missing from the input leaves its property null,
        // so no key is required.
        var accountType: Any? = null
        var cardTypeDescription: String? = null
        var cardCustomType: Any? = null
        var creditCardFlag: Int? = null
        var cardType: String? = null
        var cardID: String? = null
        var cardCategoryID: Any? = null
        var accountNumber: Any? = null
        var fwStatus: Int? = null
        var primarySupplementary: String? = null
        var fwNamespace: String? = null
        var hasForeignAccountFlag: Int? = null
        var socialIdentityNumber: Any? = null
        var accountStatus: Any? = null
        var hasDomesticAccountFlag: Int? = null
        var cardCategoryCode: Any? = null
        var description: String? = null
        var iD: Int? = null
        var protectedCardID: String? = null
        var businessCardFlag: Int? = null
        var validTo: Any? = null
        var cardStatus: String? = null
        var isEbankingCard: Any? = null
        var webStatus: Int? = null
        var isVisible: Int? = null
        var customName: String? = null
        var fwType: String? = null
        // Visits each name-value pair once. Keys may arrive in any order, and if a key repeats,
        // the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index in options, but returns -1
            // without consuming the name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch must consume exactly one value, which the delegate does. Otherwise
                // the next selectName would read a value as though it were a name.
                0 -> accountType = nullableAnyAdapter.fromJson(reader)
                1 -> cardTypeDescription = nullableStringAdapter.fromJson(reader)
                2 -> cardCustomType = nullableAnyAdapter.fromJson(reader)
                3 -> creditCardFlag = nullableIntAdapter.fromJson(reader)
                4 -> cardType = nullableStringAdapter.fromJson(reader)
                5 -> cardID = nullableStringAdapter.fromJson(reader)
                6 -> cardCategoryID = nullableAnyAdapter.fromJson(reader)
                7 -> accountNumber = nullableAnyAdapter.fromJson(reader)
                8 -> fwStatus = nullableIntAdapter.fromJson(reader)
                9 -> primarySupplementary = nullableStringAdapter.fromJson(reader)
                10 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                11 -> hasForeignAccountFlag = nullableIntAdapter.fromJson(reader)
                12 -> socialIdentityNumber = nullableAnyAdapter.fromJson(reader)
                13 -> accountStatus = nullableAnyAdapter.fromJson(reader)
                14 -> hasDomesticAccountFlag = nullableIntAdapter.fromJson(reader)
                15 -> cardCategoryCode = nullableAnyAdapter.fromJson(reader)
                16 -> description = nullableStringAdapter.fromJson(reader)
                17 -> iD = nullableIntAdapter.fromJson(reader)
                18 -> protectedCardID = nullableStringAdapter.fromJson(reader)
                19 -> businessCardFlag = nullableIntAdapter.fromJson(reader)
                20 -> validTo = nullableAnyAdapter.fromJson(reader)
                21 -> cardStatus = nullableStringAdapter.fromJson(reader)
                22 -> isEbankingCard = nullableAnyAdapter.fromJson(reader)
                23 -> webStatus = nullableIntAdapter.fromJson(reader)
                24 -> isVisible = nullableIntAdapter.fromJson(reader)
                25 -> customName = nullableStringAdapter.fromJson(reader)
                26 -> fwType = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the reader ends up after this object, ready for whatever
        // follows it, such as the next card in an array.
        reader.endObject()
        // Named arguments bind each local to its parameter, so this call does not depend on
        // parameter order. socialIdentityNumber feeds SocialIdentityNumber, and iD feeds ID.
        return VisibleCardsData(
            accountType = accountType,
            cardTypeDescription = cardTypeDescription,
            cardCustomType = cardCustomType,
            creditCardFlag = creditCardFlag,
            cardType = cardType,
            cardID = cardID,
            cardCategoryID = cardCategoryID,
            accountNumber = accountNumber,
            fwStatus = fwStatus,
            primarySupplementary = primarySupplementary,
            fwNamespace = fwNamespace,
            hasForeignAccountFlag = hasForeignAccountFlag,
            SocialIdentityNumber = socialIdentityNumber,
            accountStatus = accountStatus,
            hasDomesticAccountFlag = hasDomesticAccountFlag,
            cardCategoryCode = cardCategoryCode,
            description = description,
            ID = iD,
            protectedCardID = protectedCardID,
            businessCardFlag = businessCardFlag,
            validTo = validTo,
            cardStatus = cardStatus,
            isEbankingCard = isEbankingCard,
            webStatus = webStatus,
            isVisible = isVisible,
            customName = customName,
            fwType = fwType
        )
    }

    /**
     * Returns a fixed label naming the adapter's target type; it plays no part in reading or
     * writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(VisibleCardsData)"
}
