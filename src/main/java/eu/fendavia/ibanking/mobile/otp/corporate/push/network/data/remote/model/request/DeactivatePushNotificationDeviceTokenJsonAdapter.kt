/*
 * Reads and writes the JSON body for a DeactivatePushNotificationDeviceToken, which holds one
 * deviceTokenID string. fromJson walks the object once and keeps the last deviceTokenID it sees,
 * skipping every other key, then builds the value. toJson writes that one field. In both
 * directions the string itself is handled by the String adapter obtained from Moshi.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeactivatePushNotificationDeviceTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeactivatePushNotificationDeviceToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceTokenID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceTokenID")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DeactivatePushNotificationDeviceToken").append(')') }

  override fun fromJson(reader: JsonReader): DeactivatePushNotificationDeviceToken {
    var deviceTokenID: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for deviceTokenID and -1 for any other key, so unknown fields are
      // skipped instead of causing a failure.
      when (reader.selectName(options)) {
        0 -> deviceTokenID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceTokenID",
            "deviceTokenID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without the key ends here with missingProperty; an explicit JSON null has already
    // failed above with unexpectedNull.
    return DeactivatePushNotificationDeviceToken(
        deviceTokenID = deviceTokenID ?: throw Util.missingProperty("deviceTokenID", "deviceTokenID",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeactivatePushNotificationDeviceToken?) {
    if (value_ == null) {
      // A null request is refused; callers wanting null written must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceTokenID")
    stringAdapter.toJson(writer, value_.deviceTokenID)
    writer.endObject()
  }
}
