/*
 * Routes a view click to one of two actions chosen by type. With type 0 the target is a
 * BranchAdapter.BranchViewHolder, and the click forwards that holder's bound branch and row view
 * to its callback. Any other type treats the target as a LocationDetailsBottomSheet and calls
 * DialogHelper.sendEmail with the sheet and the branch's email. The target is cast on each click,
 * so a target of the wrong class for its type throws ClassCastException.
 */
package app.locations.ui;

import android.view.View;

import dialogs.DialogHelper;

import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.LocationDetailsBottomSheet;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    // 0: click on a branch list item, otherwise: click inside the location details sheet
    public final int type;
    public final Object target;

    public ViewClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                app.locations.ui.BranchAdapter.BranchViewHolder holder = (app.locations.ui.BranchAdapter.BranchViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                AtmBranch item = holder.branch;
                // Null only when the row is clicked before it has ever been bound.
                if (item == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                holder.itemClickListener.invoke(holder.itemView, item);
                break;
            }
            default: {
                eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.LocationDetailsBottomSheet sheet = (eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.LocationDetailsBottomSheet) this.target;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                AtmBranch atmBranch = sheet.getBranch();
                // If the sheet has no branch or the branch has no email, the click does nothing.
                if (atmBranch != null) {
                    String email = atmBranch.getEmail();
                    if (email != null) {
                        DialogHelper.sendEmail(sheet, email);
                    }
                }
                break;
            }
        }
    }
}
