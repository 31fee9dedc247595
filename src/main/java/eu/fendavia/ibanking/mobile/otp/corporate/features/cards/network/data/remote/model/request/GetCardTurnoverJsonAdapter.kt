/*
 * Converts GetCardTurnover to and from a JSON object with the keys "filterParam" and "gridName".
 * Both constructor parameters have defaults, so fromJson clears one mask bit for each key it
 * reads. It uses the primary constructor only when both keys appeared and otherwise hands the mask
 * to a cached reflective defaults constructor. toJson writes both keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCardTurnoverJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCardTurnover>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filterParam", "gridName")

  /**
   * Map values go through Moshi's standard adapter for Any, so JSON numbers arrive as Double and
   * nested objects arrive as maps.
   */
  private val mutableMapOfStringNullableAnyAdapter: JsonAdapter<MutableMap<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.javaObjectType), emptySet(), "filterParam")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "gridName")

  @Volatile
  private var constructorRef: Constructor<GetCardTurnover>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetCardTurnover)"

  override fun fromJson(reader: JsonReader): GetCardTurnover {
    var filterParam: MutableMap<String, Any?>? = null
    var gridName: String? = null
    var mask: Int = 0b11111111111111111111111111111111.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // filterParam
          filterParam = this.mutableMapOfStringNullableAnyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("filterParam", "filterParam", reader)
          // Clears bit 0 for filterParam; an explicit JSON null has already thrown, so a cleared
          // bit means a non-null map.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // gridName
          gridName = this.nullableStringAdapter.fromJson(reader)
          // Clears bit 1 for gridName even when its value is null, so an explicit null counts as
          // present.
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. Example: with only gridName present, mask is
    // 0xfffffffd and bit 0 is still set, so the else branch runs.
    if (mask == 0xfffffffc.toInt()) {
      // Every defaulted parameter was read, so the primary constructor is enough
      return GetCardTurnover(
        filterParam = filterParam as MutableMap<String, Any?>,
        gridName = gridName
      )
    } else {
      // Missing values fall back to the defaults of the synthetic constructor
      val localConstructorRef: Constructor<GetCardTurnover> = this.constructorRef
          ?: GetCardTurnover::class.java.getDeclaredConstructor(MutableMap::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // A set bit 0 makes the constructor replace the null filterParam with its default new empty
      // map.
      return localConstructorRef.newInstance(
        filterParam,
        gridName,
        mask,
        null
      )
    }
  }

  /**
   * Writes filterParam and then gridName; a null receiver throws, so callers needing nulls must
   * wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, `value`: GetCardTurnover?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filterParam")
    this.mutableMapOfStringNullableAnyAdapter.toJson(writer, value.filterParam)
    writer.name("gridName")
    this.nullableStringAdapter.toJson(writer, value.gridName)
    writer.endObject()
  }
}
