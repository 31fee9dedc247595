/*
 * A single document record from a document-upload response. Each property is nullable and reads
 * the JSON key named in its @Json annotation, so a key that is absent or null leaves the property
 * null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi loads DocumentTypeUploadPreviewV4JsonAdapter from this
 * package by name instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class DocumentTypeUploadPreviewV4(
    @Json(name = "ClientFileName")
    val clientFileName: Any?,
    @Json(name = "DocumentContent")
    val documentContent: String?,
    @Json(name = "FileDefinitionID")
    val fileDefinitionID: Int?,
    @Json(name = "FileSize")
    val fileSize: Int?,
    @Json(name = "FolderPath")
    val folderPath: Any?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "fwOrderID")
    val fwOrderID: Any?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "ID")
    val iD: Int?,
    @Json(name = "Name")
    val name: String?,
    @Json(name = "ReceiveDate")
    val receiveDate: String?,
    @Json(name = "ServerFileName")
    val serverFileName: Any?,
    @Json(name = "State")
    val state: String?,
    @Json(name = "Status")
    val status: String?,
    @Json(name = "UserID")
    val userID: Int?
)
