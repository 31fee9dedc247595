/*
 * Passes a tapped account from an IPS account selection bottom sheet's list back to that sheet. An
 * item tap clears the sheet's onDismissCallback, gives the item to its onAccountSelected callback
 * and dismisses the sheet, while the options tap only checks its view.
 */
package app.ips3;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.accountSelection.EvneTorAccountSelectionBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSAccountSelectionData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import listeners.ItemClickListener;

public final class IpsAccountSelectionListener implements ItemClickListener {
    public final EvneTorAccountSelectionBottomSheet sheet;

    @Override
    public final void onOptionsClick(View view, Object item) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public IpsAccountSelectionListener(EvneTorAccountSelectionBottomSheet evneTorAccountSelectionBottomSheet) {
        this.sheet = evneTorAccountSelectionBottomSheet;
    }

    @Override
    public final void onItemClick(View view, Object item) {
        // The cast runs before the null checks, so an item of another type fails with
        // ClassCastException.
        IPSAccountSelectionData account = (IPSAccountSelectionData) item;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(account, "item");
        EvneTorAccountSelectionBottomSheet evneTorAccountSelectionBottomSheet = this.sheet;
        // Cleared first so that callback is no longer set on the sheet when dismiss() runs below.
        evneTorAccountSelectionBottomSheet.onDismissCallback = null;
        Function1 onAccountSelected = evneTorAccountSelectionBottomSheet.onAccountSelected;
        if (onAccountSelected != null) {
            onAccountSelected.invoke(account);
            evneTorAccountSelectionBottomSheet.dismiss();
            return;
        }
        // Reached only when onAccountSelected is null. This call always throws, so the sheet is
        // not dismissed and the following throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("accountSelected");
        throw null;
    }
}
