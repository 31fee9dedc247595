/*
 * Converts DeleteOrderPackagesV4 to and from a JSON object, using one nested-list adapter and one
 * shared string adapter, both fetched from Moshi once when this adapter is constructed. toJson
 * writes all four keys in a fixed order. fromJson matches each incoming key against a precomputed
 * name table and keeps the last value seen for each key in a local variable. It builds the object
 * only after the closing brace, so absent keys stay null and unknown keys are skipped.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeleteOrderPackagesV4JsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteOrderPackagesV4>() {
  /**
   * The index order here must match the branches in fromJson: position 0 is packageIdVersionPairs
   * and position 3 is ticket.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("packageIdVersionPairs", "flowOrderType", "authenticationType",
      "ticket")

  private val nullableListOfListOfStringAdapter: JsonAdapter<List<List<String>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      String::class.java)), emptySet(), "packageIdVersionPairs")

  /**
   * One adapter serves all three string properties, even though it is requested under the first
   * one's name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "flowOrderType")

  override fun toJson(writer: JsonWriter, value_: DeleteOrderPackagesV4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("packageIdVersionPairs")
    nullableListOfListOfStringAdapter.toJson(writer, value_.packageIdVersionPairs)
    writer.name("flowOrderType")
    nullableStringAdapter.toJson(writer, value_.flowOrderType)
    writer.name("authenticationType")
    nullableStringAdapter.toJson(writer, value_.authenticationType)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DeleteOrderPackagesV4? {
    var packageIdVersionPairs: List<List<String>>? = null
    var flowOrderType: String? = null
    var authenticationType: String? = null
    var ticket: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> packageIdVersionPairs = nullableListOfListOfStringAdapter.fromJson(reader)
        1 -> flowOrderType = nullableStringAdapter.fromJson(reader)
        2 -> authenticationType = nullableStringAdapter.fromJson(reader)
        3 -> ticket = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is not consumed by selectName, so both the name and its value must
          // be skipped to stay aligned with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteOrderPackagesV4(
        packageIdVersionPairs = packageIdVersionPairs,
        flowOrderType = flowOrderType,
        authenticationType = authenticationType,
        ticket = ticket
    )
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeleteOrderPackagesV4").append(')') }
}
