/*
 * Converts GetCurrencyCalculatedAmount to and from JSON under the keys amountFrom, currencyFrom,
 * currencyTo and date, all handled by one nullable String adapter. toJson writes a name for every
 * field, so the writer's null setting decides how empty values appear. fromJson accepts keys in
 * any order, skips unknown ones and keeps a bitmask of the fields it saw. That mask chooses
 * between a direct constructor call and a cached reflective call to the Kotlin defaults
 * constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetCurrencyCalculatedAmountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCurrencyCalculatedAmount>() {
  /**
   * The position of each key here is the number selectName returns in fromJson, so reordering
   * these strings changes which branch fills which field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amountFrom", "currencyFrom",
      "currencyTo", "date")

  /**
   * One adapter serves all four fields, because each of them is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "inputAmount")

  @Volatile
  private var constructorRef: Constructor<GetCurrencyCalculatedAmount>? = null

  public override fun toJson(writer: JsonWriter, value: GetCurrencyCalculatedAmount?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("amountFrom")
    nullableStringAdapter.toJson(writer, value.inputAmount)

    writer.name("currencyFrom")
    nullableStringAdapter.toJson(writer, value.inputCurrencyCodeNumeric)

    writer.name("currencyTo")
    nullableStringAdapter.toJson(writer, value.outputCurrencyCodeNumeric)

    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)

    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): GetCurrencyCalculatedAmount {
    var inputAmount: String? = null
    var inputCurrencyCodeNumeric: String? = null
    var outputCurrencyCodeNumeric: String? = null
    var date: String? = null
    // Starts with all bits set; bit n is cleared when the key at options index n is read, even
    // when its value is JSON null.
    var localOptions = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // inputAmount
          inputAmount = nullableStringAdapter.fromJson(reader)
          localOptions = localOptions and -2
        }
        1 -> {
          // inputCurrencyCodeNumeric
          inputCurrencyCodeNumeric = nullableStringAdapter.fromJson(reader)
          localOptions = localOptions and -3
        }
        2 -> {
          // outputCurrencyCodeNumeric
          outputCurrencyCodeNumeric = nullableStringAdapter.fromJson(reader)
          localOptions = localOptions and -5
        }
        3 -> {
          // date
          date = nullableStringAdapter.fromJson(reader)
          // -9 clears bit 3, just as -2, -3 and -5 clear bits 0, 1 and 2 in the branches above.
          localOptions = localOptions and -9
        }
        -1 -> {
          // An unknown key is skipped together with its value, so extra fields in the input do not
          // make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // -16 is -1 with its low four bits cleared, meaning all four keys appeared. Example: a body
    // with only amountFrom and date gives -1 and -2 and -9 = -10, so bits 1 and 2 stay set and the
    // defaults constructor gives both currency fields their default null.
    return if (localOptions == -16) {
      // All parameters with defaults are set, invoke the constuctor directly
      GetCurrencyCalculatedAmount(
          inputAmount = inputAmount,
          inputCurrencyCodeNumeric = inputCurrencyCodeNumeric,
          outputCurrencyCodeNumeric = outputCurrencyCodeNumeric,
          date = date
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GetCurrencyCalculatedAmount> = this.constructorRef ?: GetCurrencyCalculatedAmount::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed as the Int argument and the trailing null fills the marker parameter;
      // each set bit tells the constructor to use the default for that argument.
      localConstructor.newInstance(
          inputAmount, 
          inputCurrencyCodeNumeric, 
          outputCurrencyCodeNumeric, 
          date, 
          localOptions, 
          null
      )
    }
  }

  /**
   * 54 is only the starting capacity of the builder; the resulting text is
   * GeneratedJsonAdapter(GetCurrencyCalculatedAmount).
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter").append('(').append("GetCurrencyCalculatedAmount").append(')')
      }
}
