/*
 * Turns LiveData results from the orders screen into UI reactions on an OrdersFragment, with one
 * class serving four streams chosen by the type given at construction. Errors on every stream go
 * to the fragment's showError. Type 0 chains two loads: a successful list is stored as the
 * fragment's currency codes, and only then are server orders requested. On deletion or sending
 * success, loading is hidden and a success sheet is shown. Only type 0 reacts to Loading.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders;

import androidx.lifecycle.Observer;

import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import java.util.List;

public final class OrdersObserver
    implements Observer {
   // Selects the handled result: 0 list load, 1 errors only, 2 order deletion, otherwise order sending
   public final int type;
   public final OrdersFragment fragment;

   @Override
   public final void onChanged(Object value) {
      switch (this.type) {
         case 0:
            {
               OperationResult result = (OperationResult) value;
               if (result instanceof OperationResult.Success) {
                  List list = (List) ((OperationResult.Success) result).value;
                  // A null list is ignored, so the currency codes stay unchanged and no server
                  // orders are requested.
                  if (list != null) {
                     this.fragment.currencyCodes = list;
                     // Server orders are requested only after the list is stored, so anything
                     // reading currencyCodes while they load sees the new list.
                     this.fragment.getOrdersViewModel().getServerOrders("RSD");
                  }
               } else if (result instanceof OperationResult.Error) {
                  this.fragment.showError(((OperationResult.Error) result).error);
               } else if (result instanceof OperationResult.Loading) {
                  this.fragment.showLoading();
               }
               return;
            }
         case 1:
            {
               OperationResult result = (OperationResult) value;
               // Success and Loading are ignored for this stream.
               if (result instanceof OperationResult.Error) {
                  this.fragment.showError(((OperationResult.Error) result).error);
               }
               return;
            }
         case 2:
            {
               OperationResult result = (OperationResult) value;
               if (result instanceof OperationResult.Success) {
                  // Loading is hidden first so it is not left showing behind the success message.
                  this.fragment.hideLoading();
                  BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(this.fragment.getLanguageApi().getString("General", "bottomSheetSuccess"),
                        this.fragment.getLanguageApi().getString("Orders", "deleteSuccess"), this.fragment.getLanguageApi().getString("General", "ok"), "img_izvrseno.png")
                        .show(this.fragment.getChildFragmentManager(), "");
               } else if (result instanceof OperationResult.Error) {
                  this.fragment.showError(((OperationResult.Error) result).error);
               }
               return;
            }
         default:
            {
               OperationResult result = (OperationResult) value;
               if (result instanceof OperationResult.Success) {
                  this.fragment.hideLoading();
                  // Unlike the delete sheet, the send sheet gets a SendServerOrderSuccessAction
                  // callback bound to the fragment.
                  BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(this.fragment.getLanguageApi().getString("General", "bottomSheetSuccess"),
                        this.fragment.getLanguageApi().getString("Orders", "sendSuccess"), this.fragment.getLanguageApi().getString("General", "ok"), "img_izvrseno.png",
                        new SendServerOrderSuccessAction(this.fragment)).show(this.fragment.getChildFragmentManager(), "");
               } else if (result instanceof OperationResult.Error) {
                  this.fragment.showError(((OperationResult.Error) result).error);
               }
               return;
            }
      }
   }

   public OrdersObserver(OrdersFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }
}
