/*
 * Carries out the action a user picks from the option menu of one server order, given as an option
 * ID string. Each instance is bound to an OrdersFragment and to the GetServerOrdersV4Response of
 * the chosen order. Most options show the fragment's loading state, then pass the order's ID,
 * version and type as strings to an OrdersViewModel method whose results are handled elsewhere.
 * Editing instead stores the order and asks for debit accounts, and deletion only opens a yes/no
 * sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders;

import app.dialog.StringCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveDebitAccountsSOGV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAuthorizedActiveDebitAccountsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

/**
 * Listener for order option selection
 */
public final class OrderOptionListener
    implements StringCallback {
   /**
    * Fragment that provides the loading state, view models, localized strings and child fragment
    * manager.
    */
   public final OrdersFragment fragment;
   /**
    * The order the options act on; its ID, version and type feed the view-model requests.
    */
   public final GetServerOrdersV4Response response;

   @Override
   public final void accept(String optionId) {
      // Fallback used when the order carries no type; the EditOrder branch passes the same literal
      // directly.
      String defaultOrderType = "RSD";
      switch (optionId) {
         case "EditOrder":
            // The order is stored on the fragment before the accounts request starts, since that
            // request receives only "RSD" and not the order itself.
            this.fragment.orderToEdit = this.response;
            this.fragment.showLoading();
            this.fragment.getDebitAccountsViewModel().getAuthorizedActiveDebitAccounts((new GetAuthorizedActiveDebitAccountsSOGV4("RSD")));
            break;
         case "CorrectDate":
            // Loading is shown before the ID and version checks. If either is null, no request is
            // sent and the loading state is left as it is.
            this.fragment.showLoading();
            Number number = this.response.getPaymentOrderID();
            if (number != null) {
               // Number.intValue truncates, so an ID held as 42.0 becomes 42 and then "42"; a
               // version of 3 becomes "3".
               int orderId = number.intValue();
               number = this.response.getOrderVersion();
               if (number != null) {
                  int version = number.intValue();
                  OrdersViewModel ordersViewModel = this.fragment.getOrdersViewModel();
                  String orderIdText = String.valueOf(orderId);
                  String versionText = String.valueOf(version);
                  String orderType = this.response.getOrderType();
                  if (orderType == null) {
                     orderType = defaultOrderType;
                  }

                  // CorrectDate and Copy both call downloadOrdersForCreating and differ only in
                  // this mode string: "UploadExistingServer" here, "UploadNewServer" for Copy.
                  ordersViewModel.downloadOrdersForCreating(orderIdText, versionText, "UploadExistingServer", orderType);
                  break;
               }
            }
            break;
         case "Send":
            this.fragment.showLoading();
            // Send, SignaturesList and Sign build the same three strings as CorrectDate and differ
            // only in the view-model method they call.
            number = this.response.getPaymentOrderID();
            if (number != null) {
               int orderId = number.intValue();
               number = this.response.getOrderVersion();
               if (number != null) {
                  int version = number.intValue();
                  OrdersViewModel ordersViewModel = this.fragment.getOrdersViewModel();
                  String orderIdText = String.valueOf(orderId);
                  String versionText = String.valueOf(version);
                  String orderType = this.response.getOrderType();
                  if (orderType == null) {
                     orderType = defaultOrderType;
                  }

                  ordersViewModel.sendServerOrder(orderIdText, versionText, orderType);
                  break;
               }
            }
            break;
         case "SignaturesList":
            this.fragment.showLoading();
            number = this.response.getPaymentOrderID();
            if (number != null) {
               int orderId = number.intValue();
               number = this.response.getOrderVersion();
               if (number != null) {
                  int version = number.intValue();
                  OrdersViewModel ordersViewModel = this.fragment.getOrdersViewModel();
                  String orderIdText = String.valueOf(orderId);
                  String versionText = String.valueOf(version);
                  String orderType = this.response.getOrderType();
                  if (orderType == null) {
                     orderType = defaultOrderType;
                  }

                  ordersViewModel.getOrderSignaturePreview(orderIdText, versionText, orderType);
                  break;
               }
            }
            break;
         case "Copy":
            this.fragment.showLoading();
            number = this.response.getPaymentOrderID();
            if (number != null) {
               int orderId = number.intValue();
               number = this.response.getOrderVersion();
               if (number != null) {
                  int version = number.intValue();
                  OrdersViewModel ordersViewModel = this.fragment.getOrdersViewModel();
                  String orderIdText = String.valueOf(orderId);
                  String versionText = String.valueOf(version);
                  String orderType = this.response.getOrderType();
                  if (orderType == null) {
                     orderType = defaultOrderType;
                  }

                  ordersViewModel.downloadOrdersForCreating(orderIdText, versionText, "UploadNewServer", orderType);
                  break;
               }
            }
            break;
         case "Sign":
            this.fragment.showLoading();
            number = this.response.getPaymentOrderID();
            if (number != null) {
               int orderId = number.intValue();
               number = this.response.getOrderVersion();
               if (number != null) {
                  int version = number.intValue();
                  OrdersViewModel ordersViewModel = this.fragment.getOrdersViewModel();
                  String orderIdText = String.valueOf(orderId);
                  String versionText = String.valueOf(version);
                  String orderType = this.response.getOrderType();
                  if (orderType == null) {
                     orderType = defaultOrderType;
                  }

                  // Unlike the other branches, this one has no inner break; control reaches the
                  // break that follows, with the same effect.
                  ordersViewModel.downloadOrdersForSigning(orderIdText, versionText, orderType);
               }
            }
            break;
         case "Delete":
            // Delete shows no loading and checks no ID. It asks for confirmation with an empty
            // title, and OnOrderOptionSelectedAction, built from the fragment and this order,
            // receives the answer.
            BottomSheetUtilsKt.createYesNoAlertBottomSheetDialog("", this.fragment.getLanguageApi().getString("Orders", "deleteOrderDialogMessage"), this.fragment.getLanguageApi().getString("General", "yes"), this.fragment.getLanguageApi().getString("General", "no"),
                  new OnOrderOptionSelectedAction(this.fragment, this.response), null).show(this.fragment.getChildFragmentManager(), "");
            break;
         // Any other option ID is ignored without showing loading.
         default:
            break;
      }

   }

   public OrderOptionListener(OrdersFragment fragment, GetServerOrdersV4Response response) {
      this.fragment = fragment;
      this.response = response;
   }
}
