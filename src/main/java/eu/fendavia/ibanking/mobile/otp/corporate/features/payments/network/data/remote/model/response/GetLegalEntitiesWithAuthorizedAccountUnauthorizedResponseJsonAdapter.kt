/*
 * Maps the JSON object for GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse, which nests
 * a list of AuthorizedAccount values and one LegalEntity. The nested objects are not parsed here.
 * The constructor asks Moshi for adapters of those types, and fromJson hands each nested value to
 * the matching adapter when its key is reached. Reading tolerates keys that are missing, reordered
 * or unknown. Writing always emits the four keys in one fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>() {
  /**
   * selectName returns 0 for AuthorizedAccounts up to 3 for PrincipalID, and the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AuthorizedAccounts",
      "LegalEntity", "Locality", "PrincipalID")

  /**
   * A JSON null for AuthorizedAccounts gives a null list, while an empty array gives an empty
   * list, so callers can tell the two apart.
   */
  private val nullableListOfAuthorizedAccountAdapter:
      JsonAdapter<List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount::class.java),
      emptySet(), "authorizedAccounts")

  private val nullableLegalEntityAdapter:
      JsonAdapter<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity?> =
      moshi.adapter(GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity::class.java,
      emptySet(), "legalEntity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "locality")

  /**
   * The boxed Integer type lets the field hold null. A PrincipalID of 12 or 12.0 reads as 12, but
   * 12.5 or a value outside the Int range throws JsonDataException.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "principalID")

  override fun toString(): String =
      "GeneratedJsonAdapter(GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse)"

  override fun fromJson(reader: JsonReader):
      GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse {
    var authorizedAccounts:
        List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount>? = null
    // Stays null when the LegalEntity key is absent or the JSON value is null.
    var legalEntity: GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity? = null
    var locality: String? = null
    var principalID: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authorizedAccounts = nullableListOfAuthorizedAccountAdapter.fromJson(reader)
        1 -> legalEntity = nullableLegalEntityAdapter.fromJson(reader)
        2 -> locality = nullableStringAdapter.fromJson(reader)
        3 -> principalID = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse(
        authorizedAccounts = authorizedAccounts,
        legalEntity = legalEntity,
        locality = locality,
        principalID = principalID
    )
  }

  override fun toJson(writer: JsonWriter,
      response: GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null field is passed to its adapter and written as JSON null. Whether that pair appears in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("AuthorizedAccounts")
    nullableListOfAuthorizedAccountAdapter.toJson(writer, response.authorizedAccounts)
    writer.name("LegalEntity")
    nullableLegalEntityAdapter.toJson(writer, response.legalEntity)
    writer.name("Locality")
    nullableStringAdapter.toJson(writer, response.locality)
    writer.name("PrincipalID")
    nullableIntAdapter.toJson(writer, response.principalID)
    writer.endObject()
  }
}
