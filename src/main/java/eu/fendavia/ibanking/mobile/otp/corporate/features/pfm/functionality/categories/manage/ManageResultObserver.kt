/*
 * Routes values from a LiveData-style observer to screen-specific handling, choosing the screen by
 * the integer observerId fixed at construction. Each branch casts the held fragment to one
 * concrete type, so pairing an id with the wrong fragment throws ClassCastException on the first
 * emission. Values are expected to be OperationResult Success, Error or Loading, and branches
 * react by toggling views, showing dialogs, filling a spinner or navigating. Ids 0 to 13 have
 * their own branches, and any other id falls through to the token synchronization handler. Several
 * ids just forward the fragment and result to a handler called through the target class name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SolteTecListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.SolteTecDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.dialog.SavingGoalTransactionsDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalConfirmFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.ManageCategoriesFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.dialog.ManageSubcategoryDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog.ManageRulesDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.SplitTransactionFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.tag.TagTransactionFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts.ProfileContactFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount.DefaultIPSAccountFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.rename.RenameDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.username.UsernameLoginFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.synchronization.TokenSynchronizationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import g7.NavigationUtils
import dialogs.DialogHelper
import app.core2.OperationResult
import ui.pfm.rules.TransactionTypeAdapter

/**
 * Dispatches operation results to the screen selected by [observerId].
 */
class ManageResultObserver(val fragment: Fragment, val observerId: Int) : Observer<Any> {

    /**
     * Branches that match with is-checks silently ignore null and any unhandled subtype, while
     * branches that cast with as OperationResult<*> throw when value is null.
     */
    override fun onChanged(value: Any?) {
        when (observerId) {
            0 -> {
                // Only Success and Error are handled here, so a Loading emission changes nothing
                // on this screen.
                val f = fragment as ManageCategoryFragment

                when (value) {
                    is OperationResult.Success<*> -> DialogHelper.showSuccessDialogWithAction(
                        f,
                        f.languageProvider().translate("PfmCategories", "successMessageTitle"),
                        f.languageProvider().translate("PfmCategories", "successUpdateMessage"),
                        f.languageProvider().translate("General", "ok")
                    ) {
                        // Navigation is passed as the dialog's action lambda, so when it runs is
                        // left to DialogHelper rather than happening straight away.
                        NavHostFragment.findNavController(f).navigateUp()
                    }
                    is OperationResult.Error -> value.error.message?.let {
                        // Runs only when the error carries a message, so an error with a null
                        // message shows no dialog at all.
                        DialogHelper.showErrorDialog(
                            f,
                            f.languageProvider().translate("General", "error"),
                            it,
                            f.languageProvider().translate("General", "ok")
                        )
                    }
                }
            }
            1 -> {
                val f = fragment as SolteTecListFragment
                // The unchecked cast means a null or non-OperationResult value throws here instead
                // of being skipped.
                val result = value as OperationResult<*>

                when (result) {
                    is OperationResult.Success -> {
                        // On success the step layout and spinner are hidden so that only the list
                        // remains visible.
                        with(f.binding) {
                            stepLayout.hide()
                            progressBar.hide()
                            recyclerView.show()
                        }
                        DialogHelper.showSuccessDialog(
                            f,
                            f.languageApi.translate("SolteTec", "successMessageTitle"),
                            f.languageApi.translate("SolteTec", "savingGoalDeleteSuccess"),
                            f.languageApi.translate("General", "ok")
                        )

                        // The list is reloaded after the dialog is shown, so it reflects the
                        // deletion this result reports.
                        f.loadSolteTec()
                    }
                    is OperationResult.Error -> f.showError(result.error)
                    is OperationResult.Loading -> f.showLoading()
                }
            }
            // Ids 2 to 5 delegate completely, each casting the fragment and result before the
            // call.
            2 -> SolteTecDetailsFragment.handleState(fragment as SolteTecDetailsFragment, value as OperationResult<*>)
            3 -> SavingGoalTransactionsDialog.handleResult(fragment as SavingGoalTransactionsDialog, value as OperationResult<*>)
            4 -> ManageSavingGoalConfirmFragment.handleViewState(fragment as ManageSavingGoalConfirmFragment, value as OperationResult<*>)
            5 -> ManageCategoriesFragment.handleState(fragment as ManageCategoriesFragment, value as OperationResult<*>)
            6 -> {
                val f = fragment as ManageSubcategoryDialog

                // Success closes the dialog by passing -1 to confirm, while Loading only shows the
                // progress bar.
                when (value) {
                    is OperationResult.Success<*> -> f.confirm(-1)
                    is OperationResult.Error -> f.showError(value.error)
                    is OperationResult.Loading -> f.binding.progressBar.show()
                }
            }
            7 -> {
                val f = fragment as ManageRulesDialog

                when (value) {
                    is OperationResult.Success<*> -> {
                        // The cast is unchecked, so a Success value that is not a list fails only
                        // when an element is read as a Product, and a null value is handled like
                        // an empty list.
                        val items = value.value as List<Product>?

                        if (items.isNullOrEmpty()) {
                            with(f.binding.spinner) {
                                // With no products the spinner shows its no-content state and a
                                // dash in both text fields.
                                setState(OutlineRoundedDropDownSpinner.UIState.NO_CONTENT, "")
                                setText("-")
                                setHelperText("-")
                            }
                        } else {
                            with(f.binding.spinner) {
                                // toMutableList makes a new list, so inserting the blank entry
                                // does not change the list carried by the result.
                                val catItems = items.toMutableList()
                                // empty entry shown at the top of the list
                                catItems.add(0, Product())
                                // Stored with the blank at index 0, so positions in categoryItems
                                // match the adapter's positions.
                                f.categoryItems = catItems
                                var catAdapter = TransactionTypeAdapter(f.requireContext(), catItems, f.localization)
                                setAdapter(catAdapter)
                                // The blank entry is selected when there is no rule, when the rule
                                // has no products, or when it has more than one product, for
                                // example two products giving selection 0.
                                if (f.rule == null || f.rule?.products.isNullOrEmpty() || f.rule!!.products!!.size > 1)
                                    setSelection(0)
                                else {
                                    // Stays 0, the blank entry, when no entry's productCustomName
                                    // matches.
                                    var selectedIndex = 0
                                    // The loop variable shadows the outer value. The scan includes
                                    // index 0 and stops at the first match, so for entries [blank,
                                    // A, B] and a rule product named like B the selection is 2.
                                    for((i, value) in catItems.withIndex()){
                                        if(value.productCustomName == f.rule!!.products!![0].productCustomName){
                                            selectedIndex = i
                                            break
                                        }
                                    }
                                    setSelection(selectedIndex)
                                }

                                // The content state is set only after the adapter and selection
                                // are in place.
                                setState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT, "")
                            }
                        }
                    }

                    is OperationResult.Error -> {
                        val state = OutlineRoundedDropDownSpinner.UIState.ERROR
                        // Falls back to a fixed English text when the error has no message.
                        val message = value.error.message ?: "Unknown Error!"
                        with(f.binding.spinner) {
                            setState(state, message)
                            setText("-")
                            setHelperText("-")
                        }
                    }

                    is OperationResult.Loading -> {
                        // Loading only changes the spinner state and leaves its text and adapter
                        // as they were.
                        val state = OutlineRoundedDropDownSpinner.UIState.LOADING
                        with(f.binding.spinner) {
                            setState(state, "")
                        }
                    }
                }
            }

            // Id 8 hides the loading indicator before popping back so it does not stay visible
            // across navigation.
            8 -> {
                val f = fragment as SplitTransactionFragment

                when (value) {
                    is OperationResult.Success<*> -> {
                        f.hideLoading()
                        // Pops the back stack and hands back -1 as the result, with false as the
                        // third argument.
                        NavigationUtils.popBackWithResult(-1, f, false)
                    }
                    is OperationResult.Error -> f.showError(value.error)
                    is OperationResult.Loading -> f.showLoading()
                }
            }
            9 -> TagTransactionFragment.onTagTransactionState(
                fragment as TagTransactionFragment,
                value as OperationResult<*>
            )
            10 -> ProfileContactFragment.onGetBizResult(fragment as ProfileContactFragment, value as OperationResult<*>)

            // Id 11 handles all three states, and the cast below throws on a null value.
            11 -> {
                val f = fragment as DefaultIPSAccountFragment

                when (val result = value as OperationResult<*>) {
                    is OperationResult.Success -> {
                        with(f.binding) {
                            progressBar.hide()
                            // On success the progress bar is hidden before leaving the screen
                            // through navigateUp.
                            NavHostFragment.findNavController(f).navigateUp()
                        }
                    }

                    is OperationResult.Error -> {
                        val error = result.error
                        // Errors are shown as a bottom sheet built from the translated title and
                        // button text plus the error message.
                        createErrorAlertBottomSheetDialog(
                            f.languageApi.translate("General", "error"),
                            error.message.toString(),
                            f.languageApi.translate("General", "ok"),
                            "img_odbijen.png"
                        ).apply {
                            // Attached through the child fragment manager, so the sheet is tied to
                            // this fragment's lifecycle.
                            show(f.childFragmentManager, "")
                        }
                    }

                    is OperationResult.Loading -> f.binding.progressBar.show()
                }
            }

            // Id 12 keeps the dialog open while loading and on error, and closes it only on
            // success.
            12 -> {
                val f = fragment as RenameDialog

                when (value) {
                    is OperationResult.Success<*> -> {
                        f.binding.progressBar.hide()
                        // The edited text is read and passed on before dismiss, while the binding
                        // is still in use.
                        f.onConfirm((f.binding.editText).text)
                        f.dismiss()
                    }

                    is OperationResult.Error -> {
                        // The progress bar is hidden even when the error has no message and no
                        // message is shown.
                        f.binding.progressBar.hide()
                        value.error.message?.let {
                            DialogHelper.showErrorMessage(f, it)
                        }
                    }

                    is OperationResult.Loading -> {
                        f.binding.progressBar.show()
                    }
                }
            }

            13 -> {
                // Only Success is handled, so errors and loading states while fetching languages
                // are ignored.
                val f = fragment as UsernameLoginFragment

                when (value) {
                    is OperationResult.Success<*> -> {
                        // The language list is stored before showLanguages is called, and the
                        // unchecked cast accepts null.
                        f.languagesViewModel.languages = value.value as List<Nothing>?
                        f.showLanguages()
                    }
                }
            }

            else -> TokenSynchronizationFragment.handleState(
                fragment as TokenSynchronizationFragment,
                value as OperationResult<*>
            )
        }

    }
}
