/*
 * Routes results back into a FormsLandingFragment, acting both as the activity-result callback for
 * a picked document and as a lifecycle Observer whose payload type depends on mode. A successful
 * pick hands the returned URI to a coroutine started in the fragment's lifecycle scope, a cancel
 * is ignored, and anything else shows a localized error. As an observer, modes 1 and 2 pass an
 * OperationResult carrying FormData to the fragment's success, error or loading handlers, and any
 * other mode treats the value as a NamedOption action. For an action, the form's fields may first
 * be validated, and the action goes ahead, through a confirmation dialog or direct submission,
 * only when no field is invalid.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.t_2;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormsInputArgs;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import java.math.BigDecimal;
import java.util.Objects;

import language.LanguageApi;


import app.forms.parser.NamedOption;

import rules.ValidationGroup;

import dialogs.DialogHelper;

import app.validation.DependencyAmountMaximumValidator;

import results.ValidationResult;

/**
 * Only onChanged reads mode, so the activity-result path behaves the same whatever mode was given.
 */
public final class FormsLandingDocumentCallback implements ActivityResultCallback, Observer {
    public final int mode;
    public final FormsLandingFragment fragment;

    public FormsLandingDocumentCallback(FormsLandingFragment formsLandingFragment, int mode) {
        this.mode = mode;
        this.fragment = formsLandingFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        FormsLandingFragment formsLandingFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) object;
        int flags = FormsLandingFragment.DEFAULT_FLAGS;
        int resultCode = activityResult.getResultCode();
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. A cancel returns quietly, and any
        // other code falls through to the error message below.
        if (resultCode != -1) {
            if (resultCode == 0) {
                return;
            }
        } else {
            Intent intent = activityResult.getData();
            // A successful result with no Intent or no data URI is treated like a failure and
            // reaches the same error.
            Uri uri = intent != null ? intent.getData() : null;
            if (uri != null) {
                // The work on the URI runs asynchronously in the fragment's lifecycle scope, so it
                // is tied to the fragment's lifecycle and not to this callback.
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(formsLandingFragment), null, null, new FormsLandingFragment$documentLauncher$1$1(uri, formsLandingFragment, null), 3);
                return;
            }
        }
        String message = formsLandingFragment.getLocalizedString("Forms", "documentError");
        formsLandingFragment.showError(message);
    }

    @Override
    public final void onChanged(Object object) {
        // The mode must match what the observed source emits, because each branch casts the value
        // directly and a mismatched pairing fails with a ClassCastException.
        switch (this.mode) {
            case 1: {
                FormsLandingFragment formsLandingFragment = this.fragment;
                OperationResult result = (OperationResult) object;
                int flags = FormsLandingFragment.DEFAULT_FLAGS;
                // A result that is none of the three known kinds is ignored.
                if (result instanceof OperationResult.Success) {
                    formsLandingFragment.handleFormData((FormData) ((OperationResult.Success) result).value);
                } else if (result instanceof OperationResult.Error) {
                    formsLandingFragment.showErrorResponse(((OperationResult.Error) result).error);
                } else if (result instanceof OperationResult.Loading) {
                    formsLandingFragment.showLoading();
                }
                return;
            }
            case 2: {
                FormsLandingFragment formsLandingFragment = this.fragment;
                OperationResult result = (OperationResult) object;
                int flags = FormsLandingFragment.DEFAULT_FLAGS;
                if (result instanceof OperationResult.Success) {
                    formsLandingFragment.handleFormData((FormData) ((OperationResult.Success) result).value);
                } else if (result instanceof OperationResult.Error) {
                    formsLandingFragment.showErrorResponse(((OperationResult.Error) result).error);
                } else if (result instanceof OperationResult.Loading) {
                    formsLandingFragment.showLoading();
                }
                return;
            }
            default: {
                FormsLandingFragment formsLandingFragment = this.fragment;
                NamedOption namedOption = (NamedOption) object;
                int flags = FormsLandingFragment.DEFAULT_FLAGS;
                // Validation runs only for an enabled option without a label. Any other option
                // goes straight to the confirmation-or-submit step below.
                if (namedOption.label == null && namedOption.enabled) {
                    // Validate every field of the form; stop if any of them is invalid
                    FormFragment form = formsLandingFragment.form;
                    // Every view is validated before the count is checked, so each invalid field
                    // shows its own error at once. For example, with three fields of which one
                    // fails, invalidCount ends at 1 and the method returns with no dialog and no
                    // submission.
                    int invalidCount = 0;
                    for (FormView view : form.formViews) {
                        Object dependencies = t_2.e(view.formField.properties, FormFieldProperty.DEPENDENCIES.getValue());
                        String dependencyName = dependencies != null ? dependencies.toString() : null;
                        Object dependencyRule = t_2.e(view.formField.properties, FormFieldProperty.DEPENDENCY_RULE.getValue());
                        // The maximum rule needs both a dependency name and the rule text
                        // "maximum". Any other rule leaves the validators untouched.
                        if (dependencyName != null && Objects.equals(dependencyRule, "maximum")) {
                            // The referenced field's value becomes the maximum of this field
                            FormView dependencyView = null;
                            // Searches the views reachable through this view's formViewAction, and
                            // the first one with a matching name wins. With no match, inputValue
                            // stays null and no maximum is set.
                            for (FormView formView : view.formViewAction.getFormViews()) {
                                if (Objects.equals(formView.formField.name, dependencyName)) {
                                    dependencyView = formView;
                                    break;
                                }
                            }
                            String inputValue = dependencyView != null ? dependencyView.getInputValue() : null;
                            for (Validator validator : view.validators) {
                                // Only DependencyAmountMaximumValidator instances receive the
                                // bound, and the input has its formatting cleared before
                                // conversion. The bound is set anew on each pass while the other
                                // field has input. With no input, the previous bound stays.
                                if (validator instanceof DependencyAmountMaximumValidator && inputValue != null) {
                                    DependencyAmountMaximumValidator dependencyAmountMaximumValidator = (DependencyAmountMaximumValidator) validator;
                                    BigDecimal bigDecimal = StringExtKt.toBigDecimal(StringExtKt.clearFormatting(inputValue));
                                    dependencyAmountMaximumValidator.maxValue = bigDecimal;
                                }
                            }
                        }
                        // The value is copied from the view and the group is enabled before
                        // validation, so the check uses what the user has entered now. A view
                        // without a group is not validated here and relies on isValid alone.
                        ValidationGroup validationGroup = view.validationGroup;
                        if (validationGroup != null) {
                            validationGroup.setValue(view.getInputValue());
                        }
                        validationGroup = view.validationGroup;
                        if (validationGroup != null) {
                            validationGroup.setEnabled(true);
                        }
                        validationGroup = view.validationGroup;
                        ValidationResult validationResult = validationGroup != null ? validationGroup.validate() : null;
                        if (validationResult != null) {
                            // A null result leaves the view's error display as it was.
                            if (validationResult instanceof ValidationResult.ValidationError) {
                                view.setError(((ValidationResult.ValidationError) validationResult).getMessage());
                            } else if (validationResult instanceof ValidationResult.ValidResult) {
                                view.clearError();
                            }
                        }
                        if (!view.isValid()) {
                            ++invalidCount;
                        }
                    }
                    if (invalidCount != 0) {
                        return;
                    }
                }
                // visible decides whether a confirmation dialog comes first. It is checked
                // separately from the validation branch above, so it also applies to options that
                // skipped validation.
                if (namedOption.visible) {
                    // Ask for confirmation before proceeding with the action
                    LanguageApi languageApi = formsLandingFragment.getLanguageApi();
                    LanguageApi textApi = formsLandingFragment.getLanguageApi();
                    FormsInputArgs inputArgs = formsLandingFragment.inputArgs;
                    // The dialog text key is "cancelRequest_" followed by inputArgs.name, and when
                    // inputArgs is null, Java string concatenation yields "cancelRequest_null".
                    // The option goes to the dialog's continuation object instead of being
                    // submitted here.
                    DialogHelper.showDialog(formsLandingFragment, languageApi, "",
                            textApi.getText("DigitalBankRequestDetails",
                            "cancelRequest_" + (inputArgs != null ? inputArgs.name : null)), null, null, null,
                            new FormsLandingFragment$proceedWithAction$1(formsLandingFragment, namedOption), 56);
                } else {
                    formsLandingFragment.submitAction(namedOption);
                }
                return;
            }
        }
    }
}
