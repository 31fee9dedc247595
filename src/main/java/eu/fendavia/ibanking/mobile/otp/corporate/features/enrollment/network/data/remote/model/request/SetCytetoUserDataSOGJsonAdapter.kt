/*
 * Converts SetCytetoUserDataSOG to and from a JSON object of three nullable strings. Because the
 * class gives its parameters no defaults, fromJson needs no mask or reflection: keys absent from
 * the input simply leave their locals null, and the primary constructor is always used. toJson
 * writes all three keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SetCytetoUserDataSOGJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetCytetoUserDataSOG>() {
  private val options: JsonReader.Options = JsonReader.Options.of("securityUserID", "CoreCodeKey",
      "sessionNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "securityUserId")

  public override fun fromJson(reader: JsonReader): SetCytetoUserDataSOG {
    var securityUserId: String? = null
    var coreCodeKey: String? = null
    var sessionNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch indices follow the names in options; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> securityUserId = nullableStringAdapter.fromJson(reader)
        1 -> coreCodeKey = nullableStringAdapter.fromJson(reader)
        2 -> sessionNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unrecognised keys are skipped with their values, so the object is still built from the
          // known fields.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetCytetoUserDataSOG(
        securityUserId = securityUserId,
        coreCodeKey = coreCodeKey,
        sessionNumber = sessionNumber
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SetCytetoUserDataSOG?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("securityUserID")
    nullableStringAdapter.toJson(writer, value_.securityUserId)
    // "CoreCodeKey" starts with a capital C, unlike the matching key in SetAuthCytetoTraceSOG, and
    // must match the options entry for reading to find it.
    writer.name("CoreCodeKey")
    nullableStringAdapter.toJson(writer, value_.coreCodeKey)
    writer.name("sessionNumber")
    nullableStringAdapter.toJson(writer, value_.sessionNumber)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SetCytetoUserDataSOG").append(')') }
}
