/*
 * Converts GetCardBrisaVia to and from a JSON object with the keys "cardID" and "gridName".
 * fromJson matches each key against options and stores the value in a local variable. It records
 * in mask which defaulted parameters were present, then builds the object with either the primary
 * constructor or a cached reflective constructor that applies the Kotlin defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCardBrisaViaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCardBrisaVia>() {
  /**
   * selectName returns positions in this list, so 0 is cardID and 1 is gridName; reordering it
   * would break the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardID", "gridName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "gridName")

  @Volatile
  private var constructorRef: Constructor<GetCardBrisaVia>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetCardBrisaVia)"

  override fun fromJson(reader: JsonReader): GetCardBrisaVia {
    var cardId: String? = null
    var gridName: String? = null
    // All bits set means every defaulted parameter is still missing; a set bit tells the defaults
    // constructor to use that parameter's default.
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
          // cardId
          cardId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId",
              "cardID", reader)
        }
        1 -> {
          // gridName
          gridName = this.nullableStringAdapter.fromJson(reader)
          // Clears bit 1, the gridName slot, even when the JSON value is null, so an explicit null
          // counts as present.
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffd.toInt()) {
      // Every defaulted parameter was read, so the primary constructor is enough
      return GetCardBrisaVia(
        cardId = cardId ?: throw Util.missingProperty("cardId", "cardID", reader),
        gridName = gridName
      )
    } else {
      // Missing values fall back to the defaults of the synthetic constructor
      val localConstructorRef: Constructor<GetCardBrisaVia> = this.constructorRef
          ?: GetCardBrisaVia::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Example: {"cardID":"A"} leaves mask at -1, so bit 1 stays set and gridName takes its
      // default; the trailing null fills the marker parameter.
      return localConstructorRef.newInstance(
        cardId ?: throw Util.missingProperty("cardId", "cardID", reader),
        gridName,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: GetCardBrisaVia?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardID")
    this.stringAdapter.toJson(writer, value.cardId)
    writer.name("gridName")
    this.nullableStringAdapter.toJson(writer, value.gridName)
    writer.endObject()
  }
}
