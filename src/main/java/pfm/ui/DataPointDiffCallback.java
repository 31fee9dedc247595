/*
 * Tells DiffUtil how to compare DiagramResponse.DataPoint items for CategoriesAdapter: two items
 * are the same row when their ids match, and that row needs no rebind when the objects are equal.
 */
package pfm.ui;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse;

import kotlin.jvm.internal.Intrinsics;

public final class DataPointDiffCallback extends DiffUtil.ItemCallback<DiagramResponse.DataPoint> {
    /**
     * Stateless, so one shared instance serves every adapter.
     */
    public static final DataPointDiffCallback INSTANCE = new DataPointDiffCallback();

    @Override
    public boolean areItemsTheSame(DiagramResponse.DataPoint oldItem, DiagramResponse.DataPoint newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // areEqual is null-safe, so two points whose ids are both null count as the same row.
        return Intrinsics.areEqual((Object) oldItem.getId(), (Object) newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(DiagramResponse.DataPoint oldItem, DiagramResponse.DataPoint newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Relies on DataPoint.equals; a point with the same id but a different value in any
        // compared field is rebound.
        return Intrinsics.areEqual((Object) oldItem, (Object) newItem);
    }
}
