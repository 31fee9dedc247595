/*
 * Converts AddUserOrderTemplateWithSingleDetail to and from a JSON object with Moshi, handing the
 * two map fields and the ticket string to adapters that are looked up once, when the adapter is
 * built. fromJson reads the fields into locals and records in mask0 whether the defaulted ticket
 * parameter was seen. It then calls either the normal constructor or a defaults constructor found
 * by reflection and cached. toJson writes the three names in declaration order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AddUserOrderTemplateWithSingleDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddUserOrderTemplateWithSingleDetail>() {
  /**
   * Filled the first time a parse needs the defaults constructor and reused after that; it is
   * volatile so other threads see it, and if two threads race, the same lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<AddUserOrderTemplateWithSingleDetail>? = null

  /**
   * selectName returns a key's position in this list, so branches 0, 1 and 2 in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderType", "orderTemplateDetailData",
      "ticket")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "orderType")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Any::class.java), emptySet(), "orderTemplateDetailData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ticket")

  override fun toJson(writer: JsonWriter, value: AddUserOrderTemplateWithSingleDetail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderType")
    mapOfStringStringAdapter.toJson(writer, value.orderType)
    writer.name("orderTemplateDetailData")
    mapOfStringAnyAdapter.toJson(writer, value.orderTemplateDetailData)
    writer.name("ticket")
    // A null ticket still goes through the string adapter; whether the name and null are actually
    // emitted depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.ticket)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AddUserOrderTemplateWithSingleDetail {
    var orderType: Map<String, String>? = null
    var orderTemplateDetailData: Map<String, Any>? = null
    var ticket: String? = null
    // Starts with every bit set (-1); reading a defaulted parameter clears its bit, and the only
    // bit used here is bit 2, for ticket.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but null fails here with unexpectedNull; a key that never appears
        // fails after the loop with missingProperty.
        0 -> {
          orderType = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType", "orderType",
              reader)
        }
        1 -> {
          orderTemplateDetailData = mapOfStringAnyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("orderTemplateDetailData", "orderTemplateDetailData",
              reader)
        }
        2 -> {
          ticket = nullableStringAdapter.fromJson(reader)
          // Clear the bit of the defaulted "ticket" parameter
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown keys are dropped, name and value together, so extra fields do not stop the
          // parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // (1 shl 2).inv() is -5: if ticket was read, -1 and -5 gives -5 and this branch runs; if there
    // is no ticket key, mask0 stays -1 and the reflective branch runs.
    if (mask0 == (1 shl 2).inv()) {
      // Every defaulted parameter was read, so the constructor is called directly
      return AddUserOrderTemplateWithSingleDetail(
          orderType = orderType ?: throw Util.missingProperty("orderType", "orderType",
              reader),
          orderTemplateDetailData = orderTemplateDetailData ?: throw
              Util.missingProperty("orderTemplateDetailData", "orderTemplateDetailData", reader),
          ticket = ticket
      )
    } else {
      // Otherwise the synthetic defaults constructor is called reflectively with the mask
      val localConstructor: Constructor<AddUserOrderTemplateWithSingleDetail> = this.constructorRef
          ?: AddUserOrderTemplateWithSingleDetail::class.java.getDeclaredConstructor(Map::class.java,
              Map::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Bit 2 still set in the mask tells the synthetic constructor to use the declared default
      // null for ticket; the final null fills the marker parameter.
      return localConstructor.newInstance(
          orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
          orderTemplateDetailData ?: throw Util.missingProperty("orderTemplateDetailData",
              "orderTemplateDetailData", reader),
          ticket,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("AddUserOrderTemplateWithSingleDetail").append(')')
  }
}
