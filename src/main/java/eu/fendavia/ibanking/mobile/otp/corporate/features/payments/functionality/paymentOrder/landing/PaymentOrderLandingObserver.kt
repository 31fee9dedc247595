/*
 * Routes each OperationResult for the payment order landing fragment to one of three handlers
 * chosen by mode. Each handler drives the fragment's loading indicators, dialogs and navigation.
 * Loading shows an indicator, and Success or Error hides it. The commission handler fills
 * fragment.order and paymentsViewModel before navigating to confirmation. The existing-order
 * handler may prompt before saving a template or continuing. The template handler stores a sorted
 * copy in fragment.userTemplates.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.core2.OperationResult
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceToPaymentParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.adapter.PaymentOrderDebitAccountsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.UserTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createYesNoAlertBottomSheetDialogWithoutNegative

/**
 * Handles results for the payment order landing screen.
 * [mode] 0 handles the commission result, 1 the existing order check, any other value the user templates.
 */
class PaymentOrderLandingObserver(val fragment: PaymentOrderLandingFragment, val mode: Int) : Observer<OperationResult<*>> {
    override fun onChanged(result: OperationResult<*>) {
        when (mode) {
            0 -> when (result) {
                is OperationResult.Success -> {
                    // Hidden before the null check, so a Success with no CommissionData closes the
                    // dialog but stays on this screen.
                    fragment.hideProgressDialog()
                    (result.value as CommissionData?)?.let { commission ->
                        fragment.order.accountName =
                            (fragment.binding.viewPager.adapter as PaymentOrderDebitAccountsAdapter).currentList[fragment.binding.viewPager.currentItem].accountType
                        fragment.order.reference = fragment.binding.referenceField.text

                        val authenticationTypes = commission.authenticationTypes
                        // The first offered type wins, and a null or empty list falls back to
                        // NOAUTH; for example, [] gives NOAUTH and [A, B] gives A.
                        fragment.paymentsViewModel.authenticationType =
                            if (!authenticationTypes.isNullOrEmpty()) authenticationTypes[0]
                            else CommissionData.AuthenticationType(type = "NOAUTH")

                        // viewAndSign is true only when the fragment arguments carry an
                        // invoiceToPayment parcelable.
                        val action = PaymentOrderLandingFragmentDirections.actionConfirmPayment(
                            commissionData = commission, order = fragment.order,
                            viewAndSign = fragment.arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment") != null
                        )
                        fragment.findNavController().navigate(action)
                    }
                }
                is OperationResult.Loading -> {
                    fragment.showProgressDialog()
                }
                is OperationResult.Error -> {
                    fragment.hideProgressDialog()
                    // An error without a message closes the progress dialog and shows nothing.
                    result.error.message?.let { message ->
                        DialogHelper.showDialog(fragment, fragment.translate("General", "error"), message,
                            fragment.getLanguageApi().translate("General", "ok"))
                    }
                }
            }
            1 -> when (result) {
                is OperationResult.Success -> {
                    // A null value counts as no existing order and takes the else branch.
                    val orderExists = result.value as Boolean?
                    fragment.hideLoading()
                    if (orderExists == true) {
                        // The lambda given to the bottom sheet repeats the save-or-continue choice
                        // made below, so the checkbox is read when the callback runs, not when the
                        // dialog opens.
                        createYesNoAlertBottomSheetDialogWithoutNegative(
                            "", fragment.getLanguageApi().translate("QuariTia.Details", "orderExists"),
                            fragment.getLanguageApi().translate("General", "yes"), fragment.getLanguageApi().translate("General", "no")
                        ) {
                            if (fragment.binding.saveTemplateCheckBox.isChecked) fragment.saveTemplateAndContinue() else fragment.continuePayment()
                        }.show(fragment.childFragmentManager, "")
                    } else {
                        if (fragment.binding.saveTemplateCheckBox.isChecked) {
                            fragment.saveTemplateAndContinue()
                        } else {
                            fragment.continuePayment()
                        }
                    }
                }
                is OperationResult.Error -> {
                    // Here an error only removes the loading indicator; the payment neither
                    // continues nor shows a message.
                    fragment.hideLoading()
                }
                is OperationResult.Loading -> {
                    fragment.showLoading()
                }
            }
            else -> when (result) {
                is OperationResult.Success -> {
                    val templates = result.value as List<UserTemplate>?
                    fragment.hideLoading()
                    // A null or empty result leaves fragment.userTemplates as it was.
                    if (!templates.isNullOrEmpty()) {
                        // Sorted by name, then by id for equal names; for example, (B,1), (A,2),
                        // (A,1) becomes (A,1), (A,2), (B,1).
                        fragment.userTemplates = templates.sortedWith(compareBy({ it.name }, { it.id })).toMutableList()
                    }
                }
                is OperationResult.Loading -> {
                    fragment.showLoading()
                }
                is OperationResult.Error -> {
                    fragment.hideLoading()
                }
            }
        }
    }
}
