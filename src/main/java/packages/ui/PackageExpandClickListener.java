/*
 * Toggles the expanded flag of the package shown in one row of the packages list, then asks the
 * adapter to redraw that row so the new state appears. The holder, adapter and row position are
 * captured when the listener is built, so a click always refreshes the position that was current
 * at that moment.
 */
package packages.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.adapter.PackagesAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;

import kotlin.jvm.internal.Intrinsics;

public final class PackageExpandClickListener implements View.OnClickListener {
    public final PackagesAdapter.PackagesViewHolder holder;
    public final PackagesAdapter adapter;
    /**
     * Fixed at construction; if rows move afterwards, the stale position is still the one
     * refreshed.
     */
    public final int position;

    public PackageExpandClickListener(PackagesAdapter.PackagesViewHolder holder, PackagesAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PackagesAdapter.PackagesViewHolder viewHolder = holder;
        RecyclerView.Adapter packagesAdapter = adapter;
        int itemPosition = position;

        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(packagesAdapter, "this$1");

        // An unset pkg means the holder was never bound, and the click fails with an
        // uninitialized-property error rather than toggling anything.
        GetOrderPackagesV4Response getOrderPackagesV4Response = viewHolder.pkg;
        if (getOrderPackagesV4Response == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pkg");
            throw null;
        }

        // Flip first, then notify, so the rebind reads the new flag.
        getOrderPackagesV4Response.setExpanded(!getOrderPackagesV4Response.isExpanded());
        packagesAdapter.notifyItemChanged(itemPosition);
    }
}
