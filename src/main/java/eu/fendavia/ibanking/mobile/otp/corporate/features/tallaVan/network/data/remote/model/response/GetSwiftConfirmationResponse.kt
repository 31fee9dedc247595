/*
 * Moshi model of a SWIFT confirmation response; every field is nullable, so keys missing from the
 * JSON simply become null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Declares JSON keys explicitly because their capitalisation and prefixes differ from the Kotlin
 * property names.
 */
@JsonClass(generateAdapter = true)
data class GetSwiftConfirmationResponse(

	@Json(name = "fwNamespace")
	val fwNamespace: String?,

	@Json(name = "DocumentExtension")
	val documentExtension: String?,

	@Json(name = "DocumentContent")
	val documentContent: String?,

	@Json(name = "ID")
	val id: Int?,

	@Json(name = "fwStatus")
	val fwStatus: Int?
)
