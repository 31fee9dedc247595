/*
 * Converts GenerateQRSignatureRequestResponse to and from a JSON object with the camelCase keys
 * signFields and hexCrontoData. fromJson accepts the keys in any order. It passes each known value
 * to a delegate adapter obtained from Moshi at construction and skips every other key. toJson
 * always emits both keys in one fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GenerateQRSignatureRequestResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenerateQRSignatureRequestResponse>() {
  /**
   * Index 0 is signFields and index 1 is hexCrontoData, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("signFields", "hexCrontoData")

  /**
   * Each list element must be a JSON object whose values read as strings. For example, [{"a":"1"}]
   * gives a one-element list holding the map a to 1, but a nested object as a value throws
   * JsonDataException.
   */
  private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)), emptySet(), "signFields")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hexCrontoData")

  override fun toString(): String = "GeneratedJsonAdapter(GenerateQRSignatureRequestResponse)"

  override fun fromJson(reader: JsonReader): GenerateQRSignatureRequestResponse {
    var signFields: List<Map<String, String>>? = null
    var hexCrontoData: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> signFields = nullableListOfMapOfStringStringAdapter.fromJson(reader)
        1 -> hexCrontoData = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value, including any nested objects or arrays,
          // leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GenerateQRSignatureRequestResponse(
        signFields = signFields,
        hexCrontoData = hexCrontoData
    )
  }

  override fun toJson(writer: JsonWriter, response: GenerateQRSignatureRequestResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signFields")
    nullableListOfMapOfStringStringAdapter.toJson(writer, response.signFields)
    writer.name("hexCrontoData")
    nullableStringAdapter.toJson(writer, response.hexCrontoData)
    writer.endObject()
  }
}
