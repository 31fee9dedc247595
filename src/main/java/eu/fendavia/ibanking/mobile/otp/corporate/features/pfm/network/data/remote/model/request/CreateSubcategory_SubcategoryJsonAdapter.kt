/*
 * Reads and writes CreateSubcategory.Subcategory as a JSON object with the case-sensitive keys
 * "CategoryID" and "Name". fromJson accepts the keys in any order and collects their values into
 * nullable locals. It builds the object only once both values have been seen. toJson writes the
 * two keys in a fixed order, using an Int adapter and a String adapter fetched from Moshi once per
 * adapter instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CreateSubcategory_SubcategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateSubcategory.Subcategory>() {
  /**
   * The order fixes the indices that selectName returns: 0 for "CategoryID" and 1 for "Name".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CategoryID", "Name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "categoryID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(CreateSubcategory.Subcategory)"

  override fun fromJson(reader: JsonReader): CreateSubcategory.Subcategory {
    var categoryID: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The property is a non-null Int, so a null from the delegate throws through
        // Util.unexpectedNull, naming both the property and its JSON key.
        0 -> categoryID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryID",
            "CategoryID", reader)
        // The name's content is not checked; only a null result is refused.
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and Util.missingProperty throws; CategoryID
    // is checked first, so {"CategoryID":3} fails on Name.
    return CreateSubcategory.Subcategory(
        categoryID = categoryID ?: throw Util.missingProperty("categoryID", "CategoryID", reader),
        name = name ?: throw Util.missingProperty("name", "Name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateSubcategory.Subcategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CategoryID")
    // The output always has this key order; categoryID 3 and name "Rent" give
    // {"CategoryID":3,"Name":"Rent"}.
    intAdapter.toJson(writer, value_.categoryID)
    writer.name("Name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
