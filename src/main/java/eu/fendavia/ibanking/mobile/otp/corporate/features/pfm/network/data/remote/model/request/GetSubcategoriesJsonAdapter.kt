/*
 * Maps GetSubcategories to and from a JSON object with a string languageCulture and a numeric
 * categoryID, both required. Writing always emits both keys in that order. Reading matches keys by
 * index through options and skips unknown ones. The missing-key check waits until the object is
 * closed, so key order in the input does not matter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSubcategoriesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetSubcategories>() {
  private val options: JsonReader.Options = JsonReader.Options.of("languageCulture", "categoryID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "languageCulture")

  /**
   * categoryID goes through a separate Long adapter. For example,
   * {"languageCulture":"en-US","categoryID":12} yields GetSubcategories("en-US", 12), and the same
   * input with the keys reversed gives the same result.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "categoryID")

  override fun toJson(writer: JsonWriter, value_: GetSubcategories?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languageCulture")
    stringAdapter.toJson(writer, value_.languageCulture)
    writer.name("categoryID")
    longAdapter.toJson(writer, value_.categoryID)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetSubcategories? {
    var languageCulture: String? = null
    var categoryID: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Repeated keys are not rejected: a later occurrence overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> {
          languageCulture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageCulture", "languageCulture", reader)
        }
        1 -> {
          categoryID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryID",
              "categoryID", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetSubcategories(
        languageCulture = languageCulture ?: throw Util.missingProperty("languageCulture",
            "languageCulture", reader),
        categoryID = categoryID ?: throw Util.missingProperty("categoryID", "categoryID",
            reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetSubcategories)"
}
