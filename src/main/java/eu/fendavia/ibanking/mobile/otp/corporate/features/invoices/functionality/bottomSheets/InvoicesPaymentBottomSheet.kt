/*
 * Shows a bottom sheet for choosing which account pays an invoice: the invoice's own account, or
 * one OTP account picked from a dropdown. newInstance stores both in the fragment arguments, and
 * onViewCreated reads them back. onViewCreated then links the cards to selectInvoiceAccount and
 * selectOtpAccount. The confirm button calls onAccountChosen with the chosen number and then
 * dismisses the sheet, so the caller must set onAccountChosen before the user taps it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.InvoicesPaymentSheetBinding
import bottomsheet.listeners.InvoiceAccountSpinnerListener
import storage.SecureStorage
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import adapters.FilterItemAdapter
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceOtpAccountItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import extensions.withArgs
import org.koin.android.ext.android.inject

class InvoicesPaymentBottomSheet : BottomSheetDialogFragment() {

    private val translator: SecureStorage by inject()

    companion object {
        const val DEFAULT_VALUE = 0
        @JvmStatic
        fun newInstance(invoiceAccount: String, otpAccounts: ArrayList<InvoiceOtpAccountItem>): InvoicesPaymentBottomSheet {
            return InvoicesPaymentBottomSheet().withArgs {
                // The list is copied into a new ArrayList before it goes into the Bundle.
                putParcelableArrayList("otpAccounts", ArrayList(otpAccounts))
                putString("invoiceAccount", invoiceAccount)
            }
        }
    }

    lateinit var binding: InvoicesPaymentSheetBinding
    /**
     * An empty value means no OTP account has been chosen yet, and selectOtpAccount keeps confirm
     * disabled in that case.
     */
    var selectedOtpAccount: String = ""
    var invoiceAccount: String = ""
    var accounts: List<InvoiceOtpAccountItem> = listOf()
    var onAccountChosen: ((accountNumber: String) -> Unit)? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InvoicesPaymentSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on the arguments that newInstance sets, because a null result cannot be cast
        // to the non-null List.
        accounts = arguments?.get("otpAccounts") as List<InvoiceOtpAccountItem>
        invoiceAccount = arguments?.getString("invoiceAccount") ?: ""

        binding.secondaryGuideline.setSafeOnClickListener {
            // The checked state of thirdCard decides the result. When it is checked, the callback
            // gets selectedOtpAccount; otherwise it gets invoiceAccount.
            onAccountChosen?.invoke(if (binding.thirdCard.isChecked) selectedOtpAccount else invoiceAccount)
            dismiss()
        }

        // With exactly one account, that account is preselected below, so confirm can be enabled
        // at once. With zero or several accounts, confirm stays disabled until the user makes a
        // choice.
        if (accounts.size == 1) {
            enableConfirmButton()
        } else {
            binding.secondaryGuideline.isEnabled = false
            binding.secondaryGuideline.setStyle("StyleableMaterialButton.PrimaryButtonDisabledStyle")
        }

        binding.primaryButton.setOnClickListener {
            dismiss()
        }

        binding.secondCard.setOnClickListener {
            selectInvoiceAccount()
        }

        binding.thirdCard.setOnClickListener {
            selectOtpAccount()
        }

        binding.barrier.setOnClickListener {
            selectOtpAccount()
        }

        binding.firstCard.setOnClickListener {
            selectInvoiceAccount()
        }

        // The OTP option is checked by default, which matches the preselection of a single
        // account.
        binding.thirdCard.isChecked = true
        binding.headerLayout.apply {
            setErrorTextHeight(DEFAULT_VALUE)
            setErrorTextMargin(start = 0, top = DEFAULT_VALUE, end = DEFAULT_VALUE, bottom = DEFAULT_VALUE)
            setHint(translator.getText("Invoice.Details", "chooseAccount"))
            // The dropdown lists the same accounts that were read from the arguments.
            adapter = FilterItemAdapter(context, accounts, 1)
            // A single OTP account is preselected
            if (accounts.size == 1) {
                val accNumber = accounts[0].accountNumber
                setText(accNumber)
                selectedOtpAccount = accNumber
            }
            // The listener is given this fragment and the dropdown layout.
            setonItemSelectionListener(
                InvoiceAccountSpinnerListener(
                    this@InvoicesPaymentBottomSheet,
                    this@apply
                )
            )
        }
    }

    fun selectInvoiceAccount() {
        with(binding) {
            thirdCard.isChecked = false
            firstCard.isChecked = true
            // The dropdown is disabled while the invoice account is chosen.
            headerLayout.disable()
        }
        enableConfirmButton()
    }

    fun selectOtpAccount() {
        with(binding) {
            thirdCard.isChecked = true
            firstCard.isChecked = false
            headerLayout.enable()
        }
        // This only ever disables the button. If an OTP account was chosen earlier, an enabled
        // confirm button stays enabled.
        if (selectedOtpAccount.isEmpty()) {
            binding.secondaryGuideline.isEnabled = false
            binding.secondaryGuideline.setStyle("StyleableMaterialButton.PrimaryButtonDisabledStyle")
        }
    }

    fun enableConfirmButton() {
        binding.secondaryGuideline.isEnabled = true
        binding.secondaryGuideline.setStyle("StyleableMaterialButton.PrimaryButtonStyle")
    }

    override fun onStart() {
        super.onStart()
        // SOFT_INPUT_ADJUST_RESIZE makes the dialog window resize when the keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
