/*
 * Lets the latest-activity fragment watch two turnover results with one class: kind 0 handles card
 * turnovers and every other kind handles transactional account turnovers. Both branches map
 * results alike. A Success with items goes to the matching success function, and a Success with a
 * null or empty list shows the empty state. An Error shows the error, Loading shows the loader,
 * and other result types are ignored.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import navigation.FragmentNavigation;

import java.util.List;

public final class LatestActivityObserver implements Observer {
    public final int kind;
    public final LatestActivityFragment fragment;

    public LatestActivityObserver(LatestActivityFragment latestActivityFragment, int kind) {
        this.kind = kind;
        this.fragment = latestActivityFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Starts at 1, meaning show empty, and is cleared only for a list with at least one item;
        // both branches share it because one call runs only one branch.
        int emptyFlag = 1;
        switch (this.kind) {
            case 0:
                LatestActivityFragment latestActivityFragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(latestActivityFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List cardTurnovers = (List) ((OperationResult.Success) operationResult).value;
                    // Example: null or an empty list keeps the flag at 1 and shows the empty
                    // state, while a list of two turnovers sets it to 0.
                    if ((cardTurnovers != null && !cardTurnovers.isEmpty()) == true) {
                        emptyFlag = 0;
                    }
                    if (emptyFlag != 0) {
                        latestActivityFragment.showEmpty();
                        return;
                    } else {
                        // Reached only with a non-null, non-empty list, so the success function
                        // never receives an empty one from here.
                        LatestActivityCardTurnoverSuccessKt.onGetCardTurnoverSuccess(latestActivityFragment, cardTurnovers);
                        return;
                    }
                } else if (operationResult instanceof OperationResult.Error) {
                    // The error object is passed on unchanged for the fragment to present.
                    latestActivityFragment.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    latestActivityFragment.showLoading();
                    return;
                } else {
                    return;
                }
            // Every kind other than 0, not only one specific value, takes this branch.
            default:
                LatestActivityFragment activityFragment = this.fragment;
                OperationResult accountTurnoverResult = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(activityFragment, "this$0");
                if (accountTurnoverResult instanceof OperationResult.Success) {
                    List accountTurnovers = (List) ((OperationResult.Success) accountTurnoverResult).value;
                    if ((accountTurnovers != null && !accountTurnovers.isEmpty()) == true) {
                        emptyFlag = 0;
                    }
                    if (emptyFlag != 0) {
                        activityFragment.showEmpty();
                        return;
                    } else {
                        LatestActivityTransactionalAccountTurnoverSuccessKt.onGetTransactionalAccountTurnoverSuccess(activityFragment, accountTurnovers);
                        return;
                    }
                } else if (accountTurnoverResult instanceof OperationResult.Error) {
                    activityFragment.showError(((OperationResult.Error) accountTurnoverResult).error);
                    return;
                } else if (accountTurnoverResult instanceof OperationResult.Loading) {
                    activityFragment.showLoading();
                    return;
                } else {
                    return;
                }
        }
    }
}
