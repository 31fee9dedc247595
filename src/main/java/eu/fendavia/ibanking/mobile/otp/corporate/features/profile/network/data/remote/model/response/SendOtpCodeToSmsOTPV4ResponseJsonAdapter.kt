/*
 * Converts SendOtpCodeToSmsOTPV4Response to and from a JSON object with the keys SmsSessionID,
 * ValidFrom and ValidTo. fromJson matches each key against the options table and reads its value
 * with one shared nullable string adapter, then builds the response once the object ends. toJson
 * writes the three keys in a fixed order through the same adapter. A key missing from the input
 * leaves its property null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendOtpCodeToSmsOTPV4ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SendOtpCodeToSmsOTPV4Response>() {
  /**
   * The order here fixes the indexes that selectName returns in fromJson: 0 is SmsSessionID and 2
   * is ValidTo. Reordering this list without changing the when branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SmsSessionID", "ValidFrom",
      "ValidTo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "SmsSessionID")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SendOtpCodeToSmsOTPV4Response").append(')') }

  override fun fromJson(reader: JsonReader): SendOtpCodeToSmsOTPV4Response {
    var smsSessionId: String? = null
    var validFrom: String? = null
    var validTo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> smsSessionId = nullableStringAdapter.fromJson(reader)
        1 -> validFrom = nullableStringAdapter.fromJson(reader)
        2 -> validTo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SendOtpCodeToSmsOTPV4Response(
        SmsSessionID = smsSessionId,
        ValidFrom = validFrom,
        ValidTo = validTo
    )
  }

  override fun toJson(writer: JsonWriter, value_: SendOtpCodeToSmsOTPV4Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SmsSessionID")
    nullableStringAdapter.toJson(writer, value_.SmsSessionID)
    writer.name("ValidFrom")
    nullableStringAdapter.toJson(writer, value_.ValidFrom)
    writer.name("ValidTo")
    nullableStringAdapter.toJson(writer, value_.ValidTo)
    writer.endObject()
  }
}
