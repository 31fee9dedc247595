/*
 * Declares one Retrofit call that posts a document-type upload preview request and suspends until
 * the reply is decoded into a list of preview entries.
 */
package documents.preview

import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response.DocumentTypeUploadPreviewV4
import retrofit2.http.Body
import retrofit2.http.POST

interface DocumentTypePreviewApi {
    /**
     * The relative path is resolved against the Retrofit base URL, and a non-2xx status throws an
     * HttpException instead of returning a list.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetDocumentTypeUploadPreviewSOGV4")
    suspend fun getDocumentTypeUploadPreviewSOGV4(
        @Body request: GetDocumentTypeUploadPreviewV4
    ): List<DocumentTypeUploadPreviewV4>
}
