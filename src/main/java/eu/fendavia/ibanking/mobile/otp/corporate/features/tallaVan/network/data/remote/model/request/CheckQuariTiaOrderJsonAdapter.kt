/*
 * Serializes CheckQuariTiaOrder to a JSON object and parses it back with Moshi. The three required
 * strings share one non-null string adapter, and ticket uses a nullable one. fromJson gathers
 * values into locals and records in mask0 whether ticket appeared. It then builds the object
 * either through the normal constructor or through a defaults constructor found by reflection and
 * cached in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CheckQuariTiaOrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckQuariTiaOrder>() {
  /**
   * Filled lazily on the first parse that has no ticket key, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<CheckQuariTiaOrder>? = null

  /**
   * selectName returns positions in this list, which match branches 0 through 3 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "creditAccount",
      "currencyCode", "ticket")

  /**
   * Shared by all three required string fields, even though it was looked up under the name
   * amount.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ticket")

  override fun toJson(writer: JsonWriter, value: CheckQuariTiaOrder?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    stringAdapter.toJson(writer, value.amount)
    writer.name("creditAccount")
    stringAdapter.toJson(writer, value.creditAccount)
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value.ticket)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CheckQuariTiaOrder {
    var amount: String? = null
    var creditAccount: String? = null
    var currencyCode: String? = null
    var ticket: String? = null
    // Bit 3 belongs to ticket, the fourth constructor parameter and the only one with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any required string throws unexpectedNull at once and names the field.
          amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
              "amount", reader)
        }
        1 -> {
          creditAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditAccount",
              "creditAccount", reader)
        }
        2 -> {
          currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
              "currencyCode", reader)
        }
        3 -> {
          ticket = nullableStringAdapter.fromJson(reader)
          // Clear the bit of the defaulted "ticket" parameter
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // (1 shl 3).inv() is -9: reading ticket turns -1 into -9 and selects the direct call, while a
    // missing ticket leaves -1 and takes the reflective path.
    if (mask0 == (1 shl 3).inv()) {
      // Every defaulted parameter was read, so the constructor is called directly
      return CheckQuariTiaOrder(
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          creditAccount = creditAccount ?: throw Util.missingProperty("creditAccount",
              "creditAccount", reader),
          currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode",
              "currencyCode", reader),
          ticket = ticket
      )
    } else {
      // Otherwise the synthetic defaults constructor is called reflectively with the mask
      val localConstructor: Constructor<CheckQuariTiaOrder> = this.constructorRef
          ?: CheckQuariTiaOrder::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Absent required fields are still checked here; mask0, still -1, marks ticket for its null
      // default, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          creditAccount ?: throw Util.missingProperty("creditAccount", "creditAccount", reader),
          currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
          ticket,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CheckQuariTiaOrder").append(')')
  }
}
