/*
 * Holds one record as Moshi reads it from a response. Every field is a nullable String, so a JSON
 * number under a key such as CurrencyCodeNumeric is kept as its text, for example 978 becomes
 * "978".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Managed (

  @Json(name = "ID")
  val id: kotlin.String?,

  @Json(name = "fwType")
  val fwType: kotlin.String?,

  @Json(name = "fwNameSpace")
  val fwNameSpace: kotlin.String?,

  @Json(name = "fwStatus")
  val fwStatus: kotlin.String?,

  @Json(name = "LegalEntityID")
  val legalEntityId: kotlin.String?,

  @Json(name = "CompanyIdentityNumber")
  val companyIdentityNumber: kotlin.String?,

  @Json(name = "AccountID")
  val accountId: kotlin.String?,

  @Json(name = "AccountNumber")
  val accountNumber: kotlin.String?,

  @Json(name = "CurrencyCodeNumeric")
  val currencyCodeNumeric: kotlin.String?,

  @Json(name = "IsOwner")
  val isOwner: kotlin.String?,

  @Json(name = "PrincipalID")
  val principalId: kotlin.String?,

  @Json(name = "ProductCodeCore")
  val productCodeCore: kotlin.String?,

  @Json(name = "SubsystemProductID")
  val subsystemProductId: kotlin.String?,

  @Json(name = "AccountCustomName")
  val accountCustomName: kotlin.String?

)
