/*
 * Serializes GetQRImageContent to and from a JSON object with six string keys. Five keys map to
 * nullable properties and go through a nullable String adapter; principalID maps to principalId
 * and is the only required key. Since the class declares no default values, reading ends with a
 * direct constructor call, with no bitmask or reflective constructor. Unknown keys are skipped,
 * and a repeated key overwrites the earlier value.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetQRImageContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetQRImageContent>() {
  /**
   * Each index in this list equals a when branch in fromJson, so inserting a key means renumbering
   * the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber",
      "applicationType", "principalID", "responseOnly", "ticket", "tokenNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "principalId")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetQRImageContent").append(')') }

  /**
   * Writes every key each time; whether a null property actually appears in the output is decided
   * by the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GetQRImageContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("applicationType")
    nullableStringAdapter.toJson(writer, value_.applicationType)
    writer.name("principalID")
    stringAdapter.toJson(writer, value_.principalId)
    writer.name("responseOnly")
    nullableStringAdapter.toJson(writer, value_.responseOnly)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.name("tokenNumber")
    nullableStringAdapter.toJson(writer, value_.tokenNumber)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetQRImageContent? {
    var accountNumber: String? = null
    var applicationType: String? = null
    var principalId: String? = null
    var responseOnly: String? = null
    var ticket: String? = null
    var tokenNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountNumber = nullableStringAdapter.fromJson(reader)
        1 -> applicationType = nullableStringAdapter.fromJson(reader)
        // A principalID that is present but null fails here at once; a missing one is caught only
        // after the loop.
        2 -> principalId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("principalId", "principalID", reader)
        3 -> responseOnly = nullableStringAdapter.fromJson(reader)
        4 -> ticket = nullableStringAdapter.fromJson(reader)
        5 -> tokenNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Error messages carry both the Kotlin property name and the JSON key, since the two differ in
    // case.
    val principalId__ = principalId ?: throw Util.missingProperty("principalId", "principalID",
        reader)
    return GetQRImageContent(
        accountNumber = accountNumber,
        applicationType = applicationType,
        principalId = principalId__,
        responseOnly = responseOnly,
        ticket = ticket,
        tokenNumber = tokenNumber
    )
  }
}
