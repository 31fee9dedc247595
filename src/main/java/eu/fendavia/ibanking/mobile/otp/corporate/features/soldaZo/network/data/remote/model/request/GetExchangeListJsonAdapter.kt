/*
 * Converts GetExchangeList to and from JSON under the keys listKind, date and gridName. listKind
 * and date must be present when reading: an explicit null fails inside the loop, and a missing key
 * fails when the object is built. gridName is the only field with a default, so the bitmask tracks
 * only its bit, and that bit chooses between the direct constructor and the reflective one.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetExchangeListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetExchangeList>() {
  /**
   * The position of each key here is the index that selectName returns, and the when branches in
   * fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("listKind", "date", "gridName")

  /**
   * Non-null adapter for listKind and date; the ?: throw after each read turns a JSON null into an
   * error that names the field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "listKind")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gridName")

  @Volatile
  private var constructorRef: Constructor<GetExchangeList>? = null

  public override fun toJson(writer: JsonWriter, value: GetExchangeList?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("listKind")
    stringAdapter.toJson(writer, value.listKind)

    writer.name("date")
    stringAdapter.toJson(writer, value.date)

    writer.name("gridName")
    nullableStringAdapter.toJson(writer, value.gridName)

    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): GetExchangeList {
    var listKind: String? = null
    var date: String? = null
    var gridName: String? = null
    // Only bit 2, the options index of gridName, is ever cleared; bits 0 and 1 stay set because
    // listKind and date have no defaults.
    var localOptions = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // listKind
          listKind = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("listKind", "listKind", reader)
        }
        1 -> {
          // date
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
              reader)
        }
        2 -> {
          // gridName
          gridName = nullableStringAdapter.fromJson(reader)
          // -5 clears bit 2, so a gridName key, even one whose value is null, leaves localOptions
          // at -5.
          localOptions = localOptions and -5
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // -5 means gridName appeared and -1 means it did not. Example: {"listKind":"A","date":"D"}
    // ends at -1 and goes to the defaults constructor, which gives gridName its default null.
    return if (localOptions == -5) {
      // All parameters with defaults are set, invoke the constuctor directly
      GetExchangeList(
          listKind = listKind ?: throw Util.missingProperty("listKind", "listKind", reader),
          date = date ?: throw Util.missingProperty("date", "date", reader),
          gridName = gridName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GetExchangeList> = this.constructorRef ?: GetExchangeList::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required fields are checked again here, so a missing listKind or date throws
      // missingProperty before the constructor runs.
      localConstructor.newInstance(
          listKind ?: throw Util.missingProperty("listKind", "listKind", reader), 
          date ?: throw Util.missingProperty("date", "date", reader), 
          gridName, 
          localOptions, 
          null
      )
    }
  }

  /**
   * 42 is only the starting capacity; the resulting text is GeneratedJsonAdapter(GetExchangeList).
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter").append('(').append("GetExchangeList").append(')')
      }
}
