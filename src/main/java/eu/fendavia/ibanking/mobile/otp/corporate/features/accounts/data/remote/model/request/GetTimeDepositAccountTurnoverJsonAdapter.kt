/*
 * Converts GetTimeDepositAccountTurnover to and from a JSON object with four fields, handing each
 * value to a Moshi adapter built once in the constructor. fromJson reads the fields in any order
 * and skips unknown names. It records in a bitmask which of the two defaulted fields, filterParam
 * and gridName, were present. When both were seen it calls the constructor directly; otherwise it
 * uses a cached reflective constructor that lets Kotlin supply the missing defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetTimeDepositAccountTurnoverJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetTimeDepositAccountTurnover>() {
  /**
   * selectName returns the index of the matched name in this list, so the when branches 0 to 3
   * must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "productCoreID",
      "filterParam", "gridName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.javaObjectType), emptySet(), "filterParam")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gridName")

  /**
   * Caches the default-argument constructor after its first lookup; if concurrent first calls both
   * look it up, either stored result is the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<GetTimeDepositAccountTurnover>? = null

  override fun fromJson(reader: JsonReader): GetTimeDepositAccountTurnover {
    var accountNumber: String? = null
    var productCoreID: String? = null
    var filterParam: Map<String, String?>? = null
    var gridName: String? = null
    // All bits start set. Reading filterParam clears bit 2 and reading gridName clears bit 3, so a
    // bit that is still set tells the constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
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
          filterParam = mapOfStringNullableStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("filterParam", "filterParam", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          gridName = nullableStringAdapter.fromJson(reader)
          // An explicit null gridName also clears bit 3, so null is passed rather than the class
          // default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Both defaulted fields present gives -1 with bits 2 and 3 cleared, which is 0xfffffff3. Bit 2
    // is cleared only after a non-null map is stored, so the cast below holds.
    if (mask0 == 0xfffffff3.toInt()) {
      return GetTimeDepositAccountTurnover(
          accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
              "accountNumber", reader),
          productCoreID = productCoreID ?: throw Util.missingProperty("productCoreID",
              "productCoreID", reader),
          filterParam = filterParam as Map<String, String?>,
          gridName = gridName
      )
    } else {
      // Example: JSON without filterParam leaves mask0 at 0xfffffff7. Bit 2 stays set, so this
      // constructor, given the mask and a null marker, fills filterParam with its default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: GetTimeDepositAccountTurnover::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Map::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      return localConstructor.newInstance(
          accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
          productCoreID ?: throw Util.missingProperty("productCoreID", "productCoreID", reader),
          filterParam,
          gridName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: GetTimeDepositAccountTurnover?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    stringAdapter.toJson(writer, `value`.accountNumber)
    writer.name("productCoreID")
    stringAdapter.toJson(writer, `value`.productCoreID)
    writer.name("filterParam")
    mapOfStringNullableStringAdapter.toJson(writer, `value`.filterParam)
    writer.name("gridName")
    nullableStringAdapter.toJson(writer, `value`.gridName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetTimeDepositAccountTurnover)"
}
