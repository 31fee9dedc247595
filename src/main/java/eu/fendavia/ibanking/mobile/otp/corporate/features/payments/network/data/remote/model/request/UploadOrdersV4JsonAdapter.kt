/*
 * Maps JSON objects to UploadOrdersV4 values and back using Moshi. The order of the key names in
 * one options table gives the indices that fromJson dispatches on, so the table, the when branches
 * and the toJson writes must stay in step. One string adapter serves every string field, and a
 * separate adapter handles the string-to-string map. Both are obtained from the Moshi instance
 * once, at construction. fromJson gathers values into locals and builds the object only after the
 * closing brace, while toJson writes the same four names in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UploadOrdersV4JsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadOrdersV4>() {
  /**
   * The position of each name is what selectName returns, so zippedContent is 0 and ticket is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("zippedContent",
      "orderType", "flowOrderType", "ticket")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "zippedContent")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "orderType")

  override fun toString(): String = "GeneratedJsonAdapter(UploadOrdersV4)"

  override fun fromJson(reader: JsonReader): UploadOrdersV4 {
    var zippedContent: String? = null
    var orderType: Map<String, String>? = null
    var flowOrderType: String? = null
    var ticket: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> zippedContent = nullableStringAdapter.fromJson(reader)
        1 -> orderType = nullableMapOfStringStringAdapter.fromJson(reader)
        2 -> flowOrderType = nullableStringAdapter.fromJson(reader)
        3 -> ticket = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the input leaves its local null, and a repeated key keeps its last value
    // because each match overwrites the local.
    return UploadOrdersV4(
        zippedContent = zippedContent,
        orderType = orderType,
        flowOrderType = flowOrderType,
        ticket = ticket
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadOrdersV4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zippedContent")
    nullableStringAdapter.toJson(writer, value_.zippedContent)
    writer.name("orderType")
    nullableMapOfStringStringAdapter.toJson(writer, value_.orderType)
    writer.name("flowOrderType")
    nullableStringAdapter.toJson(writer, value_.flowOrderType)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }
}
