/*
 * Handles clicks on foreign server order rows for one SymeLiaFragment. A plain row click only
 * checks its arguments and does nothing more. An options click opens a bottom sheet of options
 * built by ViewFinder.buildOptions(true). A ForeignOrderOptionListener, bound to the same fragment
 * and the clicked order, handles the option the user picks.
 */
package app.symelia.ui;

import listeners.ItemClickListener;
import app.barcode.ViewFinder;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia.ForeignOrderOptionListener;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia.SymeLiaFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ForeignOrderOptionsListener implements ItemClickListener<GetServerOrdersV4Response> {
    public final SymeLiaFragment fragment;

    public ForeignOrderOptionsListener(SymeLiaFragment symeLiaFragment) {
        this.fragment = symeLiaFragment;
    }

    @Override
    public final void onItemClick(View view, GetServerOrdersV4Response obj) {
        GetServerOrdersV4Response getServerOrdersV4Response = obj;
        Intrinsics.checkNotNullParameter(view, "view");
        // Both checks throw on a null argument, and nothing else happens after them.
        Intrinsics.checkNotNullParameter(getServerOrdersV4Response, "item");
    }

    @Override
    public final void onOptionsClick(View view, GetServerOrdersV4Response obj) {
        GetServerOrdersV4Response getServerOrdersV4Response = obj;
        // Here only the view is checked, so the order reaches the option listener without a null
        // check.
        Intrinsics.checkNotNullParameter(view, "view");
        OptionsBottomSheetDialog newInstance = OptionsBottomSheetDialog.Companion.newInstance(ViewFinder.buildOptions(true));
        SymeLiaFragment symeLiaFragment = this.fragment;
        newInstance.setItemClickListener(new ForeignOrderOptionListener(symeLiaFragment, getServerOrdersV4Response));
        // The sheet is shown through the fragment's child fragment manager, with an empty tag.
        newInstance.show(symeLiaFragment.getChildFragmentManager(), "");
    }
}
