/*
 * Converts between JSON objects and UploadPaymentSignedOrdersV4 with Moshi, reading and writing
 * the keys zippedContent, orderType, flowOrderType and ticket. fromJson walks the object once,
 * matches each key against a prebuilt options table and collects values into locals, then
 * constructs the data class after endObject. toJson always emits the four keys in the same order
 * and hands each value to the adapter for its type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UploadPaymentSignedOrdersV4JsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadPaymentSignedOrdersV4>() {
  private val options: JsonReader.Options = JsonReader.Options.of("zippedContent",
      "orderType", "flowOrderType", "ticket")

  /**
   * The name argument only labels the adapter; the same instance decodes and encodes all three
   * string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "zippedContent")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "orderType")

  override fun toString(): String = "GeneratedJsonAdapter(UploadPaymentSignedOrdersV4)"

  override fun fromJson(reader: JsonReader): UploadPaymentSignedOrdersV4 {
    var zippedContent: String? = null
    var orderType: Map<String, String>? = null
    var flowOrderType: String? = null
    var ticket: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys match in options order, so moving a name in the table without moving its branch would
      // store the value in the wrong field.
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
    return UploadPaymentSignedOrdersV4(
        zippedContent = zippedContent,
        orderType = orderType,
        flowOrderType = flowOrderType,
        ticket = ticket
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadPaymentSignedOrdersV4?) {
    // A null top-level value is rejected instead of being written as JSON null; callers that need
    // null must wrap this adapter with nullSafe().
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
