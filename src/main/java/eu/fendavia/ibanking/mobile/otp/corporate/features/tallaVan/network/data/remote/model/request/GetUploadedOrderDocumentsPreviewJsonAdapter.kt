/*
 * Converts GetUploadedOrderDocumentsPreview values to and from a JSON object with the keys
 * gridName, onlySuccessful, orderReference, orderType and ticket, using Moshi. The per-type
 * adapters are obtained once from the Moshi instance when this adapter is built and are reused on
 * every call. fromJson reads the keys into local variables in whatever order they arrive and
 * records in a bit mask which of the two defaulted fields, gridName and onlySuccessful, were
 * present. It then calls either the primary constructor or a reflectively found defaults
 * constructor, which is cached in constructorRef. toJson always writes all five keys in a fixed
 * order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUploadedOrderDocumentsPreviewJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUploadedOrderDocumentsPreview>() {
  /**
   * The position of each name in this list is the index that selectName returns, so branches 0 to
   * 4 in fromJson must keep the same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gridName", "onlySuccessful",
      "orderReference", "orderType", "ticket")

  /**
   * The same non-null adapter serves both gridName and orderReference, so a JSON null for either
   * key throws unexpectedNull instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gridName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "onlySuccessful")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "orderType")

  /**
   * Only ticket goes through this adapter, so it is the only key for which a JSON null is
   * accepted.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ticket")

  /**
   * The constructor is looked up on first need and then cached. If two threads race, each may do
   * the lookup, but both store the same constructor, so the duplicate lookup does no harm.
   */
  @Volatile
  private var constructorRef: Constructor<GetUploadedOrderDocumentsPreview>? = null

  override fun fromJson(reader: JsonReader): GetUploadedOrderDocumentsPreview {
    // The initial false only fills the primitive argument slot; if bit 1 is still set, the
    // defaults constructor ignores this value and uses the class's own default.
    var onlySuccessful: Boolean? = false
    var gridName: String? = null
    var orderReference: String? = null
    var orderType: Map<String, String>? = null
    var ticket: String? = null
    // Each defaulted parameter that was read clears its bit
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gridName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridName",
              "gridName", reader)
          // Bit 0 belongs to gridName, the first constructor parameter. Clearing it marks that the
          // value read here must be used instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          onlySuccessful = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("onlySuccessful", "onlySuccessful", reader)
          // Bit 1 belongs to onlySuccessful, the second parameter.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // orderReference has no bit because it has no default. A null value fails here, and an
        // absent key is caught only after the loop, as missingProperty.
        2 -> orderReference = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderReference", "orderReference", reader)
        3 -> orderType = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderType", "orderType", reader)
        // ticket has no bit either: when the key is absent the variable stays null, and that null
        // is passed to the constructor.
        4 -> ticket = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, because skipping only the name would leave the reader
          // positioned at the unused value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffffc means bits 0 and 1 are both cleared. For example, JSON holding only
    // onlySuccessful, orderReference and orderType leaves the mask at 0xfffffffd, so the code
    // takes the reflective path and the default for gridName is applied.
    if (mask0 == 0xfffffffc.toInt()) {
      // All defaulted parameters were read, so the primary constructor can be called directly
      return GetUploadedOrderDocumentsPreview(
          gridName as String,
          onlySuccessful as Boolean,
          orderReference ?: throw Util.missingProperty("orderReference", "orderReference",
              reader),
          orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
          ticket
      )
    } else {
      // The signature lists the five properties in declaration order, then the int mask and the
      // marker, which matches the synthetic constructor Kotlin generates for default arguments.
      val localConstructor: Constructor<GetUploadedOrderDocumentsPreview> =
          this.constructorRef ?: GetUploadedOrderDocumentsPreview::class.java.getDeclaredConstructor(
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          Map::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is passed through so that each parameter whose bit is still set receives its
      // declared default.
      return localConstructor.newInstance(
          gridName,
          onlySuccessful,
          orderReference ?: throw Util.missingProperty("orderReference", "orderReference",
              reader),
          orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
          ticket,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value is rejected outright. Callers that need to write null must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GetUploadedOrderDocumentsPreview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gridName")
    stringAdapter.toJson(writer, value_.gridName)
    writer.name("onlySuccessful")
    booleanAdapter.toJson(writer, value_.onlySuccessful)
    writer.name("orderReference")
    stringAdapter.toJson(writer, value_.orderReference)
    writer.name("orderType")
    mapOfStringStringAdapter.toJson(writer, value_.orderType)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }

  /**
   * Returns a fixed label that shows which model this adapter handles.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("GetUploadedOrderDocumentsPreview").append(')')
    }
}
