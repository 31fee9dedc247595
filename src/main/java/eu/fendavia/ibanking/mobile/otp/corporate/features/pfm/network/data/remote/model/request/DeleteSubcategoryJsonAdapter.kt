/*
 * Moshi adapter that converts DeleteSubcategory to and from a JSON object with a single
 * "subcategory" key, handing the nested object to the adapter Moshi supplies for
 * DeleteSubcategory.Subcategory.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeleteSubcategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteSubcategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subcategory")

    private val nullableSubcategoryAdapter: JsonAdapter<DeleteSubcategory.Subcategory?> =
        moshi.adapter(DeleteSubcategory.Subcategory::class.java, emptySet(),
            "subcategory")

    override fun fromJson(reader: JsonReader): DeleteSubcategory {
        var _reader = reader
        var subcategory: DeleteSubcategory.Subcategory? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            // selectName returns the position of a known key in options, so 0 is "subcategory" and
            // -1 is any other key; a repeated key overwrites the earlier value.
            when (_reader.selectName(options)) {
                0 ->
                    subcategory = nullableSubcategoryAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // An absent or null "subcategory" leaves the field null, which the class allows, so
        // reading never fails on it.
        return DeleteSubcategory(
            subcategory = subcategory
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteSubcategory?) {
        // Null input is rejected here; callers that need null handling wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subcategory")
        nullableSubcategoryAdapter.toJson(writer, value_.subcategory)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteSubcategory)"
}
