/*
 * Reads and writes GetAllDownloadedInflowsResponse as a flat JSON object of twelve keys. Three
 * shared Moshi adapters, for nullable String, Int and Double, handle the values. fromJson collects
 * each matched key into a local variable and builds the object once the JSON object ends. toJson
 * writes every property back under the same keys in declaration order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAllDownloadedInflowsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAllDownloadedInflowsResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must follow this exact order; for example, ID is index 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CurrencyCode",
      "CurrencyCodeNumeric", "Approve", "fwNamespace", "AllowedAmount", "fwType", "CurrencyDate",
      "fwStatus", "Reference", "ClientName", "ID", "SendBasis")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "currencyCode")

  /**
   * Uses the boxed Integer type, so a JSON null yields null instead of an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "currencyCodeNumeric")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "allowedAmount")

  override fun toString(): String =
      buildString(70) { append("GeneratedJsonAdapter(").append("GetAllDownloadedInflowsResponse"
      ).append(')') }

  override fun fromJson(reader: JsonReader): GetAllDownloadedInflowsResponse {
    // Locals start at null, so a key missing from the JSON leaves its property null in the result.
    var currencyCode: String? = null
    var currencyCodeNumeric: Int? = null
    var approve: String? = null
    var fwNamespace: String? = null
    var allowedAmount: Double? = null
    var fwType: String? = null
    var currencyDate: String? = null
    var fwStatus: Int? = null
    var reference: String? = null
    var clientName: String? = null
    var id: Int? = null
    var sendBasis: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> currencyCode = nullableStringAdapter.fromJson(reader)
        1 -> currencyCodeNumeric = nullableIntAdapter.fromJson(reader)
        2 -> approve = nullableStringAdapter.fromJson(reader)
        3 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        4 -> allowedAmount = nullableDoubleAdapter.fromJson(reader)
        5 -> fwType = nullableStringAdapter.fromJson(reader)
        6 -> currencyDate = nullableStringAdapter.fromJson(reader)
        7 -> fwStatus = nullableIntAdapter.fromJson(reader)
        8 -> reference = nullableStringAdapter.fromJson(reader)
        9 -> clientName = nullableStringAdapter.fromJson(reader)
        10 -> id = nullableIntAdapter.fromJson(reader)
        11 -> sendBasis = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so extra
          // fields in the payload never fail the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject, so a truncated or malformed object throws before
    // any instance exists.
    return GetAllDownloadedInflowsResponse(
      currencyCode = currencyCode,
      currencyCodeNumeric = currencyCodeNumeric,
      approve = approve,
      fwNamespace = fwNamespace,
      allowedAmount = allowedAmount,
      fwType = fwType,
      currencyDate = currencyDate,
      fwStatus = fwStatus,
      reference = reference,
      clientName = clientName,
      id = id,
      sendBasis = sendBasis
    )
  }

  override fun toJson(writer: JsonWriter, value: GetAllDownloadedInflowsResponse?) {
    // Only a null top-level value is rejected; null properties inside it are still written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CurrencyCode")
    // A null property reaches the writer as a JSON null, which the writer drops along with its
    // name unless serializeNulls is on.
    nullableStringAdapter.toJson(writer, value.currencyCode)
    writer.name("CurrencyCodeNumeric")
    nullableIntAdapter.toJson(writer, value.currencyCodeNumeric)
    writer.name("Approve")
    nullableStringAdapter.toJson(writer, value.approve)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value.fwNamespace)
    writer.name("AllowedAmount")
    nullableDoubleAdapter.toJson(writer, value.allowedAmount)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value.fwType)
    writer.name("CurrencyDate")
    nullableStringAdapter.toJson(writer, value.currencyDate)
    writer.name("fwStatus")
    nullableIntAdapter.toJson(writer, value.fwStatus)
    writer.name("Reference")
    nullableStringAdapter.toJson(writer, value.reference)
    writer.name("ClientName")
    nullableStringAdapter.toJson(writer, value.clientName)
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("SendBasis")
    nullableStringAdapter.toJson(writer, value.sendBasis)
    writer.endObject()
  }
}
