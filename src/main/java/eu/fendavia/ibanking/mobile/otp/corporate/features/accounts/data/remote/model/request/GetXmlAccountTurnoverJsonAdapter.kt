/*
 * Converts GetXmlAccountTurnover to and from JSON using one Moshi adapter per field type. toJson
 * writes all four fields in a fixed order. fromJson collects fields by name, rejects JSON null for
 * the three required ones, and records in a bit mask whether girdName appeared. If girdName
 * appeared, the ordinary constructor is called. If not, a reflected default-argument constructor
 * is looked up once, cached in constructorRef, and used so the class's own default fills girdName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetXmlAccountTurnoverJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetXmlAccountTurnover>() {
  /**
   * selectName returns indexes in this order, so cases 0 to 3 in fromJson map to these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "filterParam",
      "girdName", "productCoreID")

  /**
   * accountNumber and productCoreID both use this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "filterParam")

  /**
   * Unlike stringAdapter, this one accepts JSON null, so girdName may be read as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "girdName")

  /**
   * Set on the first fromJson call that lacks girdName and reused after that; volatile so other
   * threads see the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<GetXmlAccountTurnover>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetXmlAccountTurnover)"

  override fun toJson(writer: JsonWriter, value: GetXmlAccountTurnover?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value.accountNumber)
    writer.name("filterParam")
    mapOfStringStringAdapter.toJson(writer, value.filterParam)
    writer.name("girdName")
    nullableStringAdapter.toJson(writer, value.girdName)
    writer.name("productCoreID")
    stringAdapter.toJson(writer, value.productCoreID)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetXmlAccountTurnover {
    var accountNumber: String? = null
    var filterParam: Map<String, String>? = null
    var girdName: String? = null
    var productCoreID: String? = null

    // All bits start set; a set bit 2 means girdName still needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        // A key that is present with a null value fails here; a key that never appears fails later
        // with missingProperty.
        0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountNumber", "accountNumber", reader)

        1 -> filterParam = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("filterParam", "filterParam", reader)

        // An explicit JSON null still counts as given and overrides the default; clearing bit 2
        // turns -1 and 0xfffffffb into -5.
        2 -> {
          girdName = nullableStringAdapter.fromJson(reader)
          // Clear bit 2: girdName was given explicitly
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> productCoreID = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("productCoreID", "productCoreID", reader)
      }
    }
    reader.endObject()
    // -5 means only bit 2 was cleared, so girdName was read and no default is needed.
    if (mask0 == -5) {
      return GetXmlAccountTurnover(
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "accountNumber", reader),
        filterParam = filterParam ?: throw Util.missingProperty("filterParam",
            "filterParam", reader),
        girdName = girdName,
        productCoreID = productCoreID ?: throw Util.missingProperty("productCoreID",
            "productCoreID", reader)
      )
    }
    else {
      // The parameter list matches the synthetic Kotlin constructor: the four fields, the int
      // mask, then a marker parameter that is passed as null.
      val localConstructor: Constructor<GetXmlAccountTurnover> = this.constructorRef ?:
          GetXmlAccountTurnover::class.java.getDeclaredConstructor(String::class.java,
          Map::class.java, String::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
      }
      return localConstructor.newInstance(
          accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber",
          reader),
          filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader),
          girdName, // nullable, can be null
          productCoreID ?: throw Util.missingProperty("productCoreID", "productCoreID",
          reader),
          mask0,
          null
      )
    }
  }
}
