/*
 * Converts UploadDocumentsV4Response to and from JSON by hand with Moshi, following the same
 * pattern as the other response adapters. fromJson reads known keys by index into nullable locals,
 * skips unknown keys and then builds the object. toJson writes all four keys in a fixed order.
 * GridData and ErrorList are both untyped lists, so they share one delegate adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class UploadDocumentsV4ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UploadDocumentsV4Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Success",
      "ResponseString", "GridData", "ErrorList")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "responseString")

  /**
   * With element type Any, Moshi decodes JSON objects as maps, arrays as lists and numbers as
   * Double, so callers receive loosely typed elements.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "gridData")

  public override fun toString(): String = "GeneratedJsonAdapter(UploadDocumentsV4Response)"

  /**
   * Missing keys leave their fields null, and a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): UploadDocumentsV4Response {
    var success: Boolean? = null

    var responseString: String? = null

    var gridData: List<Any>? = null

    var errorList: List<Any>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> success = nullableBooleanAdapter.fromJson(reader)
        1 -> responseString = nullableStringAdapter.fromJson(reader)
        2 -> gridData = nullableListOfAnyAdapter.fromJson(reader)
        // ErrorList goes through the same list adapter as GridData, so a JSON object in this
        // position would fail to decode as a list.
        3 -> errorList = nullableListOfAnyAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return UploadDocumentsV4Response(
        success = success,
        responseString = responseString,
        gridData = gridData,
        errorList = errorList
    )
  }

  /**
   * Writing a null value throws here; callers that need nullable output must wrap the adapter with
   * nullSafe(), as the message says.
   */
  public override fun toJson(writer: JsonWriter, value: UploadDocumentsV4Response?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Success")
    nullableBooleanAdapter.toJson(writer, value.success)
    writer.name("ResponseString")
    nullableStringAdapter.toJson(writer, value.responseString)
    writer.name("GridData")
    nullableListOfAnyAdapter.toJson(writer, value.gridData)
    writer.name("ErrorList")
    nullableListOfAnyAdapter.toJson(writer, value.errorList)
    writer.endObject()
  }
}
