/*
 * Answers PIN entry and account item clicks without acting on them: the click handlers only check
 * their arguments, and every non-null PIN gets true.
 */
package app.screens;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView;

import listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class AccountItemListener implements PinView.OnPinEnteredListener, ItemClickListener {
    @Override
    public void onOptionsClick(View view, Object object) {
        // The cast throws ClassCastException for anything that is not an AccountBalanceItem;
        // unlike onItemClick, a null item passes here.
        AccountBalanceItem item = (AccountBalanceItem) object;
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onItemClick(View view, Object object) {
        AccountBalanceItem item = (AccountBalanceItem) object;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
    }

    @Override
    public boolean onPinEntered(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        return true;
    }
}
