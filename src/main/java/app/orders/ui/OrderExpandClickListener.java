/*
 * Handles clicks on an order row. Each click flips the expanded flag on the order held by the view
 * holder. It then asks the adapter to rebind the row at the position captured when the listener
 * was built, so the row redraws in its new state.
 */
package app.orders.ui;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.adapter.OrdersAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response;

import kotlin.jvm.internal.Intrinsics;

public final class OrderExpandClickListener implements View.OnClickListener {
    public final OrdersAdapter.OrdersViewHolder viewHolder;
    public final OrdersAdapter adapter;
    public final int position;

    public OrderExpandClickListener(OrdersAdapter.OrdersViewHolder viewHolder, OrdersAdapter adapter, int position) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        OrdersAdapter.OrdersViewHolder holder = viewHolder;
        OrdersAdapter ordersAdapter = adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(ordersAdapter, "this$1");
        GetServerOrdersV4Response getServerOrdersV4Response = holder.order;
        // If the holder's order was never assigned, the click raises Kotlin's
        // uninitialized-property exception and toggles nothing.
        if (getServerOrdersV4Response == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
            throw null;
        }
        getServerOrdersV4Response.setExpanded(!getServerOrdersV4Response.isExpanded());
        // Without this notify call the flag changes, but the row keeps showing its old layout
        // until it is rebound for some other reason.
        ordersAdapter.notifyItemChanged(position);
    }

}
