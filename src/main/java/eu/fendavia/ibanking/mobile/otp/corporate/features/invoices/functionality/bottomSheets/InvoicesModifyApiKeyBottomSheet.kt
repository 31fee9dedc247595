/*
 * A bottom sheet for editing an API key. onCreateView inflates the layout, looks up every required
 * child view and builds the binding. onViewCreated then fills the input with the key passed in
 * arguments, attaches a not-empty validator and wires the buttons. One button only dismisses; the
 * one wired in initContinueButton hands the current text to onKeyChanged and then dismisses. The
 * keyboard resize mode is set in onStart, once the dialog window exists.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.OtpScreenBinding
import app.validation.NotEmptyValidator
import bottomsheet.listeners.ErrorClearingWatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import androidx.viewbinding.ViewBindings

/**
 * Callers must put a String under "currentApiKey" in arguments. They can also set onKeyChanged
 * before the confirm click to receive the edited key.
 */
class InvoicesModifyApiKeyBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only on the success path of onCreateView, so reading it before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OtpScreenBinding
    /**
     * onViewCreated adds the single input field here after giving it its validator.
     */
    val editTexts = mutableListOf<OutlineRoundedStyleableEditText>()
    /**
     * When null, the confirm click still dismisses the sheet, but the edited key reaches no one.
     */
    var onKeyChanged: ((newApiKey: String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.invoices_modify_api_key_bottom_sheet, container, false)
        // missingId is advanced before each lookup, so on failure it names the first view not
        // found. For example, if btnCancel exists but btnConfirm does not, the exception reports
        // btnConfirm.
        var missingId = R.id.btnCancel
        val btnCancel: StyleableMaterialButton? = ViewBindings.findChildViewById(view, R.id.btnCancel)
        if (btnCancel != null) {
            missingId = R.id.btnConfirm
            val btnConfirm: StyleableMaterialButton? = ViewBindings.findChildViewById(view, R.id.btnConfirm)
            if (btnConfirm != null) {
                missingId = R.id.consent_box
                val consentBox: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.consent_box)
                if (consentBox != null) {
                    missingId = R.id.consent_error
                    val consentError: StyleableTextView? = ViewBindings.findChildViewById(view, R.id.consent_error)
                    if (consentError != null) {
                        missingId = R.id.consent_switch
                        val consentSwitch: SwitchCompat? = ViewBindings.findChildViewById(view, R.id.consent_switch)
                        if (consentSwitch != null) {
                            missingId = R.id.consent_text
                            val consentText: StyleableTextView? = ViewBindings.findChildViewById(view, R.id.consent_text)
                            if (consentText != null) {
                                // The root is cast here, so a layout whose root is not a
                                // ConstraintLayout fails with ClassCastException instead of the
                                // missing-view message.
                                val root = view as ConstraintLayout
                                missingId = R.id.description
                                val description: StyleableTextView? = ViewBindings.findChildViewById(view, R.id.description)
                                if (description != null) {
                                    missingId = R.id.editText
                                    val editText: OutlineRoundedStyleableEditText? =
                                        ViewBindings.findChildViewById(view, R.id.editText)
                                    if (editText != null) {
                                        missingId = R.id.guideline_end
                                        val guidelineEnd: Guideline? = ViewBindings.findChildViewById(view, R.id.guideline_end)
                                        if (guidelineEnd != null) {
                                            missingId = R.id.guideline_middle
                                            val guidelineMiddle: Guideline? =
                                                ViewBindings.findChildViewById(view, R.id.guideline_middle)
                                            if (guidelineMiddle != null) {
                                                missingId = R.id.guideline_start
                                                val guidelineStart: Guideline? =
                                                    ViewBindings.findChildViewById(view, R.id.guideline_start)
                                                if (guidelineStart != null) {
                                                    missingId = R.id.title
                                                    val title: StyleableTextView? = ViewBindings.findChildViewById(view, R.id.title)
                                                    if (title != null) {
                                                        binding = OtpScreenBinding(
                                                            root, btnCancel, btnConfirm, consentBox, consentError,
                                                            consentSwitch, consentText, root, description, editText,
                                                            guidelineEnd, guidelineMiddle, guidelineStart, title
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast to non-null String throws if arguments are absent or hold no String under this
        // key.
        val currentApiKey = arguments?.get("currentApiKey") as String
        (binding.inputField as OutlineRoundedStyleableEditText).setText(currentApiKey)
        (binding.toggleSwitch as SwitchCompat).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The listener acts only when the switch is checked, so unchecking leaves the view
                // shown.
                binding.titleText.show()
            }
        }
        initContinueButton()

        (binding.inputField as OutlineRoundedStyleableEditText).let {
            editTexts.add(it)
            it.setValidators(listOf(NotEmptyValidator(it.text, "apiKeyInfoFieldError")))
            it.editText.addTextChangedListener(ErrorClearingWatcher(this))
        }

        (binding.primaryButton as StyleableMaterialButton).setOnClickListener {
            // Closes the sheet without calling onKeyChanged, so the caller keeps its previous key.
            dismiss()
        }
    }

    private fun initContinueButton() {
        (binding.secondaryButton as StyleableMaterialButton).setSafeOnClickListener {
            // Reads the field's text at the moment of the click. The callback runs before dismiss,
            // while the sheet is still attached.
            onKeyChanged?.invoke((binding.inputField as OutlineRoundedStyleableEditText).text)
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onStart() {
        super.onStart()

        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the input and buttons
        // stay visible. The dialog has been created by onStart, so the window is reachable here.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
