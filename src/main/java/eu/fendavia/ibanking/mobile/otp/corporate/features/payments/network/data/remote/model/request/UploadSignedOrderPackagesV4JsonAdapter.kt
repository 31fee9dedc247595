/*
 * Reads and writes UploadSignedOrderPackagesV4 as a JSON object of four string keys through Moshi.
 * Every field is a nullable String, so a single adapter taken from Moshi at construction handles
 * them all and no map adapter is needed. fromJson collects values by options index and builds the
 * object once the closing brace is consumed. toJson writes zippedContent, flowOrderType,
 * authenticationType and ticket in that order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UploadSignedOrderPackagesV4JsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadSignedOrderPackagesV4>() {
  private val options: JsonReader.Options = JsonReader.Options.of("zippedContent",
      "flowOrderType", "authenticationType", "ticket")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "zippedContent")

  override fun toString(): String = "GeneratedJsonAdapter(UploadSignedOrderPackagesV4)"

  override fun fromJson(reader: JsonReader): UploadSignedOrderPackagesV4 {
    var zippedContent: String? = null
    var flowOrderType: String? = null
    var authenticationType: String? = null
    var ticket: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 2 here is authenticationType, a plain string; a JSON null or an absent key leaves
      // the local null.
      when (reader.selectName(options)) {
        0 -> zippedContent = nullableStringAdapter.fromJson(reader)
        1 -> flowOrderType = nullableStringAdapter.fromJson(reader)
        2 -> authenticationType = nullableStringAdapter.fromJson(reader)
        3 -> ticket = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a whole nested object or array, so an unexpected structure under an
          // unknown key does not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadSignedOrderPackagesV4(
        zippedContent = zippedContent,
        flowOrderType = flowOrderType,
        authenticationType = authenticationType,
        ticket = ticket
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadSignedOrderPackagesV4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zippedContent")
    nullableStringAdapter.toJson(writer, value_.zippedContent)
    writer.name("flowOrderType")
    nullableStringAdapter.toJson(writer, value_.flowOrderType)
    writer.name("authenticationType")
    nullableStringAdapter.toJson(writer, value_.authenticationType)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }
}
