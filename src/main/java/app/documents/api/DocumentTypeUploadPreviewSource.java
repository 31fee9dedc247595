/*
 * Declares a single coroutine-style lookup that, given a request, completes through its
 * Continuation with a list of document type upload previews.
 */
package app.documents.api;

import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response.DocumentTypeUploadPreviewV4;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface DocumentTypeUploadPreviewSource {
    Object getDocumentTypeUploadPreview(GetDocumentTypeUploadPreviewV4 getDocumentTypeUploadPreviewV4, Continuation<? super List<DocumentTypeUploadPreviewV4>> continuation);
}
