/*
 * Converts one budget JSON object to a BudgetItem.Budget and back, using Moshi's streaming reader
 * and writer. The options table fixes the order of the ten JSON names, and the branches in
 * fromJson depend on each index matching that order. Adapters for each value type come once from
 * the Moshi instance and are shared by all fields of that type. Limit and Spent are the only
 * required values; every other field may be absent or null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BudgetItem_BudgetJsonAdapter(
    moshi: Moshi
    ) : JsonAdapter<BudgetItem.Budget>() {
    /**
     * The index of each name here is what selectName returns. For example, "Limit" is 6, so
     * reordering this list without renumbering the branches puts values into the wrong fields. The
     * fifth name contains literal quote characters around the dollar sign, so only a key spelled
     * exactly that way matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BudgetID", "CategoryID", "CurrencyID", "GranularityID", "\"\$\"id", "IndividualID", "Limit", "Percentage", "Spent", "Splitted")
    /**
     * One nullable Int adapter serves all six Int? fields; the last argument only names a property
     * for Moshi's messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "budgetID")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "limit")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "splitted")
    override fun toString(): String = "GeneratedJsonAdapter(BudgetItem.Budget)"
    /**
     * Keys may come in any order, and a repeated key overwrites the value read earlier.
     */
    override fun fromJson(reader: JsonReader): BudgetItem.Budget {
        var localBudgetID: Int? = null
        var localCategoryID: Int? = null
        var localCurrencyID: Int? = null
        var localGranularityID: Int? = null
        var localId: String? = null
        var localIndividualID: Int? = null
        var localLimit: Double? = null
        var localPercentage: Int? = null
        var localSpent: Double? = null
        var localSplitted: Boolean? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(this.options)) {
                0 -> localBudgetID = this.nullableIntAdapter.fromJson(reader)
                1 -> localCategoryID = this.nullableIntAdapter.fromJson(reader)
                2 -> localCurrencyID = this.nullableIntAdapter.fromJson(reader)
                3 -> localGranularityID = this.nullableIntAdapter.fromJson(reader)
                4 -> localId = this.nullableStringAdapter.fromJson(reader)
                5 -> localIndividualID = this.nullableIntAdapter.fromJson(reader)
                6 -> {
                    localLimit = this.doubleAdapter.fromJson(reader)
                    // Limit given as an explicit null fails here with an unexpected-null error,
                    // which is separate from the missing-property error raised after the loop.
                    if (localLimit == null) throw Util.unexpectedNull("limit", "Limit", reader)
                }
                7 -> localPercentage = this.nullableIntAdapter.fromJson(reader)
                8 -> {
                    localSpent = this.doubleAdapter.fromJson(reader)
                    if (localSpent == null) throw Util.unexpectedNull("spent", "Spent", reader)
                }
                9 -> localSplitted = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // A name not in options returns -1, and both the name and its value are
                    // consumed so the loop moves to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, because Limit and Spent may appear anywhere in
        // the object. For example, {"Spent": 3.0} fails here for "limit".
        if (localLimit == null) throw Util.missingProperty("limit", "Limit", reader)
        if (localSpent == null) throw Util.missingProperty("spent", "Spent", reader)
        return BudgetItem.Budget(
            budgetID = localBudgetID,
            categoryID = localCategoryID,
            currencyID = localCurrencyID,
            granularityID = localGranularityID,
            id = localId,
            individualID = localIndividualID,
            limit = localLimit,
            percentage = localPercentage,
            spent = localSpent,
            splitted = localSplitted
        )
    }
    override fun toJson(writer: JsonWriter, value: BudgetItem.Budget?): Unit {
        // A null input is refused rather than written as JSON null; callers that need null must
        // use nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Writes all ten names in options order, with the same spelled id key, so fromJson can
        // read the output back.
        writer.name("BudgetID")
        this.nullableIntAdapter.toJson(writer, value.budgetID)
        writer.name("CategoryID")
        this.nullableIntAdapter.toJson(writer, value.categoryID)
        writer.name("CurrencyID")
        this.nullableIntAdapter.toJson(writer, value.currencyID)
        writer.name("GranularityID")
        this.nullableIntAdapter.toJson(writer, value.granularityID)
        writer.name("\"$\"id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.name("IndividualID")
        this.nullableIntAdapter.toJson(writer, value.individualID)
        writer.name("Limit")
        this.doubleAdapter.toJson(writer, value.limit)
        writer.name("Percentage")
        this.nullableIntAdapter.toJson(writer, value.percentage)
        writer.name("Spent")
        this.doubleAdapter.toJson(writer, value.spent)
        writer.name("Splitted")
        this.nullableBooleanAdapter.toJson(writer, value.splitted)
        writer.endObject()
    }
}
