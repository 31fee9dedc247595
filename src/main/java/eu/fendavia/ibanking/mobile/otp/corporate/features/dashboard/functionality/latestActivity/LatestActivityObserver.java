package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import navigation.FragmentNavigation;

import java.util.List;

/**
 * kind 0 observes card turnover and any other value observes transactional account turnover. Both
 * render one of three states: empty, error or loading.
 */
public final class LatestActivityObserver implements Observer {
    public final int kind;
    public final LatestActivityFragment fragment;

    public LatestActivityObserver(LatestActivityFragment latestActivityFragment, int kind) {
        this.kind = kind;
        this.fragment = latestActivityFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Starts as "empty" and is cleared only for a non-null, non-empty list, so null and []
        // both show the empty state.
        int emptyFlag = 1;
        switch (this.kind) {
            case 0:
                LatestActivityFragment latestActivityFragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                int defaultValue = LatestActivityFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(latestActivityFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List list = (List) ((OperationResult.Success) operationResult).value;
                    if ((list != null && !list.isEmpty()) == true) {
                        emptyFlag = 0;
                    }
                    if (emptyFlag != 0) {
                        latestActivityFragment.showEmpty();
                        return;
                    } else {
                        // The non-empty list is rendered in a coroutine in the fragment's scope.
                        LatestActivityCardTurnoverSuccessKt.onGetCardTurnoverSuccess(latestActivityFragment, list);
                        return;
                    }
                } else if (operationResult instanceof OperationResult.Error) {
                    latestActivityFragment.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    latestActivityFragment.showLoading();
                    return;
                } else {
                    // Any other result type leaves the current view as it is.
                    return;
                }
            default:
                LatestActivityFragment latestActivityFragment2 = this.fragment;
                OperationResult operationResult2 = (OperationResult) obj;
                int defaultValue2 = LatestActivityFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(latestActivityFragment2, "this$0");
                if (operationResult2 instanceof OperationResult.Success) {
                    List list2 = (List) ((OperationResult.Success) operationResult2).value;
                    if ((list2 != null && !list2.isEmpty()) == true) {
                        emptyFlag = 0;
                    }
                    if (emptyFlag != 0) {
                        latestActivityFragment2.showEmpty();
                        return;
                    } else {
                        LatestActivityTransactionalAccountTurnoverSuccessKt.onGetTransactionalAccountTurnoverSuccess(latestActivityFragment2, list2);
                        return;
                    }
                } else if (operationResult2 instanceof OperationResult.Error) {
                    latestActivityFragment2.showError(((OperationResult.Error) operationResult2).error);
                    return;
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    latestActivityFragment2.showLoading();
                    return;
                } else {
                    return;
                }
        }
    }
}
