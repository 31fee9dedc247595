/*
 * Reads and writes UpdateSubcategory as a JSON object with the single key subcategory, handing the
 * nested object to the adapter Moshi supplies for UpdateSubcategory.Subcategory. Unlike the Split
 * adapter, nothing here is required: a missing key or a null result both leave subcategory null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateSubcategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateSubcategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subcategory")

  /**
   * Declared nullable, so fromJson stores whatever this adapter returns, null included, without
   * any check.
   */
  private val nullableSubcategoryAdapter: JsonAdapter<UpdateSubcategory.Subcategory?> =
      moshi.adapter(UpdateSubcategory.Subcategory::class.java, emptySet(), "subcategory")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateSubcategory)"

  override fun fromJson(reader: JsonReader): UpdateSubcategory {
    var subcategory: UpdateSubcategory.Subcategory? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subcategory = nullableSubcategoryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped whole, so only the subcategory key affects the result.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateSubcategory(
        subcategory = subcategory
    )
  }

  /**
   * The subcategory key is written even when the field is null; the delegate and writer then
   * decide how the null is encoded.
   */
  override fun toJson(writer: JsonWriter, value_: UpdateSubcategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subcategory")
    nullableSubcategoryAdapter.toJson(writer, value_.subcategory)
    writer.endObject()
  }
}
