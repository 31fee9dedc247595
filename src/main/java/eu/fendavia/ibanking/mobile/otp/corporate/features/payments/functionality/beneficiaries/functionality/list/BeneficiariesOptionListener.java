/*
 * Reacts to the option picked from a beneficiary's menu. A new transfer goes to the payment screen
 * with the template. An edit stores the template on the manage view model and navigates with an
 * edit widget state. A delete asks for confirmation with the beneficiary's custom name in the
 * question. Any other option id does nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;

import dialogs.DialogHelper;
import app.dialog.StringCallback;

import java.io.Serializable;
import java.util.Arrays;

public final class BeneficiariesOptionListener implements StringCallback {
    public final BeneficiariesListFragment fragment;
    public final UserOrderTemplate template;

    @Override // app.dialog.StringCallback
    public final void accept(String optionId) {
        // Branches on the hash code and then confirms with equals, so an id that only shares a
        // hash with a known option does nothing. A null id throws here.
        int hashCode = optionId.hashCode();
        if (hashCode == -1033347713) {
            if (optionId.equals("newTransferToBeneficiary")) {
                this.fragment.navigateToPayment(this.template);
            }
        } else if (hashCode != -467095494) {
            if (hashCode == 1076569723 && optionId.equals("editBeneficiary")) {
                BeneficiariesListFragment beneficiariesListFragment = this.fragment;
                UserOrderTemplate userOrderTemplate = this.template;
                ManageBeneficiaryViewModel manageBeneficiaryViewModel = beneficiariesListFragment.getManageBeneficiaryViewModel();
                // Only the widget state travels in the bundle; the edit screen's template is set
                // on this view model before navigating.
                manageBeneficiaryViewModel.template = userOrderTemplate;
                NavController navController = NavHostFragment.findNavController(beneficiariesListFragment);
                ManageBeneficiaryFragment.WidgetState widgetState = ManageBeneficiaryFragment.WidgetState.EDIT_BENEFICIARY;
                Bundle bundle = new Bundle();
                // The state is stored as Parcelable if its type implements it, otherwise as
                // Serializable; if it is neither, the bundle goes without the widgetState key.
                if (Parcelable.class.isAssignableFrom(ManageBeneficiaryFragment.WidgetState.class)) {
                    bundle.putParcelable("widgetState", (Parcelable) (Object) widgetState);
                } else if (Serializable.class.isAssignableFrom(ManageBeneficiaryFragment.WidgetState.class)) {
                    bundle.putSerializable("widgetState", widgetState);
                }
                navController.navigate(R.id.action_beneficiariesListFragment_to_manageBeneficiaryFragment, bundle, null, null);
            }
        } else if (optionId.equals("deleteBeneficiary")) {
            BeneficiariesListFragment beneficiariesListFragment = this.fragment;
            UserOrderTemplate userOrderTemplate = this.template;
            // The localized question takes the custom name as its only argument. For example, a
            // text "Delete %s?" and the name "Rent" give "Delete Rent?".
            String deleteQuestion = String.format(beneficiariesListFragment.getLanguageApi().getString("Beneficiaries", "beneficiaryDeleteQuestion"), Arrays.copyOf(new Object[]{userOrderTemplate.getCustomName()}, 1));
            // The title is the general info text. DeleteBeneficiaryAction, built with this
            // fragment and the template, is passed as the dialog's action; the null arguments and
            // 56 are passed as they are.
            DialogHelper.showConfirmationDialog(beneficiariesListFragment, beneficiariesListFragment.getLanguageApi(), beneficiariesListFragment.getLanguageApi().getString("General", "info"), deleteQuestion, null, null, null, new DeleteBeneficiaryAction(beneficiariesListFragment, userOrderTemplate), 56);
        }
    }

    public BeneficiariesOptionListener(BeneficiariesListFragment fragment, UserOrderTemplate template) {
        this.fragment = fragment;
        this.template = template;
    }
}
