/*
 * Handles the save button press by rebuilding the validators of three code and reference input
 * pairs from the beneficiary type and the current field text, then validating every input in the
 * fragment's validatableInputs. The rules are rebuilt on each press, so they match what is typed
 * at that moment. If any input fails, the first failing one gets focus and the keyboard. Otherwise
 * an existing template with an unchanged custom name just closes the screen, and every other case
 * asks the view model whether a creditor template with the entered custom name exists.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.IsCreditorTemplateForPrincipalExist
import app.validation.MaxLengthValidator
import app.validation.NotEmptyValidator
import validation.ReferenceValidator

class InitButtonValidation(
    private val fragment: ManageBeneficiaryFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        with(fragment.contentView) {
            with(firstCodeInput) {
                // Codes are capped at 2 characters for every beneficiary type, and for types "253"
                // and "254" they are also mandatory. The second and third code inputs below repeat
                // this rule.
                validators = when (fragment.beneficiaryType) {
                    "253", "254" -> {
                        listOf(
                            MaxLengthValidator(text, 2),
                            NotEmptyValidator(text)
                        )
                    }

                    else -> {
                        listOf(
                            MaxLengthValidator(text, 2)
                        )
                    }
                }
            }
            with(firstReferenceInput) {
                // The reference follows its own code field. With code "12" typed, the reference is
                // required (error key mandatoryReferenceText), checked by ReferenceValidator and
                // capped at 23 characters. With the code empty, only the 23-character cap applies.
                // The second and third pairs follow the same pattern.
                validators = when (firstCodeInput.text.isNotEmpty()) {
                    true -> {
                        listOf(
                            MaxLengthValidator(text, 23),
                            NotEmptyValidator(text, "mandatoryReferenceText"),
                            ReferenceValidator(text)
                        )
                    }

                    else -> {
                        listOf(
                            MaxLengthValidator(text, 23)
                        )
                    }
                }
            }
            with(secondCodeInput) {
                validators = when (fragment.beneficiaryType) {
                    "253", "254" -> {
                        listOf(
                            MaxLengthValidator(text, 2),
                            NotEmptyValidator(text)
                        )
                    }

                    else -> {
                        listOf(
                            MaxLengthValidator(text, 2)
                        )
                    }
                }
            }
            with(secondReferenceInput) {
                validators = when (secondCodeInput.text.isNotEmpty()) {
                    true -> {
                        listOf(
                            MaxLengthValidator(text, 23),
                            NotEmptyValidator(text, "mandatoryReferenceText"),
                            ReferenceValidator(text)
                        )
                    }

                    else -> {
                        listOf(
                            MaxLengthValidator(text, 23)
                        )
                    }
                }
            }
            with(thirdCodeInput) {
                validators = when (fragment.beneficiaryType) {
                    "253", "254" -> {
                        listOf(
                            MaxLengthValidator(text, 2),
                            NotEmptyValidator(text)
                        )
                    }

                    else -> {
                        listOf(
                            MaxLengthValidator(text, 2)
                        )
                    }
                }
            }
            with(thirdReferenceInput) {
                validators = when (thirdCodeInput.text.isNotEmpty()) {
                    true -> {
                        listOf(
                            MaxLengthValidator(text, 23),
                            NotEmptyValidator(text, "mandatoryReferenceText"),
                            ReferenceValidator(text)
                        )
                    }

                    else -> {
                        listOf(
                            MaxLengthValidator(text, 23)
                        )
                    }
                }
            }
        }

        // count is used instead of any so that validate() runs on every input rather than stopping
        // at the first failure, letting each input show its own error. validationFailed is true
        // when at least one input is invalid.
        val validationFailed =
            fragment.validatableInputs.count { it.validate();it.isValid.not() } != 0
        if (validationFailed) {
            fragment.validatableInputs
                .firstOrNull { it.isValid.not() }
                ?.let {
                    // The first invalid input, in validatableInputs order, gets focus and the
                    // keyboard 300 ms later, posted on contentLayout.
                    fragment.contentView.contentLayout.postDelayed({
                        it.focusAndShowKeyboard()
                    }, 300)
                }
        } else {
            with(fragment) {
                // For an existing template whose customName equals the text in customNameInput,
                // nothing needs saving, so the screen closes without a server check. A new
                // template always goes to the existence check.
                if (this@with.isNewTemplate().not() && viewModel.template?.customName == this@with.contentView.customNameInput.text) {
                    navigateBack()
                } else {
                    // The check filters by the entered custom name. No result is read here; the
                    // call only starts the check.
                    viewModel.creditorExists(
                        IsCreditorTemplateForPrincipalExist(
                            IsCreditorTemplateForPrincipalExist.FilterParam(
                                this@with.contentView.customNameInput.text
                            )
                        )
                    )
                }
            }
        }
    }
}
