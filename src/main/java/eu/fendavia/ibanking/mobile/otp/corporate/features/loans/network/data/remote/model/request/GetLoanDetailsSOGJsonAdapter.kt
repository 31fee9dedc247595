/*
 * Converts GetLoanDetailsSOG to and from a JSON object keyed "accountNumber" and "gridName".
 * fromJson reads the keys in any order and records in mask0 whether gridName was supplied. It
 * rejects a null or absent accountNumber, then builds through the plain constructor or a cached
 * reflective one that fills defaults. toJson writes accountNumber then gridName through the
 * matching delegate adapters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GetLoanDetailsSOGJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLoanDetailsSOG>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "gridName")

  /**
   * Non-null delegate; its name argument only labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gridName")

  /**
   * Cached on the first read that needs defaults; volatile, so a race just repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetLoanDetailsSOG>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GetLoanDetailsSOG").append(')') }

  override fun fromJson(reader: JsonReader): GetLoanDetailsSOG = reader.run {
    var accountNumber: String? = null
    var gridName: String? = null
    // Bit 1 corresponds to gridName, the second constructor parameter and the only one with a
    // default.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        // JSON null for accountNumber fails immediately; omission is caught when the object is
        // built.
        0 -> accountNumber = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("accountNumber",
            "accountNumber", reader)
        1 -> {
          gridName = nullableStringAdapter.fromJson(this)
          // Clearing bit 1 marks gridName as supplied, even when its value is null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Keys not in options are dropped along with their values.
          skipName()
          skipValue()
        }
      }
    }
    endObject()

    // Equals 0xfffffffd only when gridName was present, e.g. {"accountNumber":"1","gridName":"g"},
    // so the ordinary constructor suffices.
    if (mask0 == 0xfffffffd.toInt()) {
      return@run GetLoanDetailsSOG(
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "accountNumber", reader),
        gridName = gridName
        )
    }

    // For {"accountNumber":"1"}, mask0 stays -1 and this constructor supplies gridName's null
    // default.
    val localConstructor: Constructor<GetLoanDetailsSOG> = this@GetLoanDetailsSOGJsonAdapter.constructorRef
            ?: GetLoanDetailsSOG::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this@GetLoanDetailsSOGJsonAdapter.constructorRef = it }
    return@run localConstructor.newInstance(
        accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
        gridName,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: GetLoanDetailsSOG?) {
    // Null values are refused; wrap with nullSafe() to allow them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("accountNumber")
      stringAdapter.toJson(this, value.accountNumber)
      name("gridName")
      // A null gridName is emitted as null or left out according to the writer's serializeNulls
      // setting.
      nullableStringAdapter.toJson(this, value.gridName)
      endObject()
    }
  }
}
