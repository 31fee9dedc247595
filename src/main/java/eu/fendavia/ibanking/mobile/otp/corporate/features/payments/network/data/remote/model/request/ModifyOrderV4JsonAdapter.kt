/*
 * Converts ModifyOrderV4 to and from a JSON object with the keys xmlContent, orderType,
 * flowOrderType and ticket. The three String fields share one nullable String adapter, and
 * orderType uses a Map<String, String> adapter built from a parameterized type. None of the four
 * properties declares a default, so fromJson needs no bit mask or reflection. Each field starts as
 * null, is overwritten when its key is read, and is passed straight to the constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "FunctionName", "KotlinNullnessAnnotation")
class ModifyOrderV4JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ModifyOrderV4>() {
  /**
   * The index order here fixes the when branches in fromJson: 0 is xmlContent, 1 is orderType, 2
   * is flowOrderType and 3 is ticket.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("xmlContent", "orderType",
      "flowOrderType", "ticket")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "xmlContent")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "orderType")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ModifyOrderV4").append(')') }

  override fun fromJson(reader: JsonReader): ModifyOrderV4 {
    var xmlContent: String? = null
    var orderType: Map<String, String>? = null
    var flowOrderType: String? = null
    var ticket: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> xmlContent = nullableStringAdapter.fromJson(reader)
        1 -> orderType = nullableMapOfStringStringAdapter.fromJson(reader)
        2 -> flowOrderType = nullableStringAdapter.fromJson(reader)
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        3 -> ticket = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModifyOrderV4(
        xmlContent = xmlContent,
        orderType = orderType,
        flowOrderType = flowOrderType,
        ticket = ticket,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ModifyOrderV4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, each through the adapter that
    // matches its type.
    writer.beginObject()
    writer.name("xmlContent")
    nullableStringAdapter.toJson(writer, value_.xmlContent)
    writer.name("orderType")
    nullableMapOfStringStringAdapter.toJson(writer, value_.orderType)
    writer.name("flowOrderType")
    nullableStringAdapter.toJson(writer, value_.flowOrderType)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }
}
