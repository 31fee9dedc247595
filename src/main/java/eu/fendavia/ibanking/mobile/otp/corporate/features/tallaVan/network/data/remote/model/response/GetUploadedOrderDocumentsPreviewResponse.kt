/*
 * Moshi model describing an uploaded order document preview; sizes, dates and IDs all arrive as
 * nullable strings, so no parsing happens here.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Explicit key names map the capitalised JSON fields onto camel-case properties.
 */
@JsonClass(generateAdapter = true)
data class GetUploadedOrderDocumentsPreviewResponse(

	@Json(name = "ClientFileName")
	val clientFileName: String?,

	@Json(name = "ReceiveDate")
	val receiveDate: String?,

	@Json(name = "FileSize")
	val fileSize: String?,

	@Json(name = "OrderReference")
	val orderReference: String?,

	@Json(name = "DocumentID")
	val documentId: String?
)
