/*
 * Serves MainActivity in two roles. As the bottom bar's item listener, it maps the tapped menu
 * item to a destination and navigates there with options built for the main nav graph. As an
 * observer of Boolean values, true schedules a logout on the activity's main handler and false
 * cancels the one recorded in lifecycleListener.
 */
package app.main;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.google.android.material.navigation.NavigationBarView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationActions;

import app.ui.style.StyleUtils;

public final class MainActivityNavigationListener implements Observer, NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public MainActivityNavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.initialLayoutIndex;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The result depends on both the item id and the navigation view model's navigationState.
        int destinationId = mainActivity.getNavigationMenu().findDestination(menuItem.getItemId(), mainActivity.getNavigationViewModel().navigationState);
        if (destinationId == -1) {
            // Returning false reports the selection as not handled, so NavigationBarView does not
            // mark the item selected.
            return false;
        }
        NavigationActions.navigate(destinationId, StyleUtils.navOptions(R.id.main_nav_graph), mainActivity.getNavigationViewModel());
        return true;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = MainActivity.initialLayoutIndex;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (bool.booleanValue()) {
            // Logout is scheduled after a 5 second delay.
            if (mainActivity.lifecycleListener != null) {
                // A logout already waiting is removed first, so repeated true values restart the
                // delay instead of queuing several logouts.
                mainActivity.mainHandler.removeCallbacks(mainActivity.lifecycleListener);
            }
            MainActivityLogoutRunnable mainActivityLogoutRunnable = new MainActivityLogoutRunnable(mainActivity);
            mainActivity.lifecycleListener = mainActivityLogoutRunnable;
            mainActivity.mainHandler.postDelayed(mainActivityLogoutRunnable, 5000L);
            return;
        }
        // The pending runnable is removed; the field is not cleared afterwards.
        MainActivityLogoutRunnable pendingLogout = mainActivity.lifecycleListener;
        if (pendingLogout != null) {
            mainActivity.mainHandler.removeCallbacks(pendingLogout);
        }
    }
}
