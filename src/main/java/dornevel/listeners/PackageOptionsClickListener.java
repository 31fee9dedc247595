/*
 * Handles taps on package list items. A plain item tap does nothing beyond null checks. An options
 * tap opens a bottom sheet and attaches a PackageOptionListener bound to the packages fragment and
 * the tapped package to handle the chosen option.
 */
package dornevel.listeners;

import app.barcode.ViewFinder;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackageOptionListener;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import listeners.ItemClickListener;

public final class PackageOptionsClickListener implements ItemClickListener<GetOrderPackagesV4Response> {
    public final PackagesFragment fragment;

    public PackageOptionsClickListener(PackagesFragment packagesFragment) {
        this.fragment = packagesFragment;
    }

    @Override // adapter.ItemClickListener
    public final void onItemClick(View view, GetOrderPackagesV4Response item) {
        // Only validates its arguments; tapping the item body has no other effect.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
    }

    @Override // adapter.ItemClickListener
    public final void onOptionsClick(View view, GetOrderPackagesV4Response item) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The sheet's option list comes from ViewFinder.newList(false). The sheet is shown on the
        // fragment's child fragment manager, so it is tied to that fragment's lifecycle.
        OptionsBottomSheetDialog optionsBottomSheetDialog = OptionsBottomSheetDialog.Companion.newInstance(ViewFinder.newList(false));
        PackagesFragment fragment = this.fragment;
        optionsBottomSheetDialog.setItemClickListener(new PackageOptionListener(fragment, item));
        optionsBottomSheetDialog.show(fragment.getChildFragmentManager(), "");
    }
}
