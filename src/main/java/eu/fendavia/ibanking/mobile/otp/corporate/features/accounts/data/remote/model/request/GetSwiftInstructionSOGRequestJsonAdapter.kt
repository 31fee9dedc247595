/*
 * Converts GetSwiftInstructionSOGRequest to and from JSON through Moshi, handing each property to
 * a per-type adapter taken from the Moshi instance at construction. Reading walks the object once,
 * skips unknown keys and records in a bitmask which defaulted parameters appeared. If both
 * appeared, the primary constructor is called directly. Otherwise a reflective constructor that
 * takes the mask applies the defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor


class GetSwiftInstructionSOGRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSwiftInstructionSOGRequest>() {
  /**
   * selectName returns a name's index in this list, so the when branches 0 to 4 depend on this
   * order; any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gridName", "productCoreID",
      "currencyCode", "accountNumber", "filterParam")

  /**
   * Serves both gridName and productCoreID, whose values may be JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "gridName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currencyCode")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
      "filterParam")

  @Volatile
  private var constructorRef: Constructor<GetSwiftInstructionSOGRequest>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetSwiftInstructionSOGRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): GetSwiftInstructionSOGRequest {
    var gridName: String? = null
    var productCoreID: String? = null
    var currencyCode: String? = null
    var accountNumber: String? = null
    var filterParam: Map<String, String>? = null
    // A cleared bit marks an optional parameter that was read; set bits fall back to defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown name is skipped together with its value so the reader lands on the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          gridName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          productCoreID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        // For required fields an explicit JSON null fails here at once, while an absent key is
        // only caught after the loop by missingProperty.
        2 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
            "currencyCode", reader)
        3 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
            "accountNumber", reader)
        4 -> filterParam = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "filterParam", "filterParam", reader)
      }
    }
    reader.endObject()
    // Bit 0 stands for gridName and bit 1 for productCoreID, so -1 with both cleared is
    // 0xfffffffc. Example: only gridName read leaves 0xfffffffe, so the else branch runs and
    // productCoreID gets its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      GetSwiftInstructionSOGRequest(
        gridName,
        productCoreID,
        currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
        accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
        filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader)
      )
    } else {
      val localConstructor: Constructor<GetSwiftInstructionSOGRequest> =
          this.constructorRef ?:
          GetSwiftInstructionSOGRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask tells the constructor which parameters to default, and the trailing null fills
      // the marker slot.
      localConstructor.newInstance(
          gridName,
          productCoreID,
          currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
          accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
          filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws rather than writing JSON null; wrap the adapter in nullSafe() to write
   * nulls.
   */
  override fun toJson(writer: JsonWriter, value_: GetSwiftInstructionSOGRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("gridName")
    nullableStringAdapter.toJson(writer, value_.gridName)
    writer.name("productCoreID")
    nullableStringAdapter.toJson(writer, value_.productCoreID)
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("filterParam")
    mapOfStringStringAdapter.toJson(writer, value_.filterParam)
    writer.endObject()
  }
}
