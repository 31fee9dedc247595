/*
 * Reacts to the option the user picks from a template's option menu and acts on the template this
 * callback was built with. "editTemplate" hands the template to a view model and opens the manage
 * template screen in edit mode. "deleteTemplate" opens a confirmation dialog whose confirm action
 * deletes that template. "payFromTemplate" opens payment with the template. Any other option id
 * does nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;

import dialogs.DialogHelper;
import app.dialog.StringCallback;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class TemplatesListOptionHandler implements StringCallback {
    public final TemplatesListFragment fragment;

    public TemplatesListOptionHandler(TemplatesListFragment templatesListFragment, UserOrderTemplate userOrderTemplate) {
        this.fragment = templatesListFragment;
        this.template = userOrderTemplate;
    }

    public final UserOrderTemplate template;

    /**
     * First the hash code of the option id is compared, then equals confirms the match, so a
     * different string with the same hash still does nothing.
     */
    @Override
    public final void accept(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        int hashCode = optionId.hashCode();
        if (hashCode != -881768692) {
            if (hashCode != 920443717) {
                if (hashCode == 1218639012 && optionId.equals("editTemplate")) {
                    TemplatesListFragment templatesListFragment = this.fragment;
                    UserOrderTemplate userOrderTemplate = this.template;
                    // The template reaches the manage screen through this view model field, not
                    // the navigation arguments, so it has to be set before the navigate call.
                    templatesListFragment.getBeneficiaryManagerViewModel().template = userOrderTemplate;
                    NavController navController = NavHostFragment.findNavController(templatesListFragment);
                    ManageTemplateFragment.WidgetState widgetState = ManageTemplateFragment.WidgetState.EDIT_BENEFICIARY;

                    Intrinsics.checkNotNullParameter(widgetState, "widgetState");
                    Bundle bundle = new Bundle();
                    // The widget state goes into the bundle as a Parcelable if its type implements
                    // that interface, and otherwise as a Serializable. If its type implements
                    // neither, the "widgetState" key is left out.
                    if (Parcelable.class.isAssignableFrom(ManageTemplateFragment.WidgetState.class)) {
                        bundle.putParcelable("widgetState", (Parcelable) (Object) widgetState);
                    } else if (Serializable.class.isAssignableFrom(ManageTemplateFragment.WidgetState.class)) {
                        bundle.putSerializable("widgetState", widgetState);
                    }
                    navController.navigate(R.id.action_templatesListFragment_to_manageTemplateFragment, bundle, null, null);
                }
            } else if (optionId.equals("deleteTemplate")) {
                TemplatesListFragment templatesListFragment = this.fragment;
                UserOrderTemplate userOrderTemplate = this.template;
                // The template's custom name is put into the localized delete question with
                // String.format. Nothing is deleted here: the deletion runs only through the
                // DeleteBeneficiaryAction given to the dialog.
                DialogHelper.showConfirmDialog(templatesListFragment, templatesListFragment.getLanguageApi(), templatesListFragment.getLanguageApi().getText("General", "info"), String.format(templatesListFragment.getLanguageApi().getText("Beneficiaries", "beneficiaryDeleteQuestion"), Arrays.copyOf(new Object[]{userOrderTemplate.getCustomName()}, 1)), null, null, null, new DeleteBeneficiaryAction(templatesListFragment, userOrderTemplate), 56);
            }
        } else if (optionId.equals("payFromTemplate")) {
            // Paying is handed to the fragment's companion helper, which gets both the fragment
            // and the template.
            TemplatesListFragment.Companion.openPayWithTemplate(this.fragment, this.template);
        }
    }
}
