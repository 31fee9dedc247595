/*
 * Handles clicks for InsurancesListFragment in one of two ways, chosen by kind. kind 0 navigates
 * to otherMenu, the same target the back callback uses. Any other kind opens
 * insurancesEndowmentFragment and passes the fragment's endowment data in a bundle.
 */
package app.insurances.ui;

import android.view.View;

import androidx.core.os.BundleKt;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.list.InsurancesListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailEndowmentSOG;

import utils.DimensionUtils;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;


public final class InsurancesClickHandler implements View.OnClickListener {
    /**
     * 0 selects the otherMenu navigation. Every other value, not only 1, selects the endowment
     * screen.
     */
    public final int kind;
    public final InsurancesListFragment fragment;

    public InsurancesClickHandler(InsurancesListFragment insurancesListFragment, int kind) {
        this.kind = kind;
        this.fragment = insurancesListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InsurancesListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DimensionUtils.navigateTo(fragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6);
                return;
            default:
                InsurancesListFragment listFragment = this.fragment;
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                Pair[] pairArr = new Pair[1];
                RetailEndowmentSOG endowmentSog = listFragment.getEndowmentSog();
                // The bundle key "retailEndowmentSOG" carries the value read at click time, which
                // is null if getEndowmentSog returns null. The receiving screen must read the same
                // key.
                pairArr[0] = new Pair("retailEndowmentSOG", endowmentSog);
                DimensionUtils.navigateTo(listFragment, R.id.insurancesEndowmentFragment, BundleKt.bundleOf(pairArr), null, R.id.insurancesEndowmentFragment, true, 4);
                return;
        }
    }
}
