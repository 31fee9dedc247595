/*
 * Maps GetDomesticManagedOrdersResponse using the keys DownloadData, ErrorList and GridData. Each
 * value is passed to an adapter obtained from Moshi. Because every property is nullable, a missing
 * key leaves that property null instead of raising an error. Each grid entry is read by whatever
 * adapter Moshi supplies for DomesticOrder, so that adapter's rules on required fields apply per
 * entry.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class GetDomesticManagedOrdersResponseJsonAdapter public constructor(
  moshi: Moshi,
) : JsonAdapter<GetDomesticManagedOrdersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("DownloadData", "ErrorList",
      "GridData")

  /**
   * DownloadData elements are untyped, so Moshi's Object adapter reads each one into maps, lists
   * or primitive values.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "DownloadData")
  private val nullableErrorListAdapter: JsonAdapter<ErrorList?> = moshi.adapter(ErrorList::class.java, emptySet(), "ErrorList")

  private val nullableListOfDomesticOrderAdapter: JsonAdapter<List<DomesticOrder>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DomesticOrder::class.java), emptySet(), "DomesticOrder")

  public override fun toJson(writer: JsonWriter, value_: GetDomesticManagedOrdersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("DownloadData")
    nullableListOfAnyAdapter.toJson(writer, value_.DownloadData)
    writer.name("ErrorList")
    nullableErrorListAdapter.toJson(writer, value_.ErrorList)
    writer.name("GridData")
    // GridData, not DomesticOrder, is the key written for the order list, matching the key
    // fromJson reads.
    nullableListOfDomesticOrderAdapter.toJson(writer, value_.DomesticOrder)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): GetDomesticManagedOrdersResponse? {
    var downloadData: List<Any>? = null
    var errorList: ErrorList? = null
    var gridData: List<DomesticOrder>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> downloadData = nullableListOfAnyAdapter.fromJson(reader)
        1 -> errorList = nullableErrorListAdapter.fromJson(reader)
        // gridData holds the GridData value and is passed to the property named DomesticOrder when
        // the response is built.
        2 -> gridData = nullableListOfDomesticOrderAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetDomesticManagedOrdersResponse(
      DownloadData = downloadData,
      ErrorList = errorList,
      DomesticOrder = gridData
    )
  }

  public override fun toString(): String = "GeneratedJsonAdapter(GetDomesticManagedOrdersResponse)"
}
