/*
 * Each instance watches one result stream of the payment order landing form and reacts according
 * to its mode. Two of the modes chain into the sending flow. A mode 0 success copies the form into
 * fragment.order, builds its envelope and asks for the commission. The commission result then
 * arrives at the mode 5 observer, which picks the signing type and navigates to the confirmation
 * screen with the same order object. The other modes only put data on the fragment: accounts as
 * view state, the urgent flag on its switch, and codes and templates in fields.
 */
package paymentorder

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.core2.OperationResult
import app.payments.ActionPaymentOrderLandingFragmentToPaymentOrderConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceToPaymentParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import session.SessionHolder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The payment order form's results, by [mode]: 0 the new order's ID (the form goes into the order,
 * whose commission is asked next), 1 the debit accounts, 2 the urgent-order default, 3 the payment
 * codes, 4 the order templates, 5 the commission (the order goes on to its confirmation).
 */
class LandingObserver(private val fragment: PaymentOrderLandingFragment, private val mode: Int) :
    Observer<OperationResult<*>> {

    /**
     * Only mode 1 reacts to Loading. Errors are handled only for modes 0, 1 and 5; the other modes
     * ignore both.
     */
    override fun onChanged(value: OperationResult<*>) {
        when (value) {
            is OperationResult.Loading -> if (mode == 1) fragment.setViewState(BaseFragment.ViewState.Loading)
            is OperationResult.Error -> when (mode) {
                // A failed debit account load replaces the whole screen with an error state.
                1 -> fragment.setViewState(BaseFragment.ViewState.Error(value.error))
                // Modes 0 and 5 are steps of sending, so an error only hides the loading overlay
                // and shows the message, and the filled form stays usable.
                0, 5 -> {
                    fragment.hideLoading()
                    fragment.showError(value.error.message)
                }
            }
            is OperationResult.Success<*> -> onSuccess(value.value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onSuccess(data: Any?) {
        when (mode) {
            // A null response does nothing. The order type sent with the commission request is
            // "EINVOICE" when the screen was opened with an invoiceToPayment argument, else "RSD".
            0 -> (data as PreposessIdForOrderCreatingV4Response?)?.let { response ->
                val orderType = if (fragment.arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment") != null) "EINVOICE" else "RSD"
                // This must run before the next line, because fillOrder ends with buildEnvelope,
                // which produces the orderEnvelopeXml that the commission request sends.
                fillOrder(response.orderID)
                fragment.paymentsViewModel.getCommissionForOrderSendingV4(orderType, fragment.order.orderEnvelopeXml)
            }
            1 -> {
                // A null or empty list both give the Empty state, so the pager only ever gets a
                // non-empty list.
                val accounts = data as List<AuthorizedActiveDebitAccount>?
                fragment.setViewState(
                    if (accounts.isNullOrEmpty()) BaseFragment.ViewState.Empty() else BaseFragment.ViewState.Success(accounts)
                )
            }
            // A null default leaves the switch as it is.
            2 -> (data as Boolean?)?.let { fragment.binding.landingUrgentOrder.isChecked = it }
            // A null list is stored as empty, so later code can read paymentCodes without a null
            // check.
            3 -> fragment.paymentCodes = (data as List<PaymentCode>?).orEmpty()
            4 -> fragment.templates = (data as List<UserOrderTemplate>?).orEmpty()
            // The CommissionData is passed on as it is, together with fragment.order as filled in
            // mode 0.
            5 -> (data as CommissionData?)?.let { commission ->
                fragment.hideLoading()
                // The first authentication type the bank offers signs the order; none means NOAUTH.
                fragment.paymentsViewModel.paymentAuthType =
                    commission.authenticationTypes?.firstOrNull() ?: CommissionData.AuthenticationType(authenticationTypeCode = "NOAUTH")
                // The boolean repeats mode 0's invoiceToPayment test and tells the confirmation
                // screen whether this order pays an invoice.
                fragment.findNavController().navigate(
                    ActionPaymentOrderLandingFragmentToPaymentOrderConfirmationFragment(
                        commission, fragment.order,
                        fragment.arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment") != null
                    )
                )
            }
        }
    }

    /** The form's fields into the fragment's order; the date goes from dd/MM/yyyy to dd.MM.yyyy. */
    private fun fillOrder(orderId: String) {
        // Values are read from the fields when the order ID arrives, so the order holds what the
        // form showed at that moment.
        val binding = fragment.binding
        fragment.order.apply {
            this.orderId = orderId
            // With no selected legal entity in the session the company ID is "".
            companyId = SessionHolder.legalEntityResult?.legalEntity?.companyIdentityNumber.orEmpty()
            // With no template selected this is "" and orderTemplate below is null.
            orderTemplateId = fragment.selectedTemplate?.predefinedCreditorId?.toString().orEmpty()
            // This is the account that PagerCallback last stored from the debit account pager.
            debitAccount = fragment.debitAccountSelectionViewModel.account
            accountName = debitAccount?.accountType.orEmpty()
            // toPlainString never uses exponent notation, so a value like 1E+3 is written as
            // "1000".
            amount = binding.landingAmountOutlineStyleableEditText.amountValue.toPlainString()
            // Locale.US keeps both patterns' digits and separators fixed whatever the device
            // language is.
            paymentDate = binding.landingPaymentDateEditText.text.reformatDate(
                SimpleDateFormat("dd/MM/yyyy", Locale.US),
                SimpleDateFormat("dd.MM.yyyy", Locale.US)
            )
            debtorName = binding.landingDebtorNameEditText.text
            debtorAddress = binding.landingDebtorAddressEditText.text
            debtorLocality = binding.landingDebtorPlaceEditText.text
            debtorModel = binding.landingDebitModelEditText.text
            debtorReference = binding.landingDebitReferenceNumberEditText.text
            paymentCode = fragment.selectedPaymentCode
            paymentPurpose = binding.landingPaymentPurposeEditText.text
            creditorName = binding.landingBeneficiaryNameEditText.text
            creditorAddress = binding.landingBeneficiaryAddressEditText.text
            creditorLocality = binding.landingBeneficiaryPlaceEditText.text
            // The beneficiary account comes from getAccountNumber rather than the raw field text.
            creditAccount = binding.landingBeneficiaryAccountEditText.getAccountNumber()
            creditorModel = binding.landingApprovalModelEditText.text
            creditorReference = binding.landingApprovalReferenceNumberEditText.text
            internalOrderNumber = binding.landingInternalOrderNumberEditText.text
            // The order's reference is the same internal order number.
            reference = internalOrderNumber
            templateName = binding.landingTemplateNameEditText.text
            urgentOrder = binding.landingUrgentOrder.isChecked
            orderTemplate = fragment.selectedTemplate
            // guid is null unless the order pays an invoice.
            guid = fragment.arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment")?.guid
            // Must stay last, so the envelope is built from every field set above.
            buildEnvelope()
        }
    }
}
