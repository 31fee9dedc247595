/*
 * Reacts to the favourite toggle on a user template row in the beneficiary list. When the user
 * presses the toggle, it writes the new checked state into the row's UserOrderTemplate and reports
 * it to the adapter's listener if one is set. It then asks the adapter to rebind that row.
 * Checked-state changes that arrive without a press are ignored.
 */
package app.favorites;

import android.widget.CompoundButton;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.adapter.BeneficiaryAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.FavoriteToggleButton;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BeneficiaryAdapter.UserTemplateViewHolder holder;
    public final BeneficiaryAdapter adapter;
    public final FavoriteToggleButton toggleButton;

    public FavoriteCheckedListener(FavoriteToggleButton toggleButton, BeneficiaryAdapter.UserTemplateViewHolder userTemplateViewHolder, BeneficiaryAdapter beneficiaryAdapter) {
        this.toggleButton = toggleButton;
        this.holder = userTemplateViewHolder;
        this.adapter = beneficiaryAdapter;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BeneficiaryAdapter.UserTemplateViewHolder userTemplateViewHolder = this.holder;
        BeneficiaryAdapter beneficiaryAdapter = this.adapter;
        // These checks throw at once if any captured reference is null, before any state is
        // touched.
        Intrinsics.checkNotNullParameter(this.toggleButton, "$toggleButton");
        Intrinsics.checkNotNullParameter(userTemplateViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(beneficiaryAdapter, "this$1");
        // isPressed is true only while the user is touching the button, so changes made by calling
        // setChecked from code stop here.
        if (this.toggleButton.getToggleButton().isPressed()) {
            UserOrderTemplate userOrderTemplate = userTemplateViewHolder.getTemplate();
            if (userOrderTemplate != null) {
                userOrderTemplate.setFavorite(isChecked);
                BeneficiaryAdapter.UserTemplateListener userTemplateListener = beneficiaryAdapter.getListener();
                if (userTemplateListener != null) {
                    userTemplateListener.onFavoriteChanged(isChecked, userOrderTemplate);
                }
            }
            // Runs even when the holder has no template, and refreshes the row at its current
            // binding position.
            beneficiaryAdapter.notifyItemChanged(userTemplateViewHolder.getBindingAdapterPosition());
        }
    }
}
