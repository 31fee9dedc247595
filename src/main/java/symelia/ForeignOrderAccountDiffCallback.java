package symelia;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.ForeignOrderAccount;

import kotlin.jvm.internal.Intrinsics;

/**
 * Accounts match by id and redraw when equals differs. It holds no state, so one shared instance
 * serves every adapter.
 */
public final class ForeignOrderAccountDiffCallback extends DiffUtil.ItemCallback<ForeignOrderAccount> {
    public static final ForeignOrderAccountDiffCallback instance = new ForeignOrderAccountDiffCallback();

    @Override
    public final boolean areItemsTheSame(ForeignOrderAccount oldItem, ForeignOrderAccount newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public final boolean areContentsTheSame(ForeignOrderAccount oldItem, ForeignOrderAccount newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
