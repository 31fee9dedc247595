/*
 * Converts DeleteOrdersV4 to and from a JSON object with three keys, each value type handled by an
 * adapter built from Moshi when this adapter is constructed. toJson emits the keys in declaration
 * order. fromJson walks the object once, dispatching on the index that selectName returns and
 * assigning locals, then calls the constructor with whatever it found.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeleteOrdersV4JsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteOrdersV4>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderIdVersionPairs", "orderType",
      "ticket")

  private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
      emptySet(), "orderIdVersionPairs")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "orderType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ticket")

  override fun toJson(writer: JsonWriter, value_: DeleteOrdersV4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is followed by its value; with a null value, a writer that is not serializing
    // nulls drops the pair, so absent and null properties look the same in the output.
    writer.name("orderIdVersionPairs")
    nullableListOfMapOfStringStringAdapter.toJson(writer, value_.orderIdVersionPairs)
    writer.name("orderType")
    nullableMapOfStringStringAdapter.toJson(writer, value_.orderType)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DeleteOrdersV4? {
    var orderIdVersionPairs: List<Map<String, String>>? = null
    var orderType: Map<String, String>? = null
    var ticket: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input is read each time, and the later value replaces the earlier
      // one.
      when (reader.selectName(options)) {
        0 -> orderIdVersionPairs = nullableListOfMapOfStringStringAdapter.fromJson(reader)
        1 -> orderType = nullableMapOfStringStringAdapter.fromJson(reader)
        2 -> ticket = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys leave their local at null, so an empty object {} yields an instance with all
    // three properties null.
    return DeleteOrdersV4(
        orderIdVersionPairs = orderIdVersionPairs,
        orderType = orderType,
        ticket = ticket
    )
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DeleteOrdersV4").append(')') }
}
