/*
 * Reads and writes GetPartnerOfferByBankSuggestion as a JSON object. It writes all five keys in a
 * fixed order and reads them in any order, skipping unknown ones. Strings go through a nullable
 * adapter and the categories through a parameterized List<String> adapter, both taken from the
 * supplied Moshi. fromJson records in a bit mask whether clientCategory was seen, then either
 * calls the constructor directly or calls Kotlin's synthetic defaults constructor by reflection,
 * cached in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetPartnerOfferByBankSuggestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPartnerOfferByBankSuggestion>() {
  /**
   * Index order here must match the when branches in fromJson, because selectName returns the
   * position of the matched key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("languageCode", "clientCategory",
      "dateFrom", "dateTo", "partnerCompanyID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "languageCode")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "clientCategory")

  /**
   * Filled lazily on the first read that lacks clientCategory; Volatile makes the stored reference
   * visible to other threads, and concurrent first reads may each look it up, with the last write
   * winning.
   */
  @Volatile
  private var constructorRef: Constructor<GetPartnerOfferByBankSuggestion>? = null

  override fun toJson(writer: JsonWriter, value_: GetPartnerOfferByBankSuggestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languageCode")
    nullableStringAdapter.toJson(writer, value_.languageCode)
    writer.name("clientCategory")
    listOfStringAdapter.toJson(writer, value_.clientCategory)
    writer.name("dateFrom")
    nullableStringAdapter.toJson(writer, value_.dateFrom)
    writer.name("dateTo")
    nullableStringAdapter.toJson(writer, value_.dateTo)
    writer.name("partnerCompanyID")
    nullableStringAdapter.toJson(writer, value_.partnerCompanyID)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetPartnerOfferByBankSuggestion {
    var languageCode: String? = null
    var clientCategory: List<String>? = null
    var dateFrom: String? = null
    var dateTo: String? = null
    var partnerCompanyID: String? = null
    // Each set bit marks a constructor parameter that should take its default. Starting at -1 sets
    // every bit, and only bit 1 (clientCategory, parameter index 1) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> languageCode = nullableStringAdapter.fromJson(reader)
        1 -> {
          // A JSON null for clientCategory throws here rather than falling back to the default,
          // because the property is non-null.
          clientCategory = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("clientCategory", "clientCategory", reader)
          // -1 and 0xfffffffd gives 0xfffffffd (-3), which clears bit 1 (value 2) so the default
          // empty list is not applied.
          mask0 = mask0 and 0xfffffffd.toInt()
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
    // For example, {"clientCategory":["A"]} leaves mask0 at -3 and takes the direct branch, while
    // {} leaves it at -1, so the reflective branch runs and clientCategory becomes emptyList(). In
    // both cases, missing nullable keys stay null.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetPartnerOfferByBankSuggestion(
          languageCode = languageCode,
          clientCategory = clientCategory!!,
          dateFrom = dateFrom,
          dateTo = dateTo,
          partnerCompanyID = partnerCompanyID
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: GetPartnerOfferByBankSuggestion::class.java.getDeclaredConstructor(String::class.java, List::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot, and mask0 tells the synthetic
      // constructor which arguments to replace with their defaults.
      localConstructor.newInstance(
          languageCode, clientCategory, dateFrom, dateTo, partnerCompanyID, mask0,
              null)
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetPartnerOfferByBankSuggestion)"
}
