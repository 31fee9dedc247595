/*
 * Maps the sixteen-key PrincipalData JSON object to and from GetLegalEntitiesResult.PrincipalData
 * using three shared adapters: Boolean for ChannelActive and WebActive, Moshi's untyped adapter
 * for SecuritiesUserTypeCode, and String for the other thirteen keys. fromJson collects values
 * into locals in a single pass and constructs the model only after endObject, so key order in the
 * input does not matter and missing keys leave nulls. toJson emits all sixteen keys in a fixed
 * order. The JSON key LegalEntityName corresponds to the Kotlin property name, not to a property
 * called legalEntityName.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetLegalEntitiesResult_PrincipalDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLegalEntitiesResult.PrincipalData>() {
  /**
   * Each name's position is the branch number in fromJson's when; adding or moving a name here
   * requires renumbering every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ChannelActive",
      "CompanyIdentityNumber", "IsActive", "IsResident", "LegalEntityID", "Locality",
      "LegalEntityName", "PrincipalID", "PrincipalName", "SecuritiesUserTypeCode",
      "SocialIdentityNumber", "Street", "UserTypeID", "UserUniqueIdentifier", "WebActive",
      "DocumentContent")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "channelActive")

  /**
   * This adapter also reads IsActive and IsResident, so those keys must carry strings. Moshi's
   * nextString accepts a number and returns its text, but a JSON true or false under these keys
   * makes reading fail.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "companyIdentityNumber")

  /**
   * With no fixed type, a string stays a String, a number becomes a Double, and objects and arrays
   * become Maps and Lists, so code reading securitiesUserTypeCode must check the runtime type.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "securitiesUserTypeCode")

  public override fun fromJson(reader: JsonReader): GetLegalEntitiesResult.PrincipalData {
    var channelActive: Boolean? = null
    var companyIdentityNumber: String? = null
    var isActive: String? = null
    var isResident: String? = null
    var legalEntityID: String? = null
    var locality: String? = null
    var legalEntityName: String? = null
    var principalID: String? = null
    var principalName: String? = null
    var securitiesUserTypeCode: Any? = null
    var socialIdentityNumber: String? = null
    var street: String? = null
    var userTypeID: String? = null
    var userUniqueIdentifier: String? = null
    var webActive: Boolean? = null
    var documentContent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> channelActive = this.nullableBooleanAdapter.fromJson(reader)
        1 -> companyIdentityNumber = this.nullableStringAdapter.fromJson(reader)
        2 -> isActive = this.nullableStringAdapter.fromJson(reader)
        3 -> isResident = this.nullableStringAdapter.fromJson(reader)
        4 -> legalEntityID = this.nullableStringAdapter.fromJson(reader)
        5 -> locality = this.nullableStringAdapter.fromJson(reader)
        6 -> legalEntityName = this.nullableStringAdapter.fromJson(reader)
        7 -> principalID = this.nullableStringAdapter.fromJson(reader)
        8 -> principalName = this.nullableStringAdapter.fromJson(reader)
        9 -> securitiesUserTypeCode = this.nullableAnyAdapter.fromJson(reader)
        10 -> socialIdentityNumber = this.nullableStringAdapter.fromJson(reader)
        11 -> street = this.nullableStringAdapter.fromJson(reader)
        12 -> userTypeID = this.nullableStringAdapter.fromJson(reader)
        13 -> userUniqueIdentifier = this.nullableStringAdapter.fromJson(reader)
        14 -> webActive = this.nullableBooleanAdapter.fromJson(reader)
        15 -> documentContent = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes one complete value, nested arrays and objects included, and leaves
          // the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The local legalEntityName feeds the constructor parameter name. Renaming either side must
    // keep this pairing, and toJson reverses it under LegalEntityName.
    return GetLegalEntitiesResult.PrincipalData(
        channelActive = channelActive,
        companyIdentityNumber = companyIdentityNumber,
        isActive = isActive,
        isResident = isResident,
        legalEntityID = legalEntityID,
        locality = locality,
        name = legalEntityName,
        principalID = principalID,
        principalName = principalName,
        securitiesUserTypeCode = securitiesUserTypeCode,
        socialIdentityNumber = socialIdentityNumber,
        street = street,
        userTypeID = userTypeID,
        userUniqueIdentifier = userUniqueIdentifier,
        webActive = webActive,
        documentContent = documentContent
    )
  }

  public override fun toJson(writer: JsonWriter, `data`: GetLegalEntitiesResult.PrincipalData?) {
    if (`data` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ChannelActive")
    this.nullableBooleanAdapter.toJson(writer, `data`.channelActive)
    writer.name("CompanyIdentityNumber")
    this.nullableStringAdapter.toJson(writer, `data`.companyIdentityNumber)
    writer.name("IsActive")
    this.nullableStringAdapter.toJson(writer, `data`.isActive)
    writer.name("IsResident")
    this.nullableStringAdapter.toJson(writer, `data`.isResident)
    writer.name("LegalEntityID")
    this.nullableStringAdapter.toJson(writer, `data`.legalEntityID)
    writer.name("Locality")
    this.nullableStringAdapter.toJson(writer, `data`.locality)
    writer.name("LegalEntityName")
    // Writes the property name back under the LegalEntityName key, mirroring the mapping in
    // fromJson.
    this.nullableStringAdapter.toJson(writer, `data`.name)
    writer.name("PrincipalID")
    this.nullableStringAdapter.toJson(writer, `data`.principalID)
    writer.name("PrincipalName")
    this.nullableStringAdapter.toJson(writer, `data`.principalName)
    writer.name("SecuritiesUserTypeCode")
    // Writes whatever value securitiesUserTypeCode holds, with Moshi choosing the adapter from
    // that value's runtime class.
    this.nullableAnyAdapter.toJson(writer, `data`.securitiesUserTypeCode)
    writer.name("SocialIdentityNumber")
    this.nullableStringAdapter.toJson(writer, `data`.socialIdentityNumber)
    writer.name("Street")
    this.nullableStringAdapter.toJson(writer, `data`.street)
    writer.name("UserTypeID")
    this.nullableStringAdapter.toJson(writer, `data`.userTypeID)
    writer.name("UserUniqueIdentifier")
    this.nullableStringAdapter.toJson(writer, `data`.userUniqueIdentifier)
    writer.name("WebActive")
    this.nullableBooleanAdapter.toJson(writer, `data`.webActive)
    writer.name("DocumentContent")
    this.nullableStringAdapter.toJson(writer, `data`.documentContent)
    writer.endObject()
  }

  /**
   * The capacity is only an initial buffer size; the returned text does not depend on it.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetLegalEntitiesResult.PrincipalData")
      .append(')') }
}
