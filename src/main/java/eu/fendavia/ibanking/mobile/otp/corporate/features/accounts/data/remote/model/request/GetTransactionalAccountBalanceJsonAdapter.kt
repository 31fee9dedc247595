/*
 * Maps GetTransactionalAccountBalance to and from JSON. accountNumber, productCoreID and gridName
 * are required strings that share one adapter, and filterParam is the only defaulted field.
 * fromJson clears one mask bit when filterParam is read, then calls the constructor directly if it
 * was present or a cached default-argument constructor if not. toJson writes all four fields in a
 * fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetTransactionalAccountBalanceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetTransactionalAccountBalance>() {
  /**
   * Here gridName is third and filterParam fourth, so filterParam's mask bit is 3 rather than 2 as
   * in the adapters above.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "productCoreID",
      "gridName", "filterParam")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val mutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
          String::class.java), emptySet(), "filterParam")

  @Volatile
  private var constructorRef: Constructor<GetTransactionalAccountBalance>? = null

  override fun fromJson(reader: JsonReader): GetTransactionalAccountBalance {
    var accountNumber: String? = null
    var productCoreID: String? = null
    var gridName: String? = null
    var filterParam: MutableMap<String, String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names are skipped along with their values, and a repeated known name replaces the
      // earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accountNumber = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
        }
        1 -> {
          productCoreID = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("productCoreID", "productCoreID", reader)
        }
        2 -> {
          // gridName has no default, so a null throws here, and an absent key throws
          // missingProperty on either constructor path.
          gridName = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("gridName", "gridName", reader)
        }
        3 -> {
          filterParam = mutableMapOfStringStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("filterParam", "filterParam", reader)
          // Bit 3 corresponds to the fourth constructor parameter, filterParam; no other bit is
          // ever cleared.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with filterParam present, mask0 is -1 and 0xfffffff7, which equals 0xfffffff7, so
    // the direct call runs. Without filterParam, mask0 stays -1.
    if (mask0 == 0xfffffff7.toInt()) {
      return GetTransactionalAccountBalance(
          accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
              "accountNumber", reader),
          productCoreID = productCoreID ?: throw Util.missingProperty("productCoreID",
              "productCoreID", reader),
          gridName = gridName ?: throw Util.missingProperty("gridName", "gridName", reader),
          filterParam = filterParam as MutableMap<String, String>
      )
    } else {
      // With mask -1, the default-argument constructor gives filterParam a new empty mutable map.
      // The constructor is stored on first use.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: GetTransactionalAccountBalance::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          MutableMap::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      return localConstructor.newInstance(
          accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
          productCoreID ?: throw Util.missingProperty("productCoreID", "productCoreID", reader),
          gridName ?: throw Util.missingProperty("gridName", "gridName", reader),
          filterParam,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: GetTransactionalAccountBalance?) {
    // Nulls are rejected here; wrap this adapter with nullSafe to allow them.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    stringAdapter.toJson(writer, `value`.accountNumber)
    writer.name("productCoreID")
    stringAdapter.toJson(writer, `value`.productCoreID)
    writer.name("gridName")
    stringAdapter.toJson(writer, `value`.gridName)
    writer.name("filterParam")
    mutableMapOfStringStringAdapter.toJson(writer, `value`.filterParam)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetTransactionalAccountBalance)"
}
