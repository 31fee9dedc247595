/*
 * ViewModel whose resource type is UploadDocumentsV4Result, keeping the document upload preview
 * repository it is given. The constructor rejects a null repository or null dispatchers before
 * storing the repository.
 */
package app.upload;

import app.core2.AppDispatchers;
import app.documents.DocumentUploadPreviewRepository;
import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response.UploadDocumentsV4Result;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentUploadViewModel extends ResourceViewModel<UploadDocumentsV4Result> {
    public final DocumentUploadPreviewRepository repository;

    public DocumentUploadViewModel(DocumentUploadPreviewRepository repository, AppDispatchers dispatchers) {
        super();
        Intrinsics.checkNotNull(repository, "repository");
        Intrinsics.checkNotNull(dispatchers, "dispatchers");
        this.repository = repository;
    }

}
