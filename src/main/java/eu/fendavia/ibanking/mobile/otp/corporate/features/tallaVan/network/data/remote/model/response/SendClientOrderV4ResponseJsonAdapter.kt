/*
 * Converts SendClientOrderV4Response to and from JSON by hand with Moshi. The object keys are
 * PascalCase, while the Kotlin property names are camelCase. Each field has its own nullable
 * delegate adapter, and options maps key names to indexes. fromJson collects values into locals
 * and builds the object at the end. toJson writes the four keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SendClientOrderV4ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendClientOrderV4Response>() {
  /**
   * The key order here fixes the indexes 0 to 3 that selectName returns, so reordering it would
   * route values to the wrong fields in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Success",
      "ResponseString", "GridData", "ErrorList")

  /**
   * javaObjectType requests the boxed Boolean, which lets a JSON null decode to null instead of
   * failing as a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "responseString")

  private val nullableListOfListOfStringAdapter:
      JsonAdapter<List<List<String>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
      "gridData")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "errorList")

  public override fun toString(): String = "GeneratedJsonAdapter(SendClientOrderV4Response)"

  /**
   * Any key absent from the JSON leaves its field null, and if a key repeats, the last occurrence
   * wins.
   */
  public override fun fromJson(reader: JsonReader): SendClientOrderV4Response {
    var success: Boolean? = null

    var responseString: String? = null

    var gridData: List<List<String>>? = null

    var errorList: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, so unrecognized keys and their values are
      // skipped instead of rejected.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> success = nullableBooleanAdapter.fromJson(reader)
        1 -> responseString = nullableStringAdapter.fromJson(reader)
        2 -> gridData = nullableListOfListOfStringAdapter.fromJson(reader)
        3 -> errorList = nullableMapOfStringStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return SendClientOrderV4Response(
        success = success,
        responseString = responseString,
        gridData = gridData,
        errorList = errorList
    )
  }

  /**
   * Null fields are still passed to their adapters; whether "Key": null then appears depends on
   * the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: SendClientOrderV4Response?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Success")
    nullableBooleanAdapter.toJson(writer, value.success)
    writer.name("ResponseString")
    nullableStringAdapter.toJson(writer, value.responseString)
    writer.name("GridData")
    nullableListOfListOfStringAdapter.toJson(writer, value.gridData)
    writer.name("ErrorList")
    nullableMapOfStringStringAdapter.toJson(writer, value.errorList)
    writer.endObject()
  }
}
