/*
 * Declares a single suspending lookup that takes a GetDocumentTypeUploadPreviewV4 request and
 * delivers a DataResource-wrapped list of DocumentTypeUploadPreviewV4 entries.
 */
package app.documents;

import com.seldedex.holos.data.common.DataResource;

import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response.DocumentTypeUploadPreviewV4;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface DocumentUploadPreviewRepository {
    /**
     * A Java caller must check the returned Object for the coroutine-suspended marker before
     * treating it as the result.
     */
    Object getDocumentTypeUploadPreviewV4(GetDocumentTypeUploadPreviewV4 getDocumentTypeUploadPreviewV4, Continuation<? super DataResource<? extends List<DocumentTypeUploadPreviewV4>>> continuation);
}
