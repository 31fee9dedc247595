/*
 * Parses and writes ValidatedUsers objects with two adapters from Moshi, one for nullable doubles
 * and one for nullable strings. fromJson matches each key against options by position, keeps its
 * value in a local and builds the data class once the object ends. toJson writes the four keys
 * back in the same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidatedUsersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidatedUsers>() {
  /**
   * The index selectName returns is the position here, so the when branches in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("UserId", "CommonName",
      "SignatureDate", "Status")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "UserId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "CommonName")

  override fun fromJson(reader: JsonReader): ValidatedUsers {
    var UserId: Double? = null
    var CommonName: String? = null
    var SignatureDate: String? = null
    var Status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // UserId goes through a Double adapter, so a whole number such as 42 in the JSON comes
        // back as 42.0.
        0 -> UserId = nullableDoubleAdapter.fromJson(reader)
        1 -> CommonName = nullableStringAdapter.fromJson(reader)
        2 -> SignatureDate = nullableStringAdapter.fromJson(reader)
        3 -> Status = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Missing keys and explicit nulls both give null, and no property is required, so no object is
    // rejected for absent keys.
    return ValidatedUsers(UserId = UserId, CommonName = CommonName, SignatureDate = SignatureDate, Status = Status)
  }

  /**
   * All four keys are written for every value, with null properties passed through the nullable
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value: ValidatedUsers?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("UserId")
    nullableDoubleAdapter.toJson(writer, value.UserId)
    writer.name("CommonName")
    nullableStringAdapter.toJson(writer, value.CommonName)
    writer.name("SignatureDate")
    nullableStringAdapter.toJson(writer, value.SignatureDate)
    writer.name("Status")
    nullableStringAdapter.toJson(writer, value.Status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ValidatedUsers)"
}
