/*
 * Parses and writes ValidateCreditAccountInCore with Moshi and handles the two constructor
 * parameters that have defaults. fromJson records in a bit mask which of those parameters appeared
 * in the input. When both appeared, it calls the normal constructor; otherwise it calls Kotlin's
 * defaults constructor through reflection, so the absent ones take their declared defaults. That
 * constructor is looked up on first need and cached in a volatile field for later calls. toJson
 * writes all three keys whatever the input held.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidateCreditAccountInCoreJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidateCreditAccountInCore>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber",
      "accountType", "bankBranchCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountNumber")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "accountType")

  @Volatile
  private var constructorRef: Constructor<ValidateCreditAccountInCore>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ValidateCreditAccountInCore)"

  override fun fromJson(reader: JsonReader): ValidateCreditAccountInCore {
    var accountNumber: String? = null
    var accountType: Any? = null
    var bankBranchCode: Any? = null
    // Bits start all set. Clearing bit 1 marks accountType as supplied and clearing bit 2 marks
    // bankBranchCode; accountNumber has no default and is not tracked.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountNumber = nullableStringAdapter.fromJson(reader)
        1 -> {
          accountType = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bankBranchCode = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present, -1 with bits 1 and 2 cleared is 0xfffffff9. If only accountType
    // arrived, the mask is 0xfffffffd, and the reflective path fills bankBranchCode with its
    // default.
    return if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ValidateCreditAccountInCore(
          accountNumber = accountNumber,
          accountType = accountType,
          bankBranchCode = bankBranchCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ValidateCreditAccountInCore> = this.constructorRef ?:
          ValidateCreditAccountInCore::class.java.getDeclaredConstructor(String::class.java,
          Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // arguments to replace with their defaults.
      localConstructor.newInstance(
          accountNumber,
          accountType,
          bankBranchCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ValidateCreditAccountInCore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("accountType")
    nullableAnyAdapter.toJson(writer, value_.accountType)
    writer.name("bankBranchCode")
    nullableAnyAdapter.toJson(writer, value_.bankBranchCode)
    writer.endObject()
  }
}
