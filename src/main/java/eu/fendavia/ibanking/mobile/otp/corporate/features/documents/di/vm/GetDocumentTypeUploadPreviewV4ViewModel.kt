/*
 * Fetches document type upload previews through the repository in the view model's scope on the
 * main dispatcher, then hands the returned resource to postResource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.di.vm

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.documents.DocumentUploadPreviewRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response.DocumentTypeUploadPreviewV4
import kotlinx.coroutines.launch

class GetDocumentTypeUploadPreviewV4ViewModel(
    val repository: DocumentUploadPreviewRepository, val dispatchers: AppDispatchers
) : ResourceViewModel<List<DocumentTypeUploadPreviewV4>>() {
    fun getDocumentTypeUploadPreviewV4(request: GetDocumentTypeUploadPreviewV4) {
        // Each call stores its new Job in job, replacing the reference from any earlier call.
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            val resource = repository.getDocumentTypeUploadPreviewV4(request)
            // The resource is posted exactly as the repository returned it.
            postResource(resource)
        }

    }

}
