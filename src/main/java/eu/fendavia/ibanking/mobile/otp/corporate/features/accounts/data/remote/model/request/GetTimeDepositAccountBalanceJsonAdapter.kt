/*
 * Converts GetTimeDepositAccountBalance to and from JSON through Moshi, using one string adapter
 * for the three required strings and a map adapter for filterParam. Reading skips unknown keys,
 * rejects JSON null for every property and tracks in a bitmask whether filterParam appeared. If it
 * appeared, the primary constructor is called. If it did not, a cached reflective constructor
 * applies the empty-map default. Writing emits the four properties in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor


class GetTimeDepositAccountBalanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetTimeDepositAccountBalance>() {
  /**
   * selectName returns a name's index here, so the when branches 0 to 3 rely on this order and -1
   * means an unlisted name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "productCoreID",
      "gridName", "filterParam")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val mutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
      "filterParam")

  @Volatile
  private var constructorRef: Constructor<GetTimeDepositAccountBalance>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetTimeDepositAccountBalance").append(')') }

  override fun fromJson(reader: JsonReader): GetTimeDepositAccountBalance {
    var accountNumber: String? = null
    var productCoreID: String? = null
    var gridName: String? = null
    var filterParam: MutableMap<String, String>? = null
    // A cleared bit marks an optional parameter that was read; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here at once, while a key that never appears is only
        // reported after the loop.
        0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
            "accountNumber", reader)

        1 -> productCoreID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productCoreID",
            "productCoreID", reader)

        2 -> gridName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridName",
            "gridName", reader)

        3 -> {
          filterParam = mutableMapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "filterParam", "filterParam", reader)

          // filterParam is the fourth parameter, so its default bit is bit 3, value 8.
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff7 is -1 with bit 3 cleared, meaning filterParam was read. The cast below holds
    // because bit 3 is cleared only after a non-null map was stored. Example: a body without
    // filterParam leaves the mask at -1, so the else branch runs.
    return if (mask0 == 0xfffffff7.toInt()) {
      GetTimeDepositAccountBalance(
        accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
        productCoreID ?: throw Util.missingProperty("productCoreID", "productCoreID", reader),
        gridName ?: throw Util.missingProperty("gridName", "gridName", reader),
        filterParam as MutableMap<String, String>)
    } else {
      val localConstructor: Constructor<GetTimeDepositAccountBalance> =
          this.constructorRef ?:
          GetTimeDepositAccountBalance::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, MutableMap::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // In this branch filterParam is still null, and the mask makes the constructor replace it
      // with its empty-map default.
      localConstructor.newInstance(accountNumber ?: throw Util.missingProperty("accountNumber",
          "accountNumber", reader), productCoreID ?: throw Util.missingProperty("productCoreID",
          "productCoreID", reader), gridName ?: throw Util.missingProperty("gridName", "gridName", reader),
          filterParam, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetTimeDepositAccountBalance?) {
    // Null input throws instead of writing JSON null; callers needing nulls must wrap the adapter
    // in nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("productCoreID")
    stringAdapter.toJson(writer, value_.productCoreID)
    writer.name("gridName")
    stringAdapter.toJson(writer, value_.gridName)
    writer.name("filterParam")
    mutableMapOfStringStringAdapter.toJson(writer, value_.filterParam)
    writer.endObject()
  }
}
