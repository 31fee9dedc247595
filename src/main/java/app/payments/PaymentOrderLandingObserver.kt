/*
 * Routes each result emitted to a payment order landing screen into one of four branches, picked
 * by the kind number fixed at construction. Kind 0 receives the result of obtaining an order ID:
 * it copies every form field into the fragment's payment order, prepares the order and asks the
 * view model to create it. Kind 1 receives the payment code list: it reveals the form, runs a
 * one-off toolbar expand animation and applies a template. Kind 2 sets the urgent checkbox from a
 * boolean result. Any other kind stores the codes, prefills code and purpose from one source and
 * drives the code spinner's loading, error and content states.
 */
package app.payments

import android.animation.ValueAnimator
import android.os.Bundle
import androidx.lifecycle.Observer
import animators.FragmentAnimatorUpdateListener
import app.core2.OperationResult
import app.core2.invoiceToOrder
import app.core2.toRepeatOrder
import session.SessionHolder
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.model.AccountHistoryDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.model.OTPInsuranceParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceToPaymentParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PayWithTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.model.PaymentOrderDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds no state of its own and reads and writes the fragment directly. Each instance must observe
 * a stream whose values match its kind, because every branch casts the emitted value to the type
 * it expects.
 */
class PaymentOrderLandingObserver(private val fragment: PaymentOrderLandingFragment, private val kind: Int) :
    Observer<Any> {
    /**
     * The casts from Any can check only the OperationResult class at run time, not its type
     * argument, so a wrong element type surfaces later, where a value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any) {
        when (kind) {
            0 -> {
                val b = fragment
                val result = t as OperationResult<PreposessIdForOrderCreatingV4Response?>
                when (result) {
                    is OperationResult.Success -> {
                        // A null response is handled like a missing debit account: the else branch
                        // hides loading, creates no order and shows no error.
                        val response = result.value
                        // An order ID was issued: copy the form into the order and submit it
                        if (b.accountsViewModel().hasSelectedAuthorizedDebitAccount() && response != null) {
                            val order = b.paymentOrder()
                            order.orderId = response.orderID
                            // An invoice passed in the arguments makes this an EINVOICE order;
                            // anything else is RSD.
                            order.orderType = if (b.arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment") != null) "EINVOICE" else "RSD"
                            order.companyIdentityNumber = SessionHolder.legalEntityResult?.legalEntity?.companyIdentityNumber.toString()
                            order.predefinedCreditorId = b.selectedTemplate?.predefinedCreditorId.toString()
                            order.debitAccount = b.accountsViewModel().selectedAuthorizedDebitAccount
                            order.amount = b.binding.amountInput.amountValue.toString()
                            // The two patterns given to reformatDate differ only in their
                            // separator, slash or dot. Locale.US keeps the digits fixed whatever
                            // the device locale is.
                            order.valueDate = b.binding.dateInput.text.reformatDate(
                                SimpleDateFormat("dd/MM/yyyy", Locale.US),
                                SimpleDateFormat("dd.MM.yyyy", Locale.US)
                            )
                            order.creditorName = b.binding.creditorNameInput.text
                            order.creditorAddress = b.binding.creditorAddressInput.text
                            order.creditorCity = b.binding.creditorCityInput.text
                            order.creditorAccount = b.binding.creditorAccountInput.text
                            order.creditorDetails = b.binding.creditorDetailsInput.text
                            // internalOrderNumber holds the code last picked in the code spinner,
                            // which PaymentOrderSpinnerListener sets.
                            order.paymentCode = b.internalOrderNumber
                            order.paymentPurpose = b.binding.purposeInput.text
                            order.debitModel = b.binding.debitModelInput.text
                            order.debitReference = b.binding.debitReferenceInput.text
                            order.creditModel = b.binding.creditModelInput.text
                            order.creditReference = b.binding.creditReferenceInput.text
                            order.payerName = b.binding.payerNameInput.text
                            order.payerAddress = b.binding.payerAddressInput.text
                            order.remark = b.binding.remarkInput.text
                            order.additionalInfo = b.binding.additionalInfoInput.text
                            order.urgent = b.binding.urgentCheckBox.isChecked
                            order.orderTemplate = b.selectedTemplate
                            order.invoiceId = b.arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment")?.invoiceId
                            // prepare runs only after every field is assigned. The createOrder
                            // call that follows reads orderType and orderSubtype back from the
                            // same order object, and orderSubtype is not assigned in this branch.
                            order.prepare()
                            b.paymentOrderViewModel().createOrder(b.paymentOrder().orderType, b.paymentOrder().orderSubtype)
                        } else {
                            // Loading is hidden and nothing else happens, so the user gets no
                            // message in this case.
                            b.hideLoading()
                        }
                    }
                    is OperationResult.Error -> {
                        // Loading is hidden first so the indicator does not stay over the error.
                        b.hideLoading()
                        b.showError(result.error.message)
                    }
                    is OperationResult.Loading -> b.showLoading()
                }
            }
            1 -> {
                val b = fragment
                val result = t as OperationResult<List<PaymentCode>>
                when (result) {
                    is OperationResult.Success -> {
                        val codes = result.value
                        // A null list and an empty list both lead to showEmptyState, and then the
                        // form is never revealed.
                        if (!codes.isNullOrEmpty()) {
                            b.showForm()
                            if (b.arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment") != null) {
                                b.showInvoiceHeader()
                            }
                            // The stored animator works as a run-once flag: if the list is emitted
                            // again, the expand animation does not restart while the fragment
                            // keeps it.
                            if (b.animator == null) {
                                val initialHeight = b.resources.getDimension(R.dimen.collapsed_toolbar_background_height).toInt()
                                val targetHeight = b.resources.getDimension(R.dimen.expanded_toolbar_background_height).toInt()
                                // Animates an integer height from the collapsed to the expanded
                                // toolbar background dimension over 600 ms. Each tick goes to the
                                // fragment's update listener with kind 3, and the transition
                                // listener receives the animation's lifecycle events.
                                val heightAnimator = ValueAnimator.ofInt(initialHeight, targetHeight).apply {
                                    duration = 600L
                                    addUpdateListener(FragmentAnimatorUpdateListener(b, 3))
                                    addListener(LandingTransitionListener(b))
                                }
                                b.animator = heightAnimator
                                heightAnimator.start()
                            }
                            b.populateCodes(codes)
                            // A template from the arguments leaves the fields editable. A template
                            // on a held order, applied after it, overwrites selectedTemplate and
                            // locks the fields, so the held order wins when both exist.
                            b.arguments?.let { args ->
                                args.getParcelable<PayWithTemplate>("payWithTemplate")?.let { wrapper ->
                                    b.selectedTemplate = wrapper.template
                                    b.setFieldsEditable(true)
                                    b.applyTemplate()
                                }
                            }
                            b.orderHolder().order?.let { order ->
                                (order.orderTemplate)?.let { template ->
                                    b.selectedTemplate = template
                                    b.setFieldsEditable(false)
                                }
                            }
                        } else {
                            b.showEmptyState()
                        }
                    }
                    is OperationResult.Error -> b.handleError(result.error)
                    is OperationResult.Loading -> b.showLoadingIndicator()
                }
            }
            2 -> {
                val b = fragment
                val result = t as OperationResult<Boolean>
                when (result) {
                    is OperationResult.Success -> {
                        b.hideLoading()
                        // A null value leaves the checkbox as the user set it.
                        result.value?.let { b.binding.urgentCheckBox.isChecked = it }
                    }
                    is OperationResult.Error -> {
                        b.hideLoading()
                        b.showError(result.error.message)
                    }
                    is OperationResult.Loading -> b.showLoading()
                }
            }

            else -> {
                val b = fragment
                val result = t as OperationResult<*>
                when (result) {
                    is OperationResult.Success<*> -> {
                        // Only the list itself is cast; its elements are not checked until a
                        // PaymentCode member is read.
                        val codes = result.value as List<PaymentCode>?
                        if (!codes.isNullOrEmpty()) {
                            // The list is stored before the sources are checked, because the
                            // invoice branch looks up the description in b.paymentCodes.
                            codes?.let { list ->
                                b.paymentCodes = list
                                // Only the first matching source fills the fields, in this
                                // priority: held order, invoice, template, order details, account
                                // history, insurance, order being edited. If none matches, the
                                // fields stay untouched but the spinner still shows its content.
                                when {
                                    b.orderHolder().order != null -> b.fillFields(b.orderHolder().order!!.paymentCode, b.orderHolder().order!!.paymentPurpose)
                                    b.arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment") != null -> {
                                        b.arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment")?.let { invoice ->
                                            val code = invoiceToOrder(invoice).paymentCode
                                            // The description is the one whose code equals the
                                            // invoice's code; if no code matches, null is passed
                                            // as the purpose.
                                            b.fillFields(code, b.paymentCodes.firstOrNull { item -> item.paymentCode == code }?.paymentDescription)
                                        }
                                    }
                                    b.arguments?.getParcelable<PayWithTemplate>("payWithTemplate") != null -> {
                                        b.arguments?.getParcelable<PayWithTemplate>("payWithTemplate")?.let { wrapper ->
                                            wrapper.template?.let { template ->
                                                (template.userTemplateEnvelope)?.let { envelope ->
                                                    envelope.userTemplate?.let { userTemplate ->
                                                        b.fillFields(userTemplate.paymentCode, userTemplate.paymentPurpose)
                                                        val account = userTemplate.payersAccount
                                                        // Dashes are removed before filling; for example
                                                        // "160-123-45" becomes "16012345".
                                                        b.fillDescription(account.replace("-", ""))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    b.arguments?.getParcelable<PaymentOrderDetailsParcelable>("paymentOrderDetailsParcelable") != null -> {
                                        b.arguments?.getParcelable<PaymentOrderDetailsParcelable>("paymentOrderDetailsParcelable")?.let { details ->
                                            val domestic = details.domesticOrder
                                            if (!domestic.paymentCode.isNullOrEmpty()) {
                                                b.fillFields(domestic.paymentCode ?: "", domestic.description ?: "")
                                                // Nulling the code on the object just read makes the
                                                // check above fail for that object, so a later
                                                // emission does not overwrite what the user has
                                                // since chosen.
                                                domestic.paymentCode = null
                                            }
                                        }
                                    }
                                    b.arguments?.getParcelable<AccountHistoryDetailsParcelable>("accountHistoryDetailsParcelable") != null -> {
                                        b.arguments?.getParcelable<AccountHistoryDetailsParcelable>("accountHistoryDetailsParcelable")?.let { history ->
                                            val historyItem = history.historyItem
                                            if (!historyItem.paymentCode.isNullOrEmpty()) {
                                                val code = historyItem.paymentCode
                                                val purpose = historyItem.description
                                                b.fillFields(code ?: "", purpose ?: "")
                                                historyItem.paymentCode = null
                                            }
                                            // The whole history item is turned into a repeat order
                                            // and filled even when it had no payment code, or when
                                            // the code was already used up by an earlier emission.
                                            b.fillFromParcel(toRepeatOrder(history), "repeat")
                                        }
                                    }
                                    b.arguments?.getParcelable<OTPInsuranceParcelable>("otpInsuranceParcelable") != null -> {
                                        b.arguments?.getParcelable<OTPInsuranceParcelable>("otpInsuranceParcelable")?.let { otp ->
                                            val code = otp.item.paymentCode
                                            b.fillFields(code ?: "", null)
                                        }
                                    }
                                    b.arguments?.getParcelable<EditOrder>("editOrder") != null -> {
                                        b.arguments?.getParcelable<EditOrder>("editOrder")?.let { editOrder ->
                                            b.fillFields(editOrder.item.paymentCode!!, editOrder.item.paymentPurpose)
                                        }
                                    }
                                }
                            }
                            // Reached only with a non-empty list. An empty or null list leaves the
                            // spinner in whatever state it last had.
                            b.binding.spinner.setState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT)
                        }
                    }
                    is OperationResult.Error -> b.binding.spinner.setState(
                        OutlineRoundedDropDownSpinner.UIState.ERROR,
                        result.error.message ?: ""
                    )
                    is OperationResult.Loading -> b.binding.spinner.setState(OutlineRoundedDropDownSpinner.UIState.LOADING)
                }
            }
        }
    }
}
