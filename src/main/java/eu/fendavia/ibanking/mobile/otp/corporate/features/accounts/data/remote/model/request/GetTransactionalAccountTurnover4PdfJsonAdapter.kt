/*
 * Converts GetTransactionalAccountTurnover4Pdf to and from a JSON object with the keys
 * filterParam, productCoreID and accountNumber. toJson writes all three keys in that order.
 * fromJson accepts them in any order, skips unknown keys and lets a repeated key overwrite the
 * earlier value. A JSON null for any of the three keys is rejected. A missing productCoreID or
 * accountNumber is rejected after the object is closed, and a missing filterParam becomes an empty
 * mutable map.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetTransactionalAccountTurnover4PdfJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetTransactionalAccountTurnover4Pdf>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filterParam", "productCoreID",
      "accountNumber")

  /**
   * Handles the whole filterParam object; its values are typed String? on the Kotlin side.
   */
  private val mutableMapOfStringNullableStringAdapter: JsonAdapter<MutableMap<String, String?>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "filterParam")

  /**
   * One String adapter serves both productCoreID and accountNumber.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productCoreID")

  public override fun toJson(writer: JsonWriter, value_: GetTransactionalAccountTurnover4Pdf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filterParam")
    mutableMapOfStringNullableStringAdapter.toJson(writer, value_.filterParam)
    writer.name("productCoreID")
    stringAdapter.toJson(writer, value_.productCoreID)
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): GetTransactionalAccountTurnover4Pdf {
    var filterParam: MutableMap<String, String?>? = null
    var productCoreID: String? = null
    var accountNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws, instead of falling back to the empty map used when the key is
        // absent.
        0 -> filterParam = mutableMapOfStringNullableStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("filterParam", "filterParam", reader)
        1 -> productCoreID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "productCoreID", "productCoreID", reader)
        2 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accountNumber", "accountNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported here, only after the whole object has been consumed. For
    // example, an object with only productCoreID P and accountNumber A yields an empty filterParam
    // map.
    return GetTransactionalAccountTurnover4Pdf(
        filterParam ?: mutableMapOf(),
        productCoreID ?: throw Util.missingProperty("productCoreID", "productCoreID",
            reader),
        accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber",
            reader)
    )
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GetTransactionalAccountTurnover4Pdf").append(')')
      }
}
