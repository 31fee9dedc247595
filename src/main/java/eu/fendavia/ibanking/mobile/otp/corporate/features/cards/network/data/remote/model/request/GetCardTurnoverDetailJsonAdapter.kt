/*
 * Converts GetCardTurnoverDetail to and from a JSON object with the keys "gridName",
 * "transactionID" and "cardId". fromJson reads each known key into a local variable and skips
 * unknown ones. Only cardId has a default, so mask tracks just that key. gridName and
 * transactionID must be present on both construction paths. toJson writes the three keys in the
 * order of options.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCardTurnoverDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCardTurnoverDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gridName", "transactionID",
      "cardId")

  /**
   * A single non-null String adapter serves all three properties, so an explicit JSON null for any
   * of them throws unexpectedNull rather than falling back to a default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gridName")

  @Volatile
  private var constructorRef: Constructor<GetCardTurnoverDetail>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetCardTurnoverDetail)"

  override fun fromJson(reader: JsonReader): GetCardTurnoverDetail {
    var gridName: String? = null
    var transactionID: String? = null
    var cardId: String? = null
    // Only bit 2, the cardId slot, is ever cleared; gridName and transactionID have no defaults
    // and need no bit.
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
          gridName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridName",
              "gridName", reader)
        }
        1 -> {
          // transactionID
          transactionID = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionID",
              "transactionID", reader)
        }
        2 -> {
          // cardId
          cardId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId",
              "cardId", reader)
          // Clearing bit 2 marks cardId as read; the null check just above means it holds a
          // non-null string, which makes the cast in the primary branch hold.
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"gridName":"g","transactionID":"t"} leaves mask at -1, so the else branch runs and
    // cardId becomes its default empty string.
    if (mask == 0xfffffffb.toInt()) {
      // Every defaulted parameter was read, so the primary constructor is enough
      return GetCardTurnoverDetail(
        gridName = gridName ?: throw Util.missingProperty("gridName", "gridName", reader),
        transactionID = transactionID ?: throw Util.missingProperty("transactionID", "transactionID",
            reader),
        cardId = cardId as String
      )
    } else {
      // Missing values fall back to the defaults of the synthetic constructor
      val localConstructorRef: Constructor<GetCardTurnoverDetail> = this.constructorRef
          ?: GetCardTurnoverDetail::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The missingProperty checks also run here, because only cardId may be absent; the error
      // names both the property and its JSON key.
      return localConstructorRef.newInstance(
        gridName ?: throw Util.missingProperty("gridName", "gridName", reader),
        transactionID ?: throw Util.missingProperty("transactionID", "transactionID", reader),
        cardId,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: GetCardTurnoverDetail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gridName")
    this.stringAdapter.toJson(writer, value.gridName)
    writer.name("transactionID")
    this.stringAdapter.toJson(writer, value.transactionID)
    // The key is written as "cardId" with a lowercase d, matching options, so the output reads
    // back through this same adapter.
    writer.name("cardId")
    this.stringAdapter.toJson(writer, value.cardId)
    writer.endObject()
  }
}
