/*
 * Converts CreateSubcategory to and from a JSON object with the single key "subcategory". The
 * nested value is handed to a Moshi adapter for CreateSubcategory.Subcategory, which is looked up
 * once when this adapter is built. fromJson walks the object's keys, keeps the last "subcategory"
 * value it sees and skips everything else. toJson always writes that one key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateSubcategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateSubcategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subcategory")

  private val nullableSubcategoryAdapter: JsonAdapter<CreateSubcategory.Subcategory?> =
      moshi.adapter(CreateSubcategory.Subcategory::class.java, emptySet(), "subcategory")

  override fun toString(): String = "GeneratedJsonAdapter(CreateSubcategory)"

  override fun fromJson(reader: JsonReader): CreateSubcategory {
    var subcategory: CreateSubcategory.Subcategory? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1 without consuming the
      // name, which is why the -1 branch calls skipName first.
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an absent key leaves subcategory null.
        0 -> subcategory = nullableSubcategoryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects or arrays included, and leaves the
          // reader at the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader is positioned after this object.
    reader.endObject()
    return CreateSubcategory(
        subcategory = subcategory
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateSubcategory?) {
    if (value_ == null) {
      // The request object itself is never written as a JSON null by this adapter; callers that
      // may hold null must wrap it with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subcategory")
    nullableSubcategoryAdapter.toJson(writer, value_.subcategory)
    writer.endObject()
  }
}
