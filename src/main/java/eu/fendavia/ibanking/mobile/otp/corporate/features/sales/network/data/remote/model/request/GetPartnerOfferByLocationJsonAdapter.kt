/*
 * Converts GetPartnerOfferByLocation to and from a JSON object with six keys. It writes them in
 * declaration order and accepts them in any order, skipping unknown keys. Three adapters from the
 * supplied Moshi share the work: nullable strings, a List<String> for clientCategory, and a boxed
 * Double adapter for the coordinates and maxDistance. Because only clientCategory has a default,
 * fromJson uses a bit mask to choose between a direct constructor call and a reflective call to
 * the synthetic defaults constructor cached in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetPartnerOfferByLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPartnerOfferByLocation>() {
  /**
   * Positions 0 to 5 map to the when branches in fromJson, so reordering keys here without
   * reordering those branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("languageCode",
      "clientCategory", "centerLatitude", "centerLongitude", "partnerCompanyID", "maxDistance")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "languageCode")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "clientCategory")

  /**
   * The boxed javaObjectType lets a JSON null decode to a null Double; latitude, longitude and
   * maxDistance all share this adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "centerLatitude")

  /**
   * Looked up once on the reflective path and then reused; Volatile makes the stored reference
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<GetPartnerOfferByLocation>? = null

  /**
   * A null value throws here, so callers holding a nullable value need nullSafe() around this
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: GetPartnerOfferByLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languageCode")
    nullableStringAdapter.toJson(writer, value_.languageCode)
    writer.name("clientCategory")
    listOfStringAdapter.toJson(writer, value_.clientCategory)
    writer.name("centerLatitude")
    nullableDoubleAdapter.toJson(writer, value_.centerLatitude)
    writer.name("centerLongitude")
    nullableDoubleAdapter.toJson(writer, value_.centerLongitude)
    writer.name("partnerCompanyID")
    nullableStringAdapter.toJson(writer, value_.partnerCompanyID)
    writer.name("maxDistance")
    nullableDoubleAdapter.toJson(writer, value_.maxDistance)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetPartnerOfferByLocation {
    var languageCode: String? = null
    var clientCategory: List<String>? = null
    var centerLatitude: Double? = null
    var centerLongitude: Double? = null
    var partnerCompanyID: String? = null
    var maxDistance: Double? = null
    // -1 sets every bit, meaning each defaulted parameter takes its default until its bit is
    // cleared; only bit 1 (clientCategory) is ever cleared here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> languageCode = nullableStringAdapter.fromJson(reader)
        1 -> {
          // A clientCategory that is present but null fails with unexpectedNull instead of
          // becoming an empty list.
          clientCategory = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("clientCategory", "clientCategory", reader)
          // This clears bit 1: -1 and -3 gives -3, the value the check after the loop compares
          // against.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> centerLatitude = nullableDoubleAdapter.fromJson(reader)
        3 -> centerLongitude = nullableDoubleAdapter.fromJson(reader)
        4 -> partnerCompanyID = nullableStringAdapter.fromJson(reader)
        5 -> maxDistance = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"centerLatitude":47.5,"clientCategory":[]} ends with mask0 at -3 and builds
    // directly, using the empty list from the JSON. Without clientCategory, mask0 stays -1 and the
    // reflective path supplies emptyList(). Nullable keys that never appear stay null either way.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetPartnerOfferByLocation(
          languageCode = languageCode,
          clientCategory = clientCategory!!,
          centerLatitude = centerLatitude,
          centerLongitude = centerLongitude,
          partnerCompanyID = partnerCompanyID,
          maxDistance = maxDistance
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: GetPartnerOfferByLocation::class.java.getDeclaredConstructor(String::class.java, List::class.java, Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0, then null for the
      // DefaultConstructorMarker slot. Any change to the data class's parameters must be mirrored
      // in both the getDeclaredConstructor types and this call.
      localConstructor.newInstance(
          languageCode, clientCategory, centerLatitude, centerLongitude, partnerCompanyID,
              maxDistance, mask0, null)
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetPartnerOfferByLocation)"
}
