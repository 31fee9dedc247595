/*
 * Handles two LiveData results for one templates list fragment, and the constructor's mode decides
 * which. Mode 0 handles the result of deleting a template: it drives a progress indicator and
 * dialogs, and after a successful delete it asks the fragment to load the templates again. Any
 * other mode handles the loaded template list and moves the base fragment between its loading,
 * empty, error and content states.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list;

import app.barcode.ViewFinder;

import androidx.lifecycle.Observer;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

import app.network.NetworkError;
import app.core2.OperationResult;
import dialogs.DialogHelper;

import java.util.List;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TemplatesListObserver implements Observer {
    public final TemplatesListFragment fragment;

    public TemplatesListObserver(TemplatesListFragment templatesListFragment, int mode) {
        this.mode = mode;
        this.fragment = templatesListFragment;
    }

    public final int mode;

    @Override
    public final void onChanged(Object obj) {
        // Any mode other than 0 is treated as the template list result.
        switch (this.mode) {
            case 0:
                TemplatesListFragment templatesListFragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(templatesListFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    templatesListFragment.hideProgress();
                    // After a successful delete, the list is reloaded from the source, so the
                    // removed template is gone from the screen. The fragment does not edit its own
                    // copy.
                    templatesListFragment.loadTemplates();
                    DialogHelper.showInfo(templatesListFragment, templatesListFragment.getLanguageApi().getText("General", "bottomSheetSuccess"), templatesListFragment.getLanguageApi().getText("Beneficiaries", "beneficiaryHasBeenDeleted"), templatesListFragment.getLanguageApi().getText("General", "ok"));
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    templatesListFragment.hideProgress();
                    String message = networkError.message;
                    // The alert needs a message. An error with a null message only hides the
                    // progress and shows no alert.
                    if (message != null) {
                        DialogHelper.showAlert(templatesListFragment, templatesListFragment.getLanguageApi().getText("General", "error"), message, templatesListFragment.getLanguageApi().getText("General", "ok"));
                    }
                } else if (operationResult instanceof OperationResult.Loading) {
                    templatesListFragment.showProgress();
                }
                break;
            default:
                BaseFragment baseFragment = this.fragment;
                OperationResult operationResult2 = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                if (operationResult2 instanceof OperationResult.Success) {
                    List templates = (List) ((OperationResult.Success) operationResult2).value;
                    // A null list and an empty list both lead to the empty state, so the content
                    // view never gets an empty list.
                    if (templates == null || templates.isEmpty()) {
                        baseFragment.showEmpty();
                    } else {
                        // The templates are sorted with the fragment's templateOrder comparator,
                        // and the sorted result is copied into a new list. The received list is
                        // not reordered in place.
                        List sortedTemplates = CollectionsKt.toList(CollectionsKt.sortedWith((List<UserOrderTemplate>) templates, TemplatesListFragment.templateOrder));
                        baseFragment.showContent(sortedTemplates);
                    }
                } else if (operationResult2 instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) operationResult2).error;
                    // A null error throws here, so the error state is only shown with a real
                    // error.
                    Intrinsics.checkNotNullParameter(error, "error");

                    baseFragment.showError(error);
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    baseFragment.showLoading();
                }
                break;
        }
    }

}
