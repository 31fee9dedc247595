/*
 * Reads and writes the JSON object for DownloadOrdersForSigningV4Response. The constructor gets
 * one Moshi adapter for each field type. fromJson walks the object's keys, matches each one
 * against options, hands its value to that field's adapter and then builds the response from the
 * values it found. toJson writes the same four capitalised keys in a fixed order, so the output
 * uses the key names that fromJson reads. The adapter holds no mutable state after construction.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DownloadOrdersForSigningV4ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadOrdersForSigningV4Response>() {
  /**
   * selectName returns a key's position in this list: ErrorList is 0 and Success is 3. Reordering
   * the list without changing the when branches in fromJson sends values to the wrong fields.
   * Matching is exact, so a key spelled errorList counts as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ErrorList",
      "GridData", "ResponseString", "Success")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "errorList")

  /**
   * Elements typed Any are read by Moshi's untyped rules, in which every JSON number becomes a
   * Double. For example, a GridData of [1, "a"] comes back as [1.0, "a"].
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Any::class.java), emptySet(), "gridData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "responseString")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  override fun toString(): String = "GeneratedJsonAdapter(DownloadOrdersForSigningV4Response)"

  override fun fromJson(reader: JsonReader): DownloadOrdersForSigningV4Response {
    // A key missing from the input leaves its field null, and a key that appears twice keeps its
    // last value.
    var errorList: Map<String, String>? = null
    var gridData: List<Any>? = null
    var responseString: String? = null
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorList = nullableMapOfStringStringAdapter.fromJson(reader)
        1 -> gridData = nullableListOfAnyAdapter.fromJson(reader)
        2 -> responseString = nullableStringAdapter.fromJson(reader)
        3 -> success = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DownloadOrdersForSigningV4Response(
        errorList = errorList,
        gridData = gridData,
        responseString = responseString,
        success = success
    )
  }

  override fun toJson(writer: JsonWriter, response: DownloadOrdersForSigningV4Response?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are still handed to their adapters, which write JSON null. Moshi's JsonWriter
    // drops such pairs unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("ErrorList")
    nullableMapOfStringStringAdapter.toJson(writer, response.errorList)
    writer.name("GridData")
    nullableListOfAnyAdapter.toJson(writer, response.gridData)
    writer.name("ResponseString")
    nullableStringAdapter.toJson(writer, response.responseString)
    writer.name("Success")
    nullableBooleanAdapter.toJson(writer, response.success)
    writer.endObject()
  }
}
