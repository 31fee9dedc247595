/*
 * Serves document-type upload previews by wrapping the data source call in a DataResolver that
 * runs on the injected dispatcher, then returning the resource that the built resolver yields. The
 * request is passed through unchanged, null included.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import app.documents.DocumentUploadPreviewRepository
import app.documents.api.DocumentTypeUploadPreviewSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response.DocumentTypeUploadPreviewV4
import kotlinx.coroutines.CoroutineDispatcher

class DocumentsRepositoryImpl(
    val dataSource: DocumentTypeUploadPreviewSource,
    val dispatcher: CoroutineDispatcher,
) : DocumentUploadPreviewRepository {

    override suspend fun getDocumentTypeUploadPreviewV4(request: GetDocumentTypeUploadPreviewV4?): DataResource<List<DocumentTypeUploadPreviewV4>> {
        // A new anonymous resolver is created on every call, so no resolver state carries over
        // between requests.
        return object : DataResolver<List<DocumentTypeUploadPreviewV4>>(dispatcher) {
            override suspend fun fetch() = dataSource.getDocumentTypeUploadPreview(request)
        }.build().getResource()
    }
}
