/*
 * Converts GetPartnerOfferByPopularity to and from JSON with Moshi. fromJson reads the object one
 * field at a time and uses a bit mask to record whether clientCategory was present. It then builds
 * the instance directly, or through the synthetic defaults constructor when that field is missing.
 * toJson writes all five fields in a fixed order. The nested string and list adapters come from
 * the Moshi instance once, at construction, and both directions use them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPartnerOfferByPopularityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPartnerOfferByPopularity>() {
  /**
   * selectName returns indexes in this order, 0 for languageCode through 4 for partnerCompanyID,
   * and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("languageCode",
      "clientCategory", "dateFrom", "dateTo", "partnerCompanyID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "languageCode")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "clientCategory")

  @Volatile
  private var constructorRef: Constructor<GetPartnerOfferByPopularity>? = null

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("GetPartnerOfferByPopularity").append(')') }

  override fun fromJson(reader: JsonReader): GetPartnerOfferByPopularity {
    var languageCode: String? = null
    var clientCategory: List<String>? = null
    var dateFrom: String? = null
    var dateTo: String? = null
    var partnerCompanyID: String? = null
    // Starts with every bit set. Bit 1 (value 2) stands for clientCategory, and while it stays set
    // the constructor applies that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> languageCode = nullableStringAdapter.fromJson(reader)
        1 -> {
          clientCategory = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("clientCategory", "clientCategory", reader)

          // Clears bit 1, since -1 and 0xfffffffd gives 0xfffffffd, so the constructor keeps the
          // clientCategory that was read.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> dateFrom = nullableStringAdapter.fromJson(reader)
        3 -> dateTo = nullableStringAdapter.fromJson(reader)
        4 -> partnerCompanyID = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when clientCategory was read, so the non-null assertion
    // below cannot fail there. Otherwise bit 1 is still set and the empty-list default applies.
    return if (mask == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetPartnerOfferByPopularity(
        languageCode = languageCode,
        clientCategory = clientCategory!!,
        dateFrom = dateFrom,
        dateTo = dateTo,
        partnerCompanyID = partnerCompanyID
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          GetPartnerOfferByPopularity::class.java.getDeclaredConstructor(
          String::class.java, List::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the default-constructor marker parameter, and the mask tells the
      // constructor which defaults to substitute.
      localConstructor.newInstance(
          languageCode,
          clientCategory,
          dateFrom,
          dateTo,
          partnerCompanyID,
          mask,
          null
      )
    }
  }

  /**
   * Writes the names in declaration order and passes null values on to the string adapter instead
   * of skipping them here.
   */
  override fun toJson(writer: JsonWriter, value: GetPartnerOfferByPopularity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languageCode")
    nullableStringAdapter.toJson(writer, value.languageCode)
    writer.name("clientCategory")
    listOfStringAdapter.toJson(writer, value.clientCategory)
    writer.name("dateFrom")
    nullableStringAdapter.toJson(writer, value.dateFrom)
    writer.name("dateTo")
    nullableStringAdapter.toJson(writer, value.dateTo)
    writer.name("partnerCompanyID")
    nullableStringAdapter.toJson(writer, value.partnerCompanyID)
    writer.endObject()
  }
}
