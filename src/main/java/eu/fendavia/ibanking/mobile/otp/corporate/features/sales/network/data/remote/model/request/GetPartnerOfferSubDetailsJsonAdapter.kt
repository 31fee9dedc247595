/*
 * Converts GetPartnerOfferSubDetails to and from JSON with Moshi. fromJson collects both fields
 * and skips unknown names. It then requires that notificationID was seen with a non-null value.
 * toJson writes both fields in order. No property has a default, so the constructor is called
 * directly, with no mask.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPartnerOfferSubDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPartnerOfferSubDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("languageName",
      "notificationID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "languageName")

  /**
   * Adapter for the primitive long, though its fromJson result is still checked for null below.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "notificationID")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("GetPartnerOfferSubDetails").append(')') }

  override fun fromJson(reader: JsonReader): GetPartnerOfferSubDetails {
    var languageName: String? = null
    // Boxed and nullable so that absence can be detected after the loop, where a missing key ends
    // in missingProperty.
    var notificationID: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> languageName = nullableStringAdapter.fromJson(reader)
        // Rejects an explicit JSON null for notificationID here, apart from the case where the key
        // is absent.
        1 -> notificationID = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("notificationID", "notificationID", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPartnerOfferSubDetails(
        languageName = languageName,
        notificationID = notificationID ?: throw Util.missingProperty("notificationID",
            "notificationID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetPartnerOfferSubDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languageName")
    nullableStringAdapter.toJson(writer, value.languageName)
    writer.name("notificationID")
    longAdapter.toJson(writer, value.notificationID)
    writer.endObject()
  }
}
