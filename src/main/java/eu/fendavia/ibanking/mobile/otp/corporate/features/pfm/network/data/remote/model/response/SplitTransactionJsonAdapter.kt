/*
 * Converts SplitTransaction to and from JSON objects with Moshi. toJson writes all six keys in the
 * order of options. fromJson reads keys in any order into nullable locals, skips unknown keys and
 * passes every local straight to the constructor. Because no constructor parameter has a default,
 * a missing key and a JSON null both give null, so no presence mask or reflective constructor is
 * needed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SplitTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<SplitTransaction>() {
    /**
     * Index order matters: selectName returns a key's position in this list and each when branch
     * below relies on it, for example 2 for the id key and 5 for "Value".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("CategoryID", "FctTransactionID", "\"\$\"id",
            "SplitTransactionID", "SubcategoryID", "Value")

    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "categoryID")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableDoubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "value")

    override fun toJson(writer: JsonWriter, value_: SplitTransaction?) {
        // Null input is rejected instead of being written as JSON null; wrap this adapter with
        // nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("CategoryID")
        nullableIntAdapter.toJson(writer, value_.categoryID)

        writer.name("FctTransactionID")
        nullableIntAdapter.toJson(writer, value_.fctTransactionID)

        writer.name("\"\$\"id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("SplitTransactionID")
        nullableIntAdapter.toJson(writer, value_.splitTransactionID)

        writer.name("SubcategoryID")
        nullableIntAdapter.toJson(writer, value_.subcategoryID)

        writer.name("Value")
        nullableDoubleAdapter.toJson(writer, value_.value)

        writer.endObject()
    }

    /**
     * beginObject throws if the next token is not an object. A repeated key overwrites the earlier
     * value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): SplitTransaction {
        reader.beginObject()

        var categoryID: Int? = null
        var fctTransactionID: Int? = null
        var id: String? = null
        var splitTransactionID: Int? = null
        var subcategoryID: Int? = null
        var value_: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoryID = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    fctTransactionID = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    splitTransactionID = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    subcategoryID = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    value_ = nullableDoubleAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key and its whole value are skipped, so unexpected fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key never seen leaves its local null, so {} yields a SplitTransaction with all six
        // properties null.
        return SplitTransaction(
            categoryID = categoryID,
            fctTransactionID = fctTransactionID,
            id = id,
            splitTransactionID = splitTransactionID,
            subcategoryID = subcategoryID,
            value = value_
        )
    }

    /**
     * 43 is only a starting capacity; the output is the text
     * GeneratedJsonAdapter(SplitTransaction).
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SplitTransaction").append(')')
    }
}
