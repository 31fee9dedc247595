/*
 * Reacts to OperationResult values for MainActivity, with the handler picked by the type given at
 * construction. Type 0 reacts only to Success, telling the logout feature view model that the
 * navigation event is COMPLETED. Any other type, on Success, navigates to the dashboard. Unless a
 * login is pending, it then opens the activity's pending layout with its stored push message and
 * clears that pending state. Error and Loading results are ignored by both handlers.
 */
package app.main;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import appstatus.AppStatus;


import utils.DimensionUtils;

import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationActions;

import navigation2.NavigationOptions;

import app.core2.OperationResult;

public final class MainActivityEventObserver implements Observer {
    /**
     * 0 selects the first handler in onChanged; every other value selects the second.
     */
    public final int type;
    public final MainActivity activity;

    public MainActivityEventObserver(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = this.activity;
                OperationResult result = (OperationResult) obj;
                int i = MainActivity.initialLayoutIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (result instanceof OperationResult.Success) {
                    ((OTPViewModel) mainActivity.logoutFeatureViewModel.getValue()).updateAppStatus(AppStatus.NavigationEvent.COMPLETED);
                    return;
                } else if (!(result instanceof OperationResult.Error) && (result instanceof OperationResult.Loading)) {
                    return;
                } else {
                    return;
                }
            default:
                MainActivity host = this.activity;
                OperationResult pendingResult = (OperationResult) obj;
                int index = MainActivity.initialLayoutIndex;
                Intrinsics.checkNotNullParameter(host, "this$0");
                if (pendingResult instanceof OperationResult.Success) {
                    Void value = (Void) ((OperationResult.Success) pendingResult).value;
                    host.getNavigationViewModel().navigateToDashboard();
                    // While loginPending is set, only the dashboard navigation happens, and
                    // pendingLayoutId, pushMessage and the intent extra are left in place.
                    if (!host.loginPending) {
                        NavigationViewModel navigationViewModel = host.getNavigationViewModel();
                        int pendingLayoutId = host.pendingLayoutId;
                        NavigationOptions options = DimensionUtils.createNavigationOptions(0, 3);
                        // The stored push message reaches the destination as the pushMessageData
                        // argument.
                        options.arguments = BundleKt.bundleOf(new Pair[]{new Pair<>("pushMessageData", host.pushMessage)});
                        NavigationActions.navigate(pendingLayoutId, options, navigationViewModel);
                        // Cleared only after navigate has been given the message, and
                        // pendingLayoutId is reset to -1 along with it.
                        host.pushMessage = null;
                        host.getIntent().removeExtra("pushMessage");
                        host.pendingLayoutId = -1;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
