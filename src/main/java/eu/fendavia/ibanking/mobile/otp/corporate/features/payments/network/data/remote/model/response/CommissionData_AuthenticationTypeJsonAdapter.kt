/*
 * Converts CommissionData.AuthenticationType to and from a JSON object with six capitalised keys,
 * using adapters taken once from the supplied Moshi instance. fromJson accepts the keys in any
 * order and records in a bit mask which ones appeared. If all six appeared, it calls the ordinary
 * constructor; if not, it calls the Kotlin default-arguments constructor, found by reflection and
 * cached in constructorRef. toJson writes all six keys back in a fixed order. Only the two string
 * keys read through stringAdapter refuse a JSON null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommissionData_AuthenticationTypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommissionData.AuthenticationType>() {
  /**
   * selectName returns a position in this list, so the order here must match the numbered branches
   * in fromJson and the bit each branch clears: position n clears bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AuthenticationApplicationIndex",
      "AuthenticationDetailTypeCode", "AuthenticationTypeCode", "AuthenticationTypeDetails",
      "AuthenticationTypeDetailsSMS", "AuthenticationTypePriority")

  /**
   * Shared by the two required string keys; it can still return null for a JSON null, which is why
   * each read in fromJson is followed by an explicit null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authenticationApplicationIndex")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "authenticationTypeCode")

  private val nullableListOfAuthenticationTypeDetailAdapter:
      JsonAdapter<List<CommissionData.AuthenticationTypeDetail>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CommissionData.AuthenticationTypeDetail::class.java), emptySet(),
      "authenticationTypeDetails")

  /**
   * Requested for Any, so the SMS details keep whatever generic structure Moshi builds for the
   * JSON value, such as maps, lists, strings, doubles or booleans, rather than a typed model.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "authenticationTypeDetailsSms")

  /**
   * The boxed Integer type lets a null or absent priority be held as Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "authenticationTypePriority")

  @Volatile
  private var constructorRef: Constructor<CommissionData.AuthenticationType>? = null

  override fun fromJson(reader: JsonReader): CommissionData.AuthenticationType {
    // Each bit cleared in the mask marks a parameter that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    var authenticationApplicationIndex: String? = null
    var authenticationDetailTypeCode: String? = null
    var authenticationTypeCode: String? = null
    var authenticationTypeDetails: List<CommissionData.AuthenticationTypeDetail>? = null
    var authenticationTypeDetailsSms: Any? = null
    var authenticationTypePriority: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here fails the whole parse with a JsonDataException naming both the Kotlin
          // property and the JSON key, whereas an absent key only leaves its bit set for the
          // default path.
          authenticationApplicationIndex = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("authenticationApplicationIndex",
              "AuthenticationApplicationIndex", reader)
          // Example: an object with only the first two keys clears bits 0 and 1, leaving mask0 at
          // 0xfffffffc; a repeated key clears the same bit again and its later value wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          authenticationDetailTypeCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("authenticationDetailTypeCode",
              "AuthenticationDetailTypeCode", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          authenticationTypeCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          authenticationTypeDetails = nullableListOfAuthenticationTypeDetailAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          authenticationTypeDetailsSms = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          authenticationTypePriority = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // No branch touches bits above 5, so this equals the mask only when bits 0 to 5 are all
    // cleared, that is, every key appeared; the casts below hold because the first two branches
    // reject null.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters are present, so invoke the constructor directly
      return CommissionData.AuthenticationType(
          authenticationApplicationIndex = authenticationApplicationIndex as String,
          authenticationDetailTypeCode = authenticationDetailTypeCode as String,
          authenticationTypeCode = authenticationTypeCode,
          authenticationTypeDetails = authenticationTypeDetails,
          authenticationTypeDetailsSms = authenticationTypeDetailsSms,
          authenticationTypePriority = authenticationTypePriority
      )
    } else {
      // Some parameters are missing, so use the synthetic constructor that applies the defaults
      val localConstructor: Constructor<CommissionData.AuthenticationType> =
          this.constructorRef ?: CommissionData.AuthenticationType::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, List::class.java,
          Any::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed unchanged, so the synthetic constructor puts the declared default in
      // place of each parameter whose bit is still set; the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          authenticationApplicationIndex,
          authenticationDetailTypeCode,
          authenticationTypeCode,
          authenticationTypeDetails,
          authenticationTypeDetailsSms,
          authenticationTypePriority,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key in the order of options, null values included; whether a null reaches the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CommissionData.AuthenticationType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AuthenticationApplicationIndex")
    stringAdapter.toJson(writer, value_.authenticationApplicationIndex)
    writer.name("AuthenticationDetailTypeCode")
    stringAdapter.toJson(writer, value_.authenticationDetailTypeCode)
    writer.name("AuthenticationTypeCode")
    nullableStringAdapter.toJson(writer, value_.authenticationTypeCode)
    writer.name("AuthenticationTypeDetails")
    nullableListOfAuthenticationTypeDetailAdapter.toJson(writer,
        value_.authenticationTypeDetails)
    writer.name("AuthenticationTypeDetailsSMS")
    nullableAnyAdapter.toJson(writer, value_.authenticationTypeDetailsSms)
    writer.name("AuthenticationTypePriority")
    nullableIntAdapter.toJson(writer, value_.authenticationTypePriority)
    writer.endObject()
  }

  /**
   * Fixed label naming the adapted type; 48 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CommissionData.AuthenticationType")
      append(')')
    }
}
