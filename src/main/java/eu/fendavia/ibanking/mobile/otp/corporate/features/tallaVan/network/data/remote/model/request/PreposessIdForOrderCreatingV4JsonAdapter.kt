/*
 * Reads and writes PreposessIdForOrderCreatingV4 as a JSON object with the single key
 * orderTypeName, using a cached String adapter. No property has a default, so fromJson builds the
 * object with a direct constructor call and needs neither a mask nor reflection.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreposessIdForOrderCreatingV4JsonAdapter(moshi: Moshi) :
    JsonAdapter<PreposessIdForOrderCreatingV4>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderTypeName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderTypeName")

  override fun fromJson(reader: JsonReader): PreposessIdForOrderCreatingV4 {
    var orderTypeName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for orderTypeName throws immediately. If the key is repeated, the last value
        // read is kept.
        0 -> orderTypeName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderTypeName", "orderTypeName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without orderTypeName, for example {}, fails here with missingProperty.
    return PreposessIdForOrderCreatingV4(
        orderTypeName = orderTypeName ?: throw Util.missingProperty("orderTypeName",
            "orderTypeName", reader)
    )
  }

  /**
   * Null input throws; to allow it, wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PreposessIdForOrderCreatingV4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderTypeName")
    stringAdapter.toJson(writer, value_.orderTypeName)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("PreposessIdForOrderCreatingV4").append(')')
    }
}
