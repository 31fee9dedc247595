/*
 * Handles OperationResult values for SalesFragment, with behaviour split by a mode chosen at
 * construction. Every value first hides the progress bar; Success, Error and Loading are then
 * handled, and any other result type only leaves the bar hidden. In the non-zero mode the offer
 * details come from the fragment, where BranchListObserver stores them through setOfferDetails
 * before it asks for the branch list.
 */
package sales;

import android.widget.ProgressBar;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import app.binding.ScreenLayoutBinding;
import app.core2.OperationResult;
import utils.DimensionUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.main.SalesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class BranchDetailsObserver implements Observer {

    public final int mode;
    public final SalesFragment fragment;

    // mode 0 shows the pending items; any other mode opens the details screen with the loaded branches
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
                        Intrinsics.throwUninitializedPropertyAccessException("ui");
                    }

                    ViewExtensionsKt.hide((ProgressBar) ui.contentLayout);
                    if (operation instanceof OperationResult.Success) {
                        List items = (List) ((OperationResult.Success) operation).value;
                        // A null or empty success counts as no content and leaves the cached
                        // settings untouched.
                        if (items == null || items.isEmpty()) {
                            fragment.showNoContentMessage();
                        } else {
                            // Clearing before addAll replaces the cache instead of appending to
                            // it, so a repeated success with three items leaves three items, not
                            // six.
                            fragment.getCachedSettings().clear();
                            fragment.getCachedSettings().addAll(items);
                            fragment.showResponse((List) fragment.getCachedSettings());
                        }
                    } else if (operation instanceof OperationResult.Error) {
                        fragment.showError(((OperationResult.Error) operation).error);
                    } else if (operation instanceof OperationResult.Loading) {
                        // Loading shows progress again through the fragment after the bar was
                        // hidden above.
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
                        List branches = (List) ((OperationResult.Success) operation).value;
                        // Unlike mode 0, a null or empty branch list still navigates, and the
                        // details screen receives it as it is.
                        Pair[] pairs = new Pair[2];
                        List details = fragment.getOfferDetails();
                        pairs[0] = new Pair<>("details", details);
                        pairs[1] = new Pair<>("branches", branches);
                        // The details screen must read the bundle keys details and branches under
                        // exactly these names.
                        DimensionUtils.navigate(fragment, R.id.detailsFragment, BundleKt.bundleOf(pairs), null, R.id.detailsFragment, true, 4);
                    } else if (operation instanceof OperationResult.Error) {
                        fragment.showError(((OperationResult.Error) operation).error);
                    } else if (operation instanceof OperationResult.Loading) {
                        fragment.showLoading();
                    }
                    return;
                }
        }
    }

    /**
     * Any mode other than 0 selects the navigation branch.
     */
    public BranchDetailsObserver(SalesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
