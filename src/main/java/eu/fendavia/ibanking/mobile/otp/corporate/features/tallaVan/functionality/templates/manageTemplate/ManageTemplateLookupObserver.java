/*
 * Handles an image picked through an activity result and two OperationResult streams of the
 * template management screen; the kind given to the constructor chooses between the streams. A
 * picked image URI is handed to a coroutine block started in the fragment's lifecycle scope. Kind
 * 0 handles a bank lookup by IBAN. If the fragment's saveAfterBankLookup flag is set and the form
 * is valid, it goes on with the save, either updating the template or first checking for an
 * existing creditor; otherwise it copies the bank name, SWIFT code and matching country into the
 * form. The flag is cleared after each Success or Error. Any other kind handles a template update
 * and shows a success sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.core2.AmountFormatter;
import app.core2.OperationResult;
import app.binding.ManageTemplateBinding;
import dialogs.DialogHelper;
import app.network.NetworkError;
import kotlin.jvm.internal.Intrinsics;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetBankDetailsByIBANResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCountriesCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;

import java.util.Iterator;

/**
 * kind affects only onChanged; onActivityResult behaves the same for every instance.
 */
public final class ManageTemplateLookupObserver implements Observer, ActivityResultCallback {
    public final int kind;
    public final ManageTemplateFragment fragment;

    public ManageTemplateLookupObserver(ManageTemplateFragment manageTemplateFragment, int kind) {
        this.kind = kind;
        this.fragment = manageTemplateFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ManageTemplateFragment manageTemplateFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        int imageSizePx = ManageTemplateFragment.imageSizePx;
        Intrinsics.checkNotNullParameter(manageTemplateFragment, "this$0");
        int resultCode = activityResult.a;
        // -1 is Activity.RESULT_OK and 0 is Activity.RESULT_CANCELED, so a cancel ends silently
        // and any other code shows imagePickError.
        if (resultCode == -1) {
            Intent intent = activityResult.b;
            // A RESULT_OK without an intent or without a URI ends with no message.
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // The URI and the fragment are passed to the
                    // ManageTemplateFragment$imagePickLauncher$1$1$1 block. launch runs it in the
                    // fragment's lifecycle scope, so it is tied to that lifecycle.
                    AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(manageTemplateFragment), null, null,
                            new ManageTemplateFragment$imagePickLauncher$1$1$1(manageTemplateFragment, data, null), 3);
                }
            }
        } else if (resultCode != 0) {
            manageTemplateFragment.showError(manageTemplateFragment.getLanguageApi().translate("ManageBeneficiary", "imagePickError"));
        }
    }

    /**
     * Only kind 0 reads the flag and the country list; the other kind reports the result of the
     * update.
     */
    @Override
    public final void onChanged(Object obj) {
        // 0: bank lookup by IBAN, otherwise: template update
        switch (this.kind) {
            case 0:
                {
                    ManageTemplateFragment manageTemplateFragment = this.fragment;
                    OperationResult operationResult = (OperationResult) obj;
                    int imageSizePx = ManageTemplateFragment.imageSizePx;
                    Intrinsics.checkNotNullParameter(manageTemplateFragment, "this$0");
                    if (operationResult instanceof OperationResult.Success) {
                        GetBankDetailsByIBANResponse bankDetails = (GetBankDetailsByIBANResponse) ((OperationResult.Success) operationResult).data;
                        manageTemplateFragment.hideLoading();
                        boolean saveAfterBankLookup = manageTemplateFragment.saveAfterBankLookup;
                        GetCountriesCodebookResponse country = null;
                        // With the flag set and the form valid, the lookup result goes on with the
                        // save, and no bank field is filled.
                        if (saveAfterBankLookup && manageTemplateFragment.isFormValid()) {
                            // An existing template whose stored custom name equals the name field
                            // is updated at once. A renamed template, and every new one, goes
                            // through checkCreditorExists first.
                            if (!manageTemplateFragment.isNewTemplate()) {
                                UserOrderTemplate template = manageTemplateFragment.getTemplateViewModel().userOrderTemplate;
                                String customName = template != null ? template.getCustomName() : null;
                                ManageTemplateBinding binding = manageTemplateFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                if (Intrinsics.areEqual(customName, binding.templateNameInput.getText())) {
                                    manageTemplateFragment.updateTemplate();
                                } else {
                                    manageTemplateFragment.checkCreditorExists();
                                }
                            } else {
                                manageTemplateFragment.checkCreditorExists();
                            }
                        } else if (bankDetails != null) {
                            // Each field is written only when its value is non-null, so a missing
                            // value keeps what the field already holds.
                            String bankName = bankDetails.bankName;
                            if (bankName != null) {
                                ManageTemplateBinding binding = manageTemplateFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.bankNameInput.setText(bankName);
                            }
                            String swift = bankDetails.swift;
                            if (swift != null) {
                                ManageTemplateBinding binding = manageTemplateFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.swiftInput.setText(swift);
                            }
                            String countryCode = bankDetails.countryCode;
                            if (countryCode != null) {
                                // The first country in the fragment's list whose code equals the
                                // returned code is selected. A code that matches no entry leaves
                                // the current selection unchanged.
                                Iterator<GetCountriesCodebookResponse> iterator = manageTemplateFragment.countries.iterator();
                                while (iterator.hasNext()) {
                                    GetCountriesCodebookResponse candidate = iterator.next();
                                    if (Intrinsics.areEqual(candidate.code, countryCode)) {
                                        country = candidate;
                                        break;
                                    }
                                }
                                if (country != null) {
                                    manageTemplateFragment.selectCountry(country);
                                }
                            }
                        }
                        // The flag is reset after every Success, whichever branch ran, so a later
                        // lookup only fills the form unless the flag is set again.
                        manageTemplateFragment.saveAfterBankLookup = false;
                    } else if (operationResult instanceof OperationResult.Error) {
                        NetworkError error = ((OperationResult.Error) operationResult).error;
                        manageTemplateFragment.hideLoading();
                        String message = error.message;
                        if (message != null) {
                            // Unlike the other handlers, a lookup error is shown in a dialog
                            // titled General/error rather than through showError.
                            DialogHelper.showErrorDialog(manageTemplateFragment,
                                    manageTemplateFragment.getLanguageApi().translate("General", "error"), message,
                                    manageTemplateFragment.getLanguageApi().translate("General", "ok"));
                        }
                        // The flag is also reset on failure, so the next Success does not go on
                        // with a save unless the flag is set again.
                        manageTemplateFragment.saveAfterBankLookup = false;
                    } else if (operationResult instanceof OperationResult.Loading) {
                        manageTemplateFragment.showLoading();
                    }
                    return;
                }
            default:
                {
                    ManageTemplateFragment manageTemplateFragment = this.fragment;
                    OperationResult operationResult = (OperationResult) obj;
                    int imageSizePx = ManageTemplateFragment.imageSizePx;
                    Intrinsics.checkNotNullParameter(manageTemplateFragment, "this$0");
                    if (operationResult instanceof OperationResult.Success) {
                        manageTemplateFragment.hideLoading();
                        // The sheet says the beneficiary has been updated. Confirming it runs
                        // ManageTemplateFragment$onUpdateUserTemplateSuccess$1 with the fragment.
                        DialogHelper.showSuccessSheet(manageTemplateFragment,
                                manageTemplateFragment.getLanguageApi().translate("General", "bottomSheetSuccess"),
                                manageTemplateFragment.getLanguageApi().translate("ManageBeneficiary", "beneficiaryHasBeenUpdated"),
                                manageTemplateFragment.getLanguageApi().translate("General", "ok"),
                                new ManageTemplateFragment$onUpdateUserTemplateSuccess$1(manageTemplateFragment));
                    } else if (operationResult instanceof OperationResult.Error) {
                        NetworkError error = ((OperationResult.Error) operationResult).error;
                        manageTemplateFragment.hideLoading();
                        String message = error.message;
                        // As in the other branches, an error without a message hides the spinner
                        // and shows nothing.
                        if (message != null) {
                            manageTemplateFragment.showError(message);
                        }
                    } else if (operationResult instanceof OperationResult.Loading) {
                        manageTemplateFragment.showLoading();
                    }
                    return;
                }
        }
    }
}
