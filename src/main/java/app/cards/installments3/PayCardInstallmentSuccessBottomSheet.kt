/*
 * Shows the list of paid card installments after a successful payment. onCreateView inflates the
 * layout and assembles ContentLayoutBinding from required child views. onViewCreated feeds the
 * "installments" argument to a RecyclerView and makes the submit button dismiss the sheet.
 * onCreateDialog sets the cancel flags and makes the sheet open fully expanded through
 * BottomSheetShowListener. Every dismissal ends in onDismiss, which hands control back to the
 * caller through onDismissCallback.
 */
package app.cards.installments3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ContentLayoutBinding
import app.cards.installments2.InstallmentsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.dialog.PayCardInstallmentSuccessLayoutManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.model.PayCardInstallmentSuccessModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

class PayCardInstallmentSuccessBottomSheet : BottomSheetDialogFragment() {

    /**
     * Built in onCreateView; onViewCreated relies on it already being set.
     */
    lateinit var binding: ContentLayoutBinding

    /**
     * Runs after every dismissal, whether it came from the submit button or any other path.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = inflater.inflate(R.layout.pay_card_installment_success_bottom_sheet, container, false)

        // Fails on the first missing view, naming its resource
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(id))

        // Every listed child is required; the first missing ID throws with its resource name.
        val bottomSheet = ViewBindings.findChildViewById(binding, R.id.bottomSheet) as ConstraintLayout?
            ?: throw missingView(R.id.bottomSheet)
        val submitButton =  ViewBindings.findChildViewById(binding, R.id.button_yes) as StyleableMaterialButton?
            ?: throw missingView(R.id.button_yes)
        val info = ViewBindings.findChildViewById(binding, R.id.info) as StyleableTextView?
            ?: throw missingView(R.id.info)
        val recyclerView = ViewBindings.findChildViewById(binding, R.id.recyclerView) as RecyclerView?
            ?: throw missingView(R.id.recyclerView)
        val subtitle =  ViewBindings.findChildViewById(binding, R.id.subtitle) as StyleableTextView?
            ?: throw missingView(R.id.subtitle)
        val title = ViewBindings.findChildViewById(binding, R.id.title) as StyleableTextView?
            ?: throw missingView(R.id.title)

        this.binding =
            ContentLayoutBinding(
                binding as ScrollView,
                bottomSheet,
                submitButton,
                info,
                recyclerView,
                subtitle,
                title
            )
        return this.binding.scrollView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast is unchecked. Missing arguments or a missing key yield null, and the cast to a
        // non-null List then throws.
        val installmentPayments = arguments?.get("installments") as List<PayCardInstallmentSuccessModel>
        with(binding.recyclerView as RecyclerView) {
            layoutManager = PayCardInstallmentSuccessLayoutManager(context)
            adapter = InstallmentsAdapter(installmentPayments)
        }

        // dismissAllowingStateLoss still closes the sheet after the host has saved its state, and
        // onDismiss follows as usual.
        binding.submitButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside-touch cancellation is switched on first, and the cancelable flag is set to false
        // after it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(false)
        // Without this listener the sheet would open at its default height instead of fully
        // expanded.
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback fires only after the base class has handled the dismissal.
        onDismissCallback?.invoke()
    }
}
