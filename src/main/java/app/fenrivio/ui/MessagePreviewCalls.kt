package app.fenrivio.ui

import androidx.lifecycle.viewModelScope
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.AttachmentDownload
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadPreviewWithFilter
import kotlinx.coroutines.launch

// The preview's calls: the thread's posts go to the view model's results, a downloaded attachment to
// its attachments (each: loading, then the data or the error).

fun MessagePreviewViewModel.threadPreviewWithFilter(request: ThreadPreviewWithFilter) {
    viewModelScope.launch(dispatchers.mainDispatcher) {
        postLoading()
        postResource(repository.getThreadPreview(request))
    }
}

fun MessagePreviewViewModel.attachmentDownload(request: AttachmentDownload) {
    viewModelScope.launch(dispatchers.mainDispatcher) {
        attachments.postValue(OperationResult.Loading)
        val resource = repository.downloadAttachment(request)
        val error = resource.error
        attachments.postValue(if (resource.isSuccess() || error == null) OperationResult.Success(resource.data) else OperationResult.Error(error))
    }
}
