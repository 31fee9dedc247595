/*
 * Converts DeleteUserOrderTemplate to and from a JSON object with a single integer key, using
 * Moshi's primitive int adapter. fromJson insists that the key be present and not null, and fails
 * with an error rather than returning an object without it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DeleteUserOrderTemplateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteUserOrderTemplate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userOrderTemplateID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "userOrderTemplateID")

  override fun toJson(writer: JsonWriter, value_: DeleteUserOrderTemplate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userOrderTemplateID")
    intAdapter.toJson(writer, value_.userOrderTemplateID)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DeleteUserOrderTemplate? {
    // This is a boxed Int? so that null can mean "not seen yet" until the closing brace is
    // reached.
    var userOrderTemplateID: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Moshi's int reading turns both 42 and the string "42" into 42, and rejects a
          // fractional value such as 4.5.
          userOrderTemplateID = intAdapter.fromJson(reader) ?: throw unexpectedNull("userOrderTemplateID",
              "userOrderTemplateID", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteUserOrderTemplate(
        userOrderTemplateID = userOrderTemplateID ?: throw missingProperty("userOrderTemplateID",
            "userOrderTemplateID", reader)
    )
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DeleteUserOrderTemplate").append(')') }
}
