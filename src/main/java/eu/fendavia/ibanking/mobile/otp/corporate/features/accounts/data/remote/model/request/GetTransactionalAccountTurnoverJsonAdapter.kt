/*
 * Converts GetTransactionalAccountTurnover to and from a JSON object with the keys accountNumber,
 * productCoreID, filterParam and gridName. toJson writes them in that order. fromJson takes them
 * in any order, skips unknown keys and keeps the last value of a repeated key. Three adapters
 * share the work: a non-null String adapter for the two identifiers, a map adapter for the filters
 * and a nullable String adapter for gridName. Every property is passed to the constructor
 * explicitly, and the defaults for absent keys are supplied in fromJson.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetTransactionalAccountTurnoverJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetTransactionalAccountTurnover>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "productCoreID",
      "filterParam", "gridName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "filterParam")

  /**
   * Unlike stringAdapter, this adapter's result is used without a null check, so gridName may be
   * null in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gridName")

  public override fun toJson(writer: JsonWriter, value_: GetTransactionalAccountTurnover?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("productCoreID")
    stringAdapter.toJson(writer, value_.productCoreID)
    writer.name("filterParam")
    mapOfStringNullableStringAdapter.toJson(writer, value_.filterParam)
    writer.name("gridName")
    nullableStringAdapter.toJson(writer, value_.gridName)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): GetTransactionalAccountTurnover {
    var accountNumber: String? = null
    var productCoreID: String? = null
    var filterParam: Map<String, String?>? = null
    var gridName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accountNumber", "accountNumber", reader)
        1 -> productCoreID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "productCoreID", "productCoreID", reader)
        2 -> filterParam = mapOfStringNullableStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("filterParam", "filterParam", reader)
        // An explicit JSON null is accepted and leaves gridName null, the same as an absent key.
        3 -> gridName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only accountNumber A and productCoreID P yields an empty
    // filterParam map and a null gridName. Omitting either identifier throws.
    return GetTransactionalAccountTurnover(
        accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber",
            reader),
        productCoreID ?: throw Util.missingProperty("productCoreID", "productCoreID",
            reader),
        filterParam ?: mutableMapOf(),
        gridName
    )
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetTransactionalAccountTurnover").append(')')
      }
}
