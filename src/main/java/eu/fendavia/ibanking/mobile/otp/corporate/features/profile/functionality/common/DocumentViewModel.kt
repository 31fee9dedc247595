/*
 * Runs two profile document requests, an upload preview and a document upload, on the view model's
 * coroutine scope and reports each through its own LiveData. Each call first posts Loading and
 * waits for the repository. It then posts Success with the resource's data, or Error with its
 * error. If a failed resource has a null error, nothing further is posted and observers keep
 * seeing Loading.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.common

import androidx.lifecycle.MutableLiveData
import app.core2.AppDispatchers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.OperationResult
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.UploadDocumentsV4
import kotlinx.coroutines.launch
import profile2.ProfileRepository

open class DocumentViewModel(
    private val repository: ProfileRepository,
    private val dispatchers: AppDispatchers
) : ViewModel() {
    /**
     * Only uploadDocumentsV4 writes here. Preview results go to documentUploads instead.
     */
    val uploadStatus = MutableLiveData<OperationResult<Any?>>()
    val documentUploads = MutableLiveData<OperationResult<Any?>>()

    fun getDocumentTypeUploadPreviewV4(request: GetDocumentTypeUploadPreviewV4) {
        // The values are assigned directly with .value, which LiveData allows only on the main
        // thread, so the launch dispatcher must run there.
        viewModelScope.launch(dispatchers.mainDispatcher) {
            documentUploads.value = OperationResult.Loading
            val resource: DataResource<*> = repository.getDocumentUploadPreview(request)
            if (resource.isSuccess()) {
                documentUploads.value = OperationResult.Success(resource.data)
            } else {
                val error = resource.error
                // A null error is skipped rather than wrapped, so the LiveData is left at Loading.
                error?.let {
                    documentUploads.value = OperationResult.Error(it)
                }
            }
        }
    }


    fun uploadDocumentsV4(request: UploadDocumentsV4) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            uploadStatus.value = OperationResult.Loading

            val resource: DataResource<*> = repository.uploadDocuments(request)
            if (resource.isSuccess()) {
                uploadStatus.value = OperationResult.Success(resource.data)
            } else {
                val error = resource.error
                error?.let {
                    uploadStatus.value = OperationResult.Error(it)
                }
            }
        }
    }


}
