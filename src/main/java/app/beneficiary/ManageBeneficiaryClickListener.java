/*
 * Handles clicks for the beneficiary screen, where one listener class serves two buttons: kind 0
 * runs the fragment's back navigation, and every other kind starts a gallery image pick through
 * the launcher the fragment holds.
 */
package app.beneficiary;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ManageBeneficiaryClickListener implements View.OnClickListener {
    // 0 navigates back, any other value opens the image picker
    public final int kind;
    public final ManageBeneficiaryFragment fragment;

    public ManageBeneficiaryClickListener(ManageBeneficiaryFragment manageBeneficiaryFragment, int kind) {
        this.kind = kind;
        this.fragment = manageBeneficiaryFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ManageBeneficiaryFragment fragment = this.fragment;
                // Fails fast with an exception if the listener was built with a null fragment.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigateBack();
                return;
            default:
                ManageBeneficiaryFragment pickerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(pickerFragment, "this$0");
                // ACTION_PICK on the external images collection asks the system for an image
                // chooser. The picked result goes to whatever callback the fragment registered
                // with imagePickerLauncher.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickerFragment.imagePickerLauncher.launch(intent);
                return;
        }
    }
}
