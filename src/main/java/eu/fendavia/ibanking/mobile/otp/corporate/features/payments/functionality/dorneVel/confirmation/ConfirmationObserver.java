/*
 * Turns LiveData results from the confirmation flow into UI reactions on a
 * DorneVelConfirmationFragment. One class serves two streams. The type chosen at construction
 * decides whether each value is read as the outcome of QR signature generation or of uploading
 * signed orders. Every value must be an OperationResult: Success, Error and Loading are handled,
 * and any other subtype is ignored. Follow-up work goes back to the fragment through callback
 * objects bound to it, and the observer keeps no state beyond its type and fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import core.Coroutines;
import app.core2.OperationResult;

import app.network.NetworkError;


import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GenerateQRSignatureRequestResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadPaymentSignedOrdersV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

public final class ConfirmationObserver
    implements Observer {
   // Selects the handled result: 0 QR signature generation, otherwise signed orders upload
   public final int type;
   /**
    * Fragment that supplies the lifecycle scope, localized strings and child fragment manager, and
    * that every callback is bound to.
    */
   public final DorneVelConfirmationFragment fragment;

   @Override
   public final void onChanged(Object value) {
      // The Success payload is cast according to type, so an instance must observe only the stream
      // its type names; otherwise that cast throws ClassCastException.
      switch (this.type) {
         case 0:
            {
               OperationResult operationResult = (OperationResult) value;
               if (operationResult instanceof OperationResult.Success) {
                  GenerateQRSignatureRequestResponse generateQRSignatureRequestResponse = (GenerateQRSignatureRequestResponse) ((OperationResult.Success) operationResult).value;
                  // The success handling runs as a coroutine in the fragment's lifecycle scope, so
                  // it is cancelled if the fragment's lifecycle is destroyed before it finishes.
                  Coroutines.launch$default(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null,
                        new DorneVelConfirmationFragment$onGenerateQRSignatureSuccess$1(this.fragment, generateQRSignatureRequestResponse, null),
                        3);
               } else if (operationResult instanceof OperationResult.Error) {
                  NetworkError error = ((OperationResult.Error) operationResult).error;
                  // String.valueOf turns a null error message into the text "null" instead of
                  // failing, and the dismiss callback is bound to the fragment.
                  BottomSheetUtilsKt.createErrorAlertBottomSheetDialogWithCallbackDefaults$default(this.fragment.getLanguageApi().getString("General", "error"), String.valueOf(error.message),
                        this.fragment.getLanguageApi().getString("General", "ok"), "img_odbijen.png",
                        new DorneVelConfirmationFragment$onGenerateQRSignatureError$1(this.fragment), 16)
                        .show(this.fragment.getChildFragmentManager(), "");
               } else if (operationResult instanceof OperationResult.Loading) {
                  // Only the Loading state calls toggleViews here; Success and Error never call it
                  // in this observer.
                  this.fragment.toggleViews();
               }
               return;
            }
         default:
            {
               OperationResult operationResult = (OperationResult) value;
               if (operationResult instanceof OperationResult.Success) {
                  UploadPaymentSignedOrdersV4Response uploadResponse = (UploadPaymentSignedOrdersV4Response) ((OperationResult.Success) operationResult).value;
                  // Unlike the QR branch, upload success launches no coroutine and shows its
                  // success sheet at once. The follow-up is left to a callback bound to the
                  // fragment.
                  BottomSheetUtilsKt.createSuccessAlertBottomSheetDialogWithCallback(this.fragment.getLanguageApi().getString("General", "bottomSheetSuccess"),
                        this.fragment.getLanguageApi().getString("StandardPayment.Confirmation", "orderSignSuccessMessage"),
                        this.fragment.getLanguageApi().getString("General", "ok"),
                        new DorneVelConfirmationFragment$onUploadPaymentSignedOrdersSuccess$1(this.fragment))
                        .show(this.fragment.getChildFragmentManager(), "");
               } else if (operationResult instanceof OperationResult.Error) {
                  NetworkError error = ((OperationResult.Error) operationResult).error;
                  BottomSheetUtilsKt.createErrorAlertBottomSheetDialogWithCallbackDefaults$default(this.fragment.getLanguageApi().getString("General", "error"), String.valueOf(error.message),
                        this.fragment.getLanguageApi().getString("General", "ok"), "img_odbijen.png",
                        new DorneVelConfirmationFragment$onUploadPaymentSignedOrdersError$1(this.fragment), 16)
                        .show(this.fragment.getChildFragmentManager(), "");
               } else if (operationResult instanceof OperationResult.Loading) {
                  this.fragment.toggleViews();
               }
               return;
            }
      }
   }

   public ConfirmationObserver(DorneVelConfirmationFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }
}
