/*
 * Applies a currency chosen in the drop-down spinner to the saving-goal management fragment. It
 * writes the item's description into the fragment's selectedCurrency field and passes the same
 * description to setCurrency.
 */
package app.pfm.navigation2;

import android.annotation.SuppressLint;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem;

import kotlin.jvm.internal.Intrinsics;

public final class SavingGoalSpinnerListener implements OutlineDropDownSpinnerSelectedListener {
    public final ManageSavingGoalFragment fragment;

    public SavingGoalSpinnerListener(ManageSavingGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override // eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
    @SuppressLint({"SetTextI18n"})
    public final void onSelected(OutlineDropDownSpinnerItem item) {
        // Throws NullPointerException for a null item before the fragment is touched.
        Intrinsics.checkNotNullParameter(item, "item");
        ManageSavingGoalFragment manageSavingGoalFragment = this.fragment;
        // The field is written before setCurrency runs, so anything setCurrency reads from it
        // already holds the new selection.
        manageSavingGoalFragment.selectedCurrency = item.getDescription();
        manageSavingGoalFragment.setCurrency(item.getDescription());
    }
}
