/*
 * Converts UpdateListedData to and from JSON, requiring all three properties to be present and
 * non-null when reading. fromJson collects each value into a nullable local while scanning the
 * object. After endObject it builds the data class, throwing if any local is still null. toJson
 * writes the three keys in a fixed order using the shared int and boolean adapters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateListedDataJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateListedData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("transactionID", "subcategoryID",
      "splitted")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "transactionID")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "splitted")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateListedData)"

  override fun fromJson(reader: JsonReader): UpdateListedData {
    var transactionID: Int? = null
    var subcategoryID: Int? = null
    var splitted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the adapter returns null for a required key, parsing fails immediately via
        // unexpectedNull, naming both the property and the JSON key, instead of waiting for the
        // missing-property check.
        0 -> transactionID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "transactionID", "transactionID", reader)
        1 -> subcategoryID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "subcategoryID", "subcategoryID", reader)
        2 -> splitted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("splitted",
            "splitted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared. For example,
    // {"transactionID":1,"splitted":true} fails with missingProperty for subcategoryID.
    return UpdateListedData(
        transactionID = transactionID ?: throw Util.missingProperty("transactionID",
            "transactionID", reader),
        subcategoryID = subcategoryID ?: throw Util.missingProperty("subcategoryID",
            "subcategoryID", reader),
        splitted = splitted ?: throw Util.missingProperty("splitted", "splitted", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateListedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactionID")
    intAdapter.toJson(writer, value_.transactionID)
    writer.name("subcategoryID")
    intAdapter.toJson(writer, value_.subcategoryID)
    writer.name("splitted")
    booleanAdapter.toJson(writer, value_.splitted)
    writer.endObject()
  }
}
