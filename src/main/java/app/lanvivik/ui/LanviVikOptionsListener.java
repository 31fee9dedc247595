/*
 * Handles item and options taps in the package list. A plain item tap only checks its arguments.
 * An options tap opens an options bottom sheet.
 */
package app.lanvivik.ui;

import app.barcode.ViewFinder;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik.LanviVikFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik.LanviVikOptionListener;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog;

import listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class LanviVikOptionsListener implements ItemClickListener<GetOrderPackagesV4Response> {
    public final LanviVikFragment fragment;

    public LanviVikOptionsListener(LanviVikFragment lanviVikFragment) {
        this.fragment = lanviVikFragment;
    }

    @Override
    public final void onItemClick(View view, GetOrderPackagesV4Response obj) {
        GetOrderPackagesV4Response orderPackage = obj;
        Intrinsics.checkNotNullParameter(view, "view");
        // After the null checks the method does nothing more, so tapping an item has no effect.
        Intrinsics.checkNotNullParameter(orderPackage, "item");
    }

    @Override
    public final void onOptionsClick(View view, GetOrderPackagesV4Response obj) {
        GetOrderPackagesV4Response orderPackage = obj;
        Intrinsics.checkNotNullParameter(view, "view");
        // The dialog's options come from the list that ViewFinder.newList(false) returns.
        OptionsBottomSheetDialog dialog = OptionsBottomSheetDialog.Companion.newInstance(ViewFinder.newList(false));
        LanviVikFragment lanviVikFragment = this.fragment;
        // The listener captures both the fragment and the tapped package, so the option chosen
        // later acts on that package.
        dialog.setItemClickListener(new LanviVikOptionListener(lanviVikFragment, orderPackage));
        // The dialog is attached to the fragment's child fragment manager under an empty tag.
        dialog.show(lanviVikFragment.getChildFragmentManager(), "");
    }
}
