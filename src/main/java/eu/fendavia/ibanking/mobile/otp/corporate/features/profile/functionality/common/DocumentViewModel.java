/*
 * Exposes two single-event live data holders, one for a document type upload preview result (a
 * list of DocumentUpload entries) and one for a document upload result, each wrapped in an
 * OperationResult. Each public method returns at once after handing AmountFormatter.launch the
 * view model's scope, the main dispatcher and a block that captures this view model and the
 * request. The repository and dispatchers are public fields that those blocks can reach.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.common;

import androidx.lifecycle.ViewModelKt;
import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;
import app.viewmodel.ResourceViewModel;


import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.UploadDocumentsV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.DocumentUpload;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.UploadDocumentsV4Result;

import profile2.ProfileRepository;

import java.util.List;

public final class DocumentViewModel extends ResourceViewModel {
   public final ProfileRepository repository;
   public final AppDispatchers dispatchers;
   public final SingleEventLiveData<OperationResult<List<DocumentUpload>>> documentTypeUploadPreviewResult;
   public final SingleEventLiveData<OperationResult<UploadDocumentsV4Result>> uploadDocumentsResult;

   public DocumentViewModel(ProfileRepository repository, AppDispatchers dispatchers) {
      super();
      this.repository = repository;
      this.dispatchers = dispatchers;
      // Both holders are created empty here, so observers see nothing until a value is posted to
      // them.
      this.documentTypeUploadPreviewResult = new SingleEventLiveData<>();
      this.uploadDocumentsResult = new SingleEventLiveData<>();
   }

   public final void getDocumentTypeUploadPreviewV4(GetDocumentTypeUploadPreviewV4 request) {
      // Running in the view model scope ties the work to this view model's lifetime, so clearing
      // the view model cancels it.
      AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, new DocumentViewModel$getDocumentTypeUploadPreviewV4$1(this, request, null), 2);
   }

   public final void uploadDocumentsV4(UploadDocumentsV4 request) {
      AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, new DocumentViewModel$uploadDocumentsV4$1(this, request, null), 2);
   }
}
