/*
 * Routes two kinds of asynchronous results into ManageBeneficiaryFragment: the result of an
 * image-pick activity, and OperationResult values delivered through the androidx Observer
 * interface. The type chosen at construction decides how onChanged reads each value. With payer
 * accounts, it fills and configures the payersAccount dropdown. With other results, it drives a
 * loading dialog and a success dialog that navigates back to the beneficiaries list. All state it
 * reads or writes lives on the fragment (contentView, payerAccounts, loadingDialog,
 * contentUiState), so those must be usable whenever a result arrives.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.app.Activity
import android.content.DialogInterface
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.core2.OperationResult
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import utils.DimensionUtils
import kotlinx.coroutines.launch

// type 0 observes the payer accounts, any other value observes the template deletion
class ManageBeneficiaryCallback(@JvmField val fragment: ManageBeneficiaryFragment,
    @JvmField val type: Int
) : Observer<Any?>, ActivityResultCallback<ActivityResult> {
    /**
     * Builds the click listener for the deletion-success dialog. The pop uses inclusive false, so
     * beneficiariesListFragment stays on screen and every destination above it, including this
     * screen, is removed.
     */
    private fun onDeleteUserTemplateSuccess(fragment: ManageBeneficiaryFragment): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ ->
            fragment.contentView.root.findNavController()
                .popBackStack(R.id.beneficiariesListFragment, false)
        }
    }

    /**
     * Only RESULT_OK with a non-null data Uri starts an upload; RESULT_OK without a Uri is ignored
     * without any message.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val fileUri = result.data?.data
                fileUri?.let {
                    // The upload runs in the fragment's lifecycleScope, so it is cancelled
                    // together with that lifecycle rather than outliving the screen.
                    fragment.lifecycleScope.launch {
                        fragment.uploadPickedImage(it)
                    }
                }
            }

            Activity.RESULT_CANCELED -> {
                // picking was cancelled, nothing to report
            }

            else -> {
                // Any result code other than OK or CANCELED, such as a custom code from the
                // picker, shows the translated imagePickError text.
                fragment.showError(fragment.languageApi.translate("ManageBeneficiary", "imagePickError"))
            }

        }
    }

    /**
     * Both branches cast value to OperationResult, so emitting any other type throws
     * ClassCastException. The branch depends on type, not on the value received.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val result = value as OperationResult<*>
                when (result) {
                    is OperationResult.Error -> {
                        val error = result.error
                        // A null error message becomes an empty string, so the spinner enters
                        // ERROR with no text instead of failing.
                        fragment.contentView.payersAccount.setState(OutlineRoundedDropDownSpinner.UIState.ERROR,
                            error.message.orEmpty()
                        )
                    }

                    OperationResult.Loading -> {
                        fragment.contentView.payersAccount.setState(OutlineRoundedDropDownSpinner.UIState.LOADING)
                    }

                    is OperationResult.Success<*> -> {
                        // The Success payload is treated as a nullable list of
                        // AuthorizedActiveDebitAccount; a null or empty list falls through to the
                        // final else branch.
                        val payersAccounts = result.value as List<AuthorizedActiveDebitAccount>?

                        if (!payersAccounts.isNullOrEmpty()) {
                            fragment.payerAccounts = payersAccounts.toList()
                            val payersAccount = fragment.contentView.payersAccount
                            // Zero height and zero margins collapse the error area that a previous
                            // ERROR state may have left behind.
                            payersAccount.setErrorTextHeight(0)
                            payersAccount.setErrorTextMargin(0, 0, 0, 0)
                            payersAccount.setHint(
                                fragment.languageApi.translate("ManageBeneficiary", "payersAccount"))

                            if (fragment.payerAccounts.isNotEmpty()) {
                                payersAccount.setState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT)
                                var displayInfo: String? = null // to set the selection

                                // Without debit accounts, the preselected text comes from the
                                // saved template's payersAccount, and the text is left unchanged
                                // if any link in that chain is null. With debit accounts, the
                                // first list entry is shown; for accounts [A, B] the spinner reads
                                // A's displayInfo.
                                if (!fragment.usesDebitAccounts()) {
                                    displayInfo = fragment.viewModel.template
                                        ?.userTemplateEnvelope?.userTemplate?.payersAccount

                                    if (displayInfo != null) {
                                        payersAccount.setText(displayInfo)
                                    }
                                } else {
                                    displayInfo =
                                        fragment.payerAccounts.first().displayInfo
                                    payersAccount.setText(displayInfo)
                                }

                                // The opener receives both the fragment and the spinner, so
                                // tapping the field opens the bottom-sheet picker built from
                                // fragment.payerAccounts.
                                payersAccount
                                    // setting the callback to make the dropdown a bottomsheet type
                                    .setOnBottomSheetDropDownCallback(
                                        ManageBeneficiaryFragmentPayerAccountsSpinnerOpener(
                                            fragment,
                                            payersAccount
                                        )
                                    )

                            } else {
                                payersAccount.setText(
                                    fragment.languageApi.translate(
                                        "ManageBeneficiary",
                                        "noAccounts"
                                    )
                                )
                                payersAccount.setState(OutlineRoundedDropDownSpinner.UIState.NO_CONTENT)

                            }

                            // copy sets istemplatesLoaded and keeps every other field of the UI
                            // state as it was; this runs only when the list is non-empty.
                            fragment.apply {
                                contentUiState =
                                    contentUiState.copy(istemplatesLoaded = true)
                                contentView.payersAccount.setState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT)
                            }
                        } else {
                            // A null or empty list shows "-" in the NO_CONTENT state and leaves
                            // istemplatesLoaded untouched.
                            fragment.contentView.payersAccount.setState(OutlineRoundedDropDownSpinner.UIState.NO_CONTENT,
                                "-"
                            )
                        }
                    }
                }
            }

            else -> {
                val result = value as OperationResult<*>
                when (result) {
                    is OperationResult.Error -> {
                        val error = result.error

                        // The safe call means an Error that arrives without a prior Loading does
                        // nothing to the dialog. A null message shows no error at all.
                        fragment.loadingDialog?.dismiss()
                        error.message?.let { fragment.showError(it) }
                    }

                    OperationResult.Loading -> {
                        // Each Loading creates a fresh dialog and replaces the stored reference.
                        // If the fragment has no context, loadingDialog becomes null and nothing
                        // is shown.
                        fragment.loadingDialog = fragment.context?.let { DimensionUtils.createLoadingDialog(it) }
                        fragment.loadingDialog?.show()
                    }

                    is OperationResult.Success<*> -> {
                        fragment.loadingDialog?.dismiss()

                        // Navigation back to the list happens only when the user presses the
                        // dialog's button, through onDeleteUserTemplateSuccess, not as soon as
                        // Success arrives.
                        DialogHelper.showInfoDialog(
                            fragment,
                            title = fragment.languageApi.translate("General", "bottomSheetSuccess"),
                            message = fragment.languageApi.translate(
                                "Beneficiaries",
                                "beneficiaryHasBeenDeleted"
                            ),
                            buttonText = fragment.languageApi.translate("General", "ok"),
                            callback = onDeleteUserTemplateSuccess(fragment)
                        )
                    }
                }
            }
        }
    }

}
