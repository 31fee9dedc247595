package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Data class for parsing a document upload response.
@JsonClass(generateAdapter = true) // This annotation is used for automatic JSON parsing by the Moshi library.
data class DocumentUpload(
    // Represents the JSON key "ClientFileName". This field can be of any type.
    @Json(name = "ClientFileName") val clientFileName: Any?,
    // Represents the JSON key "DocumentContent". Contains the content of the document as a String.
    @Json(name = "DocumentContent") val documentContent: String?,
    // Represents the JSON key "FileDefinitionID".
    @Json(name = "FileDefinitionID") val fileDefinitionID: Int?,
    // Represents the JSON key "FileSize".
    @Json(name = "FileSize") val fileSize: Int?,
    // Represents the JSON key "FolderPath". Can be of any type.
    @Json(name = "FolderPath") val folderPath: Any?,
    // Represents the JSON key "fwNamespace". Contains the namespace as a String.
    @Json(name = "fwNamespace") val fwNamespace: String?,
    // Represents the JSON key "fwOrderID". Can be of any type.
    @Json(name = "fwOrderID") val fwOrderID: Any?,
    // Represents the JSON key "fwStatus".
    @Json(name = "fwStatus") val fwStatus: Int?,
    // Represents the JSON key "fwType". The type as a String.
    @Json(name = "fwType") val fwType: String?,
    // Represents the JSON key "ID".
    @Json(name = "ID") val iD: Int?,
    // Represents the JSON key "Name".
    @Json(name = "Name") val name: String?,
    // Represents the JSON key "ReceiveDate".
    @Json(name = "ReceiveDate") val receiveDate: String?,
    // Represents the JSON key "ServerFileName". Can be of any type.
    @Json(name = "ServerFileName") val serverFileName: Any?,
    // Represents the JSON key "State".
    @Json(name = "State") val state: String?,
    // Represents the JSON key "Status". The status as a String.
    @Json(name = "Status") val status: String?,
    // Represents the JSON key "UserID".
    @Json(name = "UserID") val userID: Int?)
