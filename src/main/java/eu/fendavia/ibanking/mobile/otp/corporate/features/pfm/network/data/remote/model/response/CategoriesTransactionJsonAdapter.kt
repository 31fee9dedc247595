/*
 * Converts CategoriesTransaction to and from JSON with Moshi's streaming API. All fifteen
 * properties are nullable strings handled by one shared String adapter, so no key is required and
 * none has a default. The options table lists the JSON keys in the order the branches of fromJson
 * number them, and toJson writes keys in that same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoriesTransactionJsonAdapter(
    moshi: Moshi
    ) : JsonAdapter<CategoriesTransaction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("CardTransactionID", "CategoryID", "Date", "Description", "KEY_COLUMN", "ProductType", "SplitButton", "Splitted", "Subcategory", "SubcategoryID", "TransactionID", "TransactionTypeID", "Value", "categoryCode", "subcategoryName")
    /**
     * This single nullable String adapter serves all fifteen fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardTransactionID")
    override fun toString(): String = "GeneratedJsonAdapter(CategoriesTransaction)"
    /**
     * Every local starts as null, so a key missing from the object leaves its property null, and
     * an empty object yields a transaction with every field null.
     */
    override fun fromJson(reader: JsonReader): CategoriesTransaction {
        var localCardTransactionID: String? = null
        var localCategoryID: String? = null
        var localDate: String? = null
        var localDescription: String? = null
        var localKeyColumn: String? = null
        var localProductType: String? = null
        var localSplitButton: String? = null
        var localSplitted: String? = null
        var localSubcategory: String? = null
        var localSubcategoryID: String? = null
        var localTransactionID: String? = null
        var localTransactionTypeID: String? = null
        var localValue: String? = null
        var localCategoryCode: String? = null
        var localSubcategoryName: String? = null
        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
        while(reader.hasNext()) {
            when(reader.selectName(this.options)) {
                // Each branch stores the decoded value in the local that matches its index in
                // options.
                0 -> localCardTransactionID = this.nullableStringAdapter.fromJson(reader)
                1 -> localCategoryID = this.nullableStringAdapter.fromJson(reader)
                2 -> localDate = this.nullableStringAdapter.fromJson(reader)
                3 -> localDescription = this.nullableStringAdapter.fromJson(reader)
                // The value under KEY_COLUMN ends up in the property kEYCOLUMN.
                4 -> localKeyColumn = this.nullableStringAdapter.fromJson(reader)
                5 -> localProductType = this.nullableStringAdapter.fromJson(reader)
                6 -> localSplitButton = this.nullableStringAdapter.fromJson(reader)
                7 -> localSplitted = this.nullableStringAdapter.fromJson(reader)
                8 -> localSubcategory = this.nullableStringAdapter.fromJson(reader)
                9 -> localSubcategoryID = this.nullableStringAdapter.fromJson(reader)
                10 -> localTransactionID = this.nullableStringAdapter.fromJson(reader)
                11 -> localTransactionTypeID = this.nullableStringAdapter.fromJson(reader)
                12 -> localValue = this.nullableStringAdapter.fromJson(reader)
                // These two keys fill the var properties that have no @Json name.
                13 -> localCategoryCode = this.nullableStringAdapter.fromJson(reader)
                14 -> localSubcategoryName = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key returns -1. Skipping both the name and the value leaves the
                    // reader at the next key instead of on an unread value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The transaction is built only after the closing brace is consumed, so a truncated object
        // fails before any instance exists.
        reader.endObject()
        // Named arguments keep this mapping correct even if the constructor's parameter order
        // changes.
        return CategoriesTransaction(
            cardTransactionID = localCardTransactionID,
            categoryID = localCategoryID,
            date = localDate,
            description = localDescription,
            kEYCOLUMN = localKeyColumn,
            productType = localProductType,
            splitButton = localSplitButton,
            splitted = localSplitted,
            subcategory = localSubcategory,
            subcategoryID = localSubcategoryID,
            transactionID = localTransactionID,
            transactionTypeID = localTransactionTypeID,
            value = localValue,
            categoryCode = localCategoryCode,
            subcategoryName = localSubcategoryName
        )
    }
    override fun toJson(writer: JsonWriter, value: CategoriesTransaction?): Unit {
        // A null transaction is refused; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Output keys and their order match options, so fromJson can read back what this writes.
        writer.name("CardTransactionID")
        this.nullableStringAdapter.toJson(writer, value.cardTransactionID)
        writer.name("CategoryID")
        this.nullableStringAdapter.toJson(writer, value.categoryID)
        writer.name("Date")
        this.nullableStringAdapter.toJson(writer, value.date)
        writer.name("Description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("KEY_COLUMN")
        // The property kEYCOLUMN is written under the key KEY_COLUMN.
        this.nullableStringAdapter.toJson(writer, value.kEYCOLUMN)
        writer.name("ProductType")
        this.nullableStringAdapter.toJson(writer, value.productType)
        writer.name("SplitButton")
        this.nullableStringAdapter.toJson(writer, value.splitButton)
        writer.name("Splitted")
        this.nullableStringAdapter.toJson(writer, value.splitted)
        writer.name("Subcategory")
        this.nullableStringAdapter.toJson(writer, value.subcategory)
        writer.name("SubcategoryID")
        this.nullableStringAdapter.toJson(writer, value.subcategoryID)
        writer.name("TransactionID")
        this.nullableStringAdapter.toJson(writer, value.transactionID)
        writer.name("TransactionTypeID")
        this.nullableStringAdapter.toJson(writer, value.transactionTypeID)
        writer.name("Value")
        this.nullableStringAdapter.toJson(writer, value.value)
        // These two are written under their property names, the same keys fromJson expects for
        // them.
        writer.name("categoryCode")
        this.nullableStringAdapter.toJson(writer, value.categoryCode)
        writer.name("subcategoryName")
        this.nullableStringAdapter.toJson(writer, value.subcategoryName)
        writer.endObject()
    }
}
