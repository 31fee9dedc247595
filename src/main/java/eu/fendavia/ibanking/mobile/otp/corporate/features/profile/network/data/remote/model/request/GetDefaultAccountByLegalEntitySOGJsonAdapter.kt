/*
 * Maps GetDefaultAccountByLegalEntitySOG to a JSON object whose single key, principalID, differs
 * in case from the Kotlin property principalId. Reading accepts a missing key, an explicit null or
 * a number. It always calls the primary constructor, because the property declares no default
 * value.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetDefaultAccountByLegalEntitySOGJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDefaultAccountByLegalEntitySOG>() {
  private val options: JsonReader.Options = JsonReader.Options.of("principalID")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "principalId")

  override fun fromJson(reader: JsonReader): GetDefaultAccountByLegalEntitySOG {
    var principalId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated principalID key overwrites the earlier value, and an absent one leaves the
        // variable null.
        0 -> principalId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetDefaultAccountByLegalEntitySOG(
        principalId = principalId
    )
  }

  override fun toJson(writer: JsonWriter, value: GetDefaultAccountByLegalEntitySOG?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("principalID")
    // A null principalId is still handed to the nullable adapter. Whether the key then appears in
    // the output depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.principalId)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GetDefaultAccountByLegalEntitySOG").append(')') }
}
