/*
 * Responds to taps on an order row. The options action opens a bottom sheet of options, and an
 * OrderOptionListener bound to the orders fragment and to the tapped order handles the choice made
 * there; a plain item tap only checks its arguments.
 */
package app.orders;

import app.barcode.ViewFinder;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrderOptionListener;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog;

import listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class OrderOptionsClickListener implements ItemClickListener<GetServerOrdersV4Response> {
    public final OrdersFragment fragment;

    public OrderOptionsClickListener(OrdersFragment ordersFragment) {
        this.fragment = ordersFragment;
    }

    @Override
    public final void onOptionsClick(View view, GetServerOrdersV4Response obj) {
        GetServerOrdersV4Response getServerOrdersV4Response = obj;
        Intrinsics.checkNotNullParameter(view, "view");
        // The option entries come from ViewFinder.buildOptions(true), and each sheet gets its own
        // listener holding the tapped order, so every sheet acts on its own row.
        OptionsBottomSheetDialog newInstance = OptionsBottomSheetDialog.Companion.newInstance(ViewFinder.buildOptions(true));
        newInstance.setItemClickListener(new OrderOptionListener(this.fragment, getServerOrdersV4Response));
        newInstance.show(this.fragment.getChildFragmentManager(), "");
    }

    @Override
    public final void onItemClick(View view, GetServerOrdersV4Response obj) {
        GetServerOrdersV4Response getServerOrdersV4Response = obj;
        Intrinsics.checkNotNullParameter(view, "view");
        // Throws for a null view or item, but otherwise does nothing.
        Intrinsics.checkNotNullParameter(getServerOrdersV4Response, "item");
    }
}
