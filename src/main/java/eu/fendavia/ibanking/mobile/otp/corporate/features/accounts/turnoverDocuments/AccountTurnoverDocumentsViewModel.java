/*
 * Fetches account turnover documents in two formats, PDF and XML, each through its own load method
 * and result holder. Each load method checks the account and product ids, then hands a suspending
 * block to AmountFormatter.launch in the view model's scope. The block calls a per-format helper
 * with this view model. The two holders start empty and nothing in this class writes them, so
 * results reach them only through the helpers that receive the view model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.turnoverDocuments;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.ViewModel;


import java.util.List;

import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import accounts3.AccountsRemoteSource;

import kotlin.jvm.internal.Intrinsics;

public final class AccountTurnoverDocumentsViewModel extends ViewModel {
   public final AccountsRemoteSource repository;
   /**
    * Created empty in the constructor. PDF and XML each have their own holder, so an observer can
    * subscribe to one format alone.
    */
   public final SingleEventLiveData<OperationResult<List<String>>> pdfResult;
   public final SingleEventLiveData<OperationResult<List<String>>> xmlResult;

   public AccountTurnoverDocumentsViewModel(AccountsRemoteSource repository, AppDispatchers dispatchers) {
      super();
      Intrinsics.checkNotNullParameter(repository, "repository");
      Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
      this.repository = repository;
      this.pdfResult = new SingleEventLiveData<>();
      this.xmlResult = new SingleEventLiveData<>();
   }

   /**
    * Only the account and product ids are required. The date bounds may be null; a null bound is
    * sent as an empty string.
    */
   public final void loadPdfTurnover(String accountNumber, String productCoreId, String dateTimeFrom, String dateTimeTo) {
      Intrinsics.checkNotNullParameter(accountNumber, "accountNumber");
      Intrinsics.checkNotNullParameter(productCoreId, "productCoreId");
      // The helper takes the two dates before productCoreId, unlike this method's parameter order.
      // Swapping them while editing would send a date where the product id belongs.
      AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2) (scope, continuation) -> AccountTurnoverDocumentsViewModelGetPdfTurnover1Kt.getPdfTurnover(this, accountNumber, dateTimeFrom, dateTimeTo, productCoreId, (Continuation) continuation), 3);
   }

   public final void loadXmlTurnover(String accountNumber, String productCoreId, String dateTimeFrom, String dateTimeTo) {
      Intrinsics.checkNotNullParameter(accountNumber, "accountNumber");
      Intrinsics.checkNotNullParameter(productCoreId, "productCoreId");
      // Mirrors loadPdfTurnover, with the same reordering of arguments, but calls the XML helper.
      AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2) (scope, continuation) -> AccountTurnoverDocumentsViewModelGetXmlTurnover1Kt.getXmlTurnover(this, accountNumber, dateTimeFrom, dateTimeTo, productCoreId, (Continuation) continuation), 3);
   }
}
