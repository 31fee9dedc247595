/*
 * Converts a GetInflowSpecialMarkCodebook request to and from a JSON object with a single gridName
 * key, passing the value to a Moshi String adapter. While reading, a bit mask records whether
 * gridName appeared. The adapter then either calls the constructor directly or falls back to
 * Kotlin's defaults constructor, which it finds by reflection and caches in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetInflowSpecialMarkCodebookJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetInflowSpecialMarkCodebook>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gridName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "gridName")

  /**
   * Set once the reflective lookup succeeds. It is volatile so other threads see the stored
   * constructor; if two threads race, they only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetInflowSpecialMarkCodebook>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetInflowSpecialMarkCodebook").append(')') }

  override fun fromJson(reader: JsonReader): GetInflowSpecialMarkCodebook {
    var gridName: String? = null
    // All bits set means every defaulted parameter still takes its default. Reading gridName
    // clears bit 0, so {"gridName":"A"} leaves 0xfffffffe while {} leaves -1 and takes the
    // reflective path.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gridName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("gridName", "gridName", reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetInflowSpecialMarkCodebook(
        gridName = gridName!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GetInflowSpecialMarkCodebook> = this.constructorRef ?:
          GetInflowSpecialMarkCodebook::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        gridName,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GetInflowSpecialMarkCodebook?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gridName")
    stringAdapter.toJson(writer, value.gridName)
    writer.endObject()
  }
}
