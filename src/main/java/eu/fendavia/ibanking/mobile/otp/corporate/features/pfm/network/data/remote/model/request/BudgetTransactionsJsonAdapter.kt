/*
 * Converts BudgetTransactions to and from a JSON object with the keys period and subcategoriesID.
 * Both fields are required in each direction. Writing refuses a null object, and reading fails if
 * either key is absent or holds null. Unknown keys are skipped, so extra fields in a payload do
 * not stop parsing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BudgetTransactionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BudgetTransactions>() {

    /**
     * Indices in this list match the when branches in fromJson, so reordering or adding names
     * means updating those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("period", "subcategoriesID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "period")
    /**
     * The element type is the boxed Integer because a generic list cannot hold primitive ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "subcategoriesIDs")

    override fun toJson(writer: JsonWriter, value: BudgetTransactions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("period")
        this.stringAdapter.toJson(writer, value.period)

        writer.name("subcategoriesID")
        this.listOfIntAdapter.toJson(writer, value.subcategoriesIDs)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BudgetTransactions? {
        reader.beginObject()

        var period: String? = null

        var subcategoriesIDs: List<Int>? = null

        while (reader.hasNext()) {
            // Example: {"subcategoriesID":[3,7],"extra":1} sets subcategoriesIDs, skips extra
            // through -1, and then fails below because period never appeared. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    period = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period", "period", reader)
                }
                1 -> {
                    subcategoriesIDs = this.listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subcategoriesIDs", "subcategoriesID", reader)
                }
            }
        }

        reader.endObject()

        return BudgetTransactions(
            period = period ?: throw Util.missingProperty("period", "period", reader),
            subcategoriesIDs = subcategoriesIDs ?: throw Util.missingProperty("subcategoriesIDs", "subcategoriesID", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BudgetTransactions)"
    }
}
