package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;

import navigation.FragmentNavigation;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;

import dialogs.DialogHelper;
import app.dialog.StringCallback;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Handles the option picked for one beneficiary. Every action applies to the template captured at
 * construction.
 */
public final class BeneficiariesOptionListener implements StringCallback {
    public final BeneficiariesListFragment fragment;
    public final UserOrderTemplate template;

    @Override // app.dialog.StringCallback
    public final void accept(String str) {
        // The hash code only narrows the choice; each branch still compares the full string, so a
        // colliding value does nothing. Renaming an option means updating both its string and its
        // hash constant.
        int hashCode = str.hashCode();
        if (hashCode == -1033347713) {
            if (str.equals("newTransferToBeneficiary")) {
                this.fragment.navigateToPayment(this.template);
            }
        } else if (hashCode != -467095494) {
            if (hashCode == 1076569723 && str.equals("editBeneficiary")) {
                BeneficiariesListFragment beneficiariesListFragment = this.fragment;
                UserOrderTemplate userOrderTemplate = this.template;
                ManageBeneficiaryViewModel manageBeneficiaryViewModel = (ManageBeneficiaryViewModel) beneficiariesListFragment.getManageBeneficiaryViewModel();
                // The template is stored in the view model before navigating, so it does not
                // travel in the bundle.
                manageBeneficiaryViewModel.template = userOrderTemplate;
                NavController navController = FragmentNavigation.findNavController(beneficiariesListFragment);
                ManageBeneficiaryFragment.WidgetState widgetState = ManageBeneficiaryFragment.WidgetState.EDIT_BENEFICIARY;
                Bundle bundle = new Bundle();
                // The bundle entry depends on which interface WidgetState implements. If it is
                // neither Parcelable nor Serializable, no widgetState is put.
                if (Parcelable.class.isAssignableFrom(ManageBeneficiaryFragment.WidgetState.class)) {
                    bundle.putParcelable("widgetState", (Parcelable) (Object) widgetState);
                } else if (Serializable.class.isAssignableFrom(ManageBeneficiaryFragment.WidgetState.class)) {
                    bundle.putSerializable("widgetState", widgetState);
                }
                navController.navigate(R.id.action_beneficiariesListFragment_to_manageBeneficiaryFragment, bundle, null, null);
            }
        } else if (str.equals("deleteBeneficiary")) {
            BeneficiariesListFragment beneficiariesListFragment2 = this.fragment;
            UserOrderTemplate userOrderTemplate2 = this.template;
            String format = String.format(beneficiariesListFragment2.getLanguageApi().getString("Beneficiaries", "beneficiaryDeleteQuestion"), Arrays.copyOf(new Object[]{userOrderTemplate2.getCustomName()}, 1));
            // Nothing is deleted here. The deletion callback runs only from the confirmation
            // dialog, whose text carries the beneficiary's custom name.
            DialogHelper.showConfirmationDialog(beneficiariesListFragment2, beneficiariesListFragment2.getLanguageApi(), beneficiariesListFragment2.getLanguageApi().getString("General", "info"), format, null, null, null, new DeleteBeneficiaryAction(beneficiariesListFragment2, userOrderTemplate2), 56);
        }
    }

    public BeneficiariesOptionListener(BeneficiariesListFragment beneficiariesListFragment, UserOrderTemplate userOrderTemplate) {
        this.fragment = beneficiariesListFragment;
        this.template = userOrderTemplate;
    }
}
