/*
 * Converts GetCardInstallments to and from a JSON object with the keys "gridName", "cardId" and
 * "filterParam". fromJson reads the known keys into local variables and skips any others. It
 * tracks in mask which defaulted parameters were read, then picks the primary constructor when all
 * were present, or a cached reflective defaults constructor otherwise. toJson writes the three
 * keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCardInstallmentsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCardInstallments>() {
  /**
   * selectName returns positions in this list: 0 is gridName, 1 is cardId and 2 is filterParam,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gridName", "cardId",
      "filterParam")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "gridName")

  private val mapOfStringStringAdapter: JsonAdapter<MutableMap<String, String?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "filterParam")

  @Volatile
  private var constructorRef: Constructor<GetCardInstallments>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetCardInstallments)"

  override fun fromJson(reader: JsonReader): GetCardInstallments {
    var gridName: String? = null
    var cardId: String? = null
    var filterParam: MutableMap<String, String?>? = null
    // Only bit 0 (gridName) and bit 2 (filterParam) are ever cleared; a bit still set makes the
    // defaults constructor supply that parameter.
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
          // gridName
          gridName = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        // cardId clears no bit, so when the key is absent its null is passed straight through
        // instead of a default.
        1 -> {
          // cardId
          cardId = this.nullableStringAdapter.fromJson(reader)
        }
        // An explicit JSON null here throws, so a cleared bit 2 always means a non-null map, and
        // that is what lets the cast in the primary branch hold.
        2 -> {
          // filterParam
          filterParam = this.mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterParam",
              "filterParam", reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffa is bits 0 and 2 cleared. Example: with only filterParam present, mask is
    // 0xfffffffb and bit 0 is still set, so the else branch lets the constructor default gridName.
    if (mask == 0xfffffffa.toInt()) {
      // Every defaulted parameter was read, so the primary constructor is enough
      return GetCardInstallments(
        gridName = gridName,
        cardId = cardId,
        filterParam = filterParam as MutableMap<String, String?>
      )
    } else {
      // Missing values fall back to the defaults of the synthetic constructor
      val localConstructorRef: Constructor<GetCardInstallments> = this.constructorRef
          ?: GetCardInstallments::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructorRef.newInstance(
        gridName,
        cardId,
        filterParam,
        mask,
        null
      )
    }
  }

  /**
   * Writes all three keys in the same order as options; a null receiver throws, so callers needing
   * nulls must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, `value`: GetCardInstallments?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gridName")
    this.nullableStringAdapter.toJson(writer, value.gridName)
    writer.name("cardId")
    this.nullableStringAdapter.toJson(writer, value.cardId)
    writer.name("filterParam")
    this.mapOfStringStringAdapter.toJson(writer, value.filterParam)
    writer.endObject()
  }
}
