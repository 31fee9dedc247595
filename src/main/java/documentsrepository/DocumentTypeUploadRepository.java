/*
 * Serves document type upload previews by handing each request straight to DocumentTypePreviewApi,
 * with no caching or mapping.
 */
package documentsrepository;

import app.documents.api.DocumentTypeUploadPreviewSource;

import documents.preview.DocumentTypePreviewApi;

import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response.DocumentTypeUploadPreviewV4;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class DocumentTypeUploadRepository implements DocumentTypeUploadPreviewSource {
    /**
     * Set once in the constructor. Every preview call goes through this API.
     */
    public final DocumentTypePreviewApi service;

    public DocumentTypeUploadRepository(DocumentTypePreviewApi documentTypePreviewApi) {
        this.service = documentTypePreviewApi;
    }

    @Override // app.documents.api.DocumentTypeUploadPreviewSource
    public Object getDocumentTypeUploadPreview(GetDocumentTypeUploadPreviewV4 getDocumentTypeUploadPreviewV4, Continuation<? super List<DocumentTypeUploadPreviewV4>> continuation) {
        DocumentTypePreviewApi documentTypePreviewApi = this.service;
        return documentTypePreviewApi.getDocumentTypeUploadPreviewSOGV4(getDocumentTypeUploadPreviewV4, continuation);
    }
}
