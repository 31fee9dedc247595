/*
 * Handles OperationResult values for the partner offer flow in SalesFragment, with behaviour split
 * by a mode chosen at construction. Each value first hides the content progress bar, then Success,
 * Error or Loading is handled, and any other result type only leaves the bar hidden. The non-zero
 * mode chains two steps: it stores the loaded details on the fragment and at once asks the branch
 * list view model for the selected offer's branches. The details stay on the fragment for
 * BranchDetailsObserver, which reads them back with getOfferDetails.
 */
package sales;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.binding.ScreenLayoutBinding;
import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.main.SalesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm.GetPartnerOfferBranchListViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferBranchList;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BranchListObserver implements Observer {

    public final int mode;
    public final SalesFragment fragment;

    // mode 0 shows the loaded offers; any other mode keeps the offer details and requests the branches
    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0:
                {
                    SalesFragment fragment = this.fragment;
                    OperationResult operation = (OperationResult) o;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ScreenLayoutBinding ui = fragment.ui;
                    if (ui == null) {
                        // A missing ui binding throws here instead of letting the hide call run on
                        // null.
                        Intrinsics.throwUninitializedPropertyAccessException("ui");
                    }

                    ViewExtensionsKt.hide((ProgressBar) ui.contentLayout);
                    if (operation instanceof OperationResult.Success) {
                        List offers = (List) ((OperationResult.Success) operation).value;
                        // Null or empty offers show the no-content message and keep whatever cards
                        // were cached before.
                        if (offers == null || offers.isEmpty()) {
                            fragment.showNoContentMessage();
                        } else {
                            // The cache is cleared first so that it holds exactly the latest
                            // offers, and showResponse receives the cache list rather than the raw
                            // result.
                            fragment.getCachedCards().clear();
                            fragment.getCachedCards().addAll(offers);
                            fragment.showResponse((List) fragment.getCachedCards());
                        }
                    } else if (operation instanceof OperationResult.Error) {
                        fragment.showError(((OperationResult.Error) operation).error);
                    } else if (operation instanceof OperationResult.Loading) {
                        fragment.showLoading();
                    }
                    return;
                }
            default:
                {
                    SalesFragment fragment = this.fragment;
                    OperationResult operation = (OperationResult) o;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ScreenLayoutBinding ui = fragment.ui;
                    if (ui == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ui");
                    }

                    ViewExtensionsKt.hide((ProgressBar) ui.contentLayout);
                    if (operation instanceof OperationResult.Success) {
                        // The details must be stored before the branch request goes out, because
                        // the branch step reads them back from the fragment.
                        fragment.setOfferDetails((List) ((OperationResult.Success) operation).value);
                        Long offerId = fragment.getSelectedId();
                        // A missing selected id falls back to 0, so with no selection the branches
                        // are requested for offer id 0 rather than skipped.
                        long id = offerId != null ? offerId.longValue() : 0L;
                        ScreenLayoutBinding currentUi = fragment.ui;
                        // The ui binding is read again instead of reusing the earlier value, and
                        // the same missing-binding rule applies.
                        if (currentUi == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ui");
                        }

                        // Progress is shown again right after being hidden, covering the wait for
                        // the branch list.
                        ViewExtensionsKt.show((ProgressBar) currentUi.contentLayout);
                        GetPartnerOfferBranchList request = new GetPartnerOfferBranchList(id);
                        fragment.getBranchListViewModel().getPartnerOfferBranchList(request);
                    } else if (operation instanceof OperationResult.Error) {
                        fragment.showError(((OperationResult.Error) operation).error);
                    } else if (operation instanceof OperationResult.Loading) {
                        fragment.showLoading();
                    }
                    return;
                }
        }
    }

    public BranchListObserver(SalesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
