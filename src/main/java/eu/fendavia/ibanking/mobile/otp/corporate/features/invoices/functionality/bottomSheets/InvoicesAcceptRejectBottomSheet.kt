/*
 * Shows a bottom sheet dialog with a title, a description, a free-text input and cancel and
 * confirm buttons, filled from arguments that newInstance stores. onCreateView inflates the
 * layout, finds each child view by hand and builds the binding from them. onViewCreated runs after
 * that and wires the binding: confirm passes the input text to onConfirmListener and closes the
 * sheet, and another button only closes it. The "accept" argument decides whether confirm starts
 * enabled, and a text watcher that receives this sheet is attached to the input. onStart makes the
 * dialog window resize when the soft keyboard opens.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.binding.InvoicesRejectSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import extensions.withArgs
import bottomsheet.listeners.AcceptRejectAmountWatcher
import kotlin.math.roundToInt

class InvoicesAcceptRejectBottomSheet: BottomSheetDialogFragment() {
    companion object {
        const val INITIAL_STATE = 0
        /**
         * The values go into the argument bundle under the keys "title", "description" and
         * "accept", and onViewCreated reads them back by the same literal keys, so a key renamed
         * in only one place reads back as null or false.
         */
        fun newInstance(title: String, description: String, accept: Boolean) =
            InvoicesAcceptRejectBottomSheet().apply {
                withArgs {
                    putString("title", title)
                    putString("description", description)
                    putBoolean("accept", accept)
                }
            }
    }
    /**
     * Assigned only when every lookup in onCreateView succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InvoicesRejectSheetBinding
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Set by the caller and not kept in the arguments, so a fragment recreated by the system has
     * it null, and confirm then only dismisses.
     */
    var onConfirmListener: ((String?)->Unit)?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.reject_invoice_bottom_sheet,container,false)
        // Every view is required; the first one that is missing is reported by its resource name
        var missingId = R.id.btnCancel
        val cancelButton = ViewBindings.findChildViewById(view, R.id.btnCancel) as StyleableMaterialButton?
        if (cancelButton != null) {
            missingId = R.id.btnConfirm
            val confirmButton = ViewBindings.findChildViewById(view, R.id.btnConfirm) as StyleableMaterialButton?
            if (confirmButton != null) {
                // The root is cast rather than looked up, so a layout whose root is not a
                // ConstraintLayout fails with ClassCastException instead of the missing-view
                // error.
                val rootLayout = view as ConstraintLayout
                missingId = R.id.description
                val description = ViewBindings.findChildViewById(view, R.id.description) as StyleableTextView?
                if (description != null) {
                    missingId = R.id.editText
                    val editText = ViewBindings.findChildViewById(view, R.id.editText) as OutlineRoundedStyleableEditText?
                    if (editText != null) {
                        missingId = R.id.guideline_end
                        val guidelineEnd = ViewBindings.findChildViewById(view, R.id.guideline_end) as Guideline?
                        if (guidelineEnd != null) {
                            missingId = R.id.guideline_middle
                            val guidelineMiddle = ViewBindings.findChildViewById(view, R.id.guideline_middle) as Guideline?
                            if (guidelineMiddle != null) {
                                missingId = R.id.guideline_start
                                val guidelineStart = ViewBindings.findChildViewById(view, R.id.guideline_start) as Guideline?
                                if (guidelineStart != null) {
                                    missingId = com.karumi.dexter.R.id.title
                                    val title = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.title) as StyleableTextView?
                                    if (title != null) {
                                        // All arguments are positional and must follow the binding
                                        // constructor's order; the root layout is passed twice, as
                                        // the root and as one of the named views.
                                        binding = InvoicesRejectSheetBinding(
                                            rootLayout,
                                            cancelButton,
                                            confirmButton,
                                            rootLayout,
                                            description,
                                            editText,
                                            guidelineEnd,
                                            guidelineMiddle,
                                            guidelineStart,
                                            title
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that view's id; for
        // example, a missing editText puts its full resource name in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // With no listener set, confirming only dismisses the sheet.
        binding.confirmButton.setSafeOnClickListener {
            onConfirmListener?.invoke(binding.inputView.text)
            dismiss()
        }

        // Only an explicit false disables confirm; with null arguments the comparison is false, so
        // the button is enabled.
        if (arguments?.getBoolean("accept") == false){
            binding.confirmButton.isEnabled = false
        } else {
            binding.confirmButton.isEnabled = true
            // The primary style is applied only in the enabled branch, so a disabled button keeps
            // its layout style.
            binding.confirmButton.setStyle("StyleableMaterialButton.PrimaryButtonStyle")
        }

        // The "title" argument goes to nextButton and "description" to titleText; a missing key
        // gives null.
        binding.nextButton.text = arguments?.getString("title")
        binding.titleText.text = arguments?.getString("description")
        binding.backButton.setOnClickListener {
            dismiss()
        }

        binding.inputView.apply {
            // The minimum height is a tenth of the screen height, so a 2000-pixel-tall display
            // gives 200 pixels.
            editText.minHeight = (resources.displayMetrics.heightPixels * 0.1f).roundToInt()
            // Multi-line input with sentence capitalisation, together with the Done action set
            // below.
            inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            editText.gravity = Gravity.TOP or Gravity.START
            // A new watcher is added each time the view is created, and it receives this sheet
            // instance.
            editText.addTextChangedListener(AcceptRejectAmountWatcher(this@InvoicesAcceptRejectBottomSheet))
        }
    }

    override fun onStart() {
        super.onStart()
        // dialog is null until the dialog exists, and in that case nothing is set.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
