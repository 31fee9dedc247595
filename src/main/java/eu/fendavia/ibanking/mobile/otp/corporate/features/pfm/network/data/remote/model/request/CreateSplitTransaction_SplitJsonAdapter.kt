/*
 * Converts one CreateSplitTransaction.Split to and from a JSON object whose keys start with a
 * capital letter (Subcategory, SubcategoryID, Amount, Value, FctTransactionID), unlike the Kotlin
 * property names. The amount travels as a string while value is a JSON number. The two use
 * separate adapters and are never converted into each other here. All five fields are required
 * when reading, and toJson writes all five in the same order every time.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateSplitTransaction_SplitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateSplitTransaction.Split>() {

    /**
     * Matching is case-sensitive. A payload that uses subcategory in lower case falls into the
     * skip branch and then fails as missing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Subcategory", "SubcategoryID", "Amount", "Value", "FctTransactionID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subcategory")

    /**
     * This adapter is backed by the primitive int type, so numbers with a fraction fail rather
     * than being rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "subcategoryID")

    /**
     * Writing a NaN or infinite value throws from JsonWriter unless the writer is lenient.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "value")

    override fun toJson(writer: JsonWriter, value_: CreateSplitTransaction.Split?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Subcategory")
        this.stringAdapter.toJson(writer, value_.subcategory)

        writer.name("SubcategoryID")
        this.intAdapter.toJson(writer, value_.subcategoryID)

        writer.name("Amount")
        // amount goes through the string adapter, so it appears quoted, for example "12.50", next
        // to the numeric Value.
        this.stringAdapter.toJson(writer, value_.amount)

        writer.name("Value")
        this.doubleAdapter.toJson(writer, value_.value)

        writer.name("FctTransactionID")
        this.stringAdapter.toJson(writer, value_.fctTransactionID)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CreateSplitTransaction.Split? {
        reader.beginObject()

        var subcategory: String? = null

        var subcategoryID: Int? = null

        var amount: String? = null

        var value_: Double? = null

        var fctTransactionID: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    subcategory = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subcategory", "Subcategory", reader)
                }
                1 -> {
                    subcategoryID = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subcategoryID", "SubcategoryID", reader)
                }
                2 -> {
                    amount = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "Amount", reader)
                }
                3 -> {
                    // Example: {"Value":12.5} stores 12.5, while {"Value":null} throws here
                    // immediately and names the JSON key Value.
                    value_ = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "Value", reader)
                }
                4 -> {
                    fctTransactionID = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fctTransactionID", "FctTransactionID", reader)
                }
            }
        }

        reader.endObject()

        // Fields are checked in argument order, so an object missing both Amount and Value reports
        // Amount first.
        return CreateSplitTransaction.Split(
            subcategory = subcategory ?: throw Util.missingProperty("subcategory", "Subcategory", reader),
            subcategoryID = subcategoryID ?: throw Util.missingProperty("subcategoryID", "SubcategoryID", reader),
            amount = amount ?: throw Util.missingProperty("amount", "Amount", reader),
            value =  value_ ?: throw Util.missingProperty("value__", "Value", reader),
            fctTransactionID = fctTransactionID ?: throw Util.missingProperty("fctTransactionID", "FctTransactionID", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateSplitTransaction.Split)"
    }
}
