/*
 * Reacts to each scroll change by posting a deferred action to the main looper, due 500 ms later.
 * The action targets either the accounts history fragment or the dashboard fragment, depending on
 * kind.
 */
package app.clicks2;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.d1_2;

import app.callbacks.DeferredActionRunner;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.DashboardFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

public final class ScrollRestoreListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final BaseFragment fragment;

    public ScrollRestoreListener(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onScrollChanged() {
        // Kind 0 casts the fragment to AccountsHistoryFragment, and every other value casts it to
        // DashboardFragment. If the fragment does not match its kind, the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                AccountsHistoryFragment accountsHistoryFragment = (AccountsHistoryFragment) this.fragment;
                // Each scroll event creates a new Handler and posts its own runnable, and nothing
                // removes earlier posts. A burst of ten scroll events therefore queues ten runs.
                new Handler(Looper.getMainLooper()).postDelayed(new d1_2(13, accountsHistoryFragment), 500L);
                return;
            }
            default: {
                DashboardFragment dashboardFragment = (DashboardFragment) this.fragment;
                new Handler(Looper.getMainLooper()).postDelayed(new DeferredActionRunner(17, dashboardFragment), 500L);
                return;
            }
        }
    }
}
