/*
 * Builds a centered, full-width edit dialog whose title, message and hint come from SecureStorage
 * text lookups keyed by the concrete dialog's kind, choosing between amount texts and purpose
 * texts. onCreateView inflates the StateBinding that onViewCreated then fills, so binding is only
 * usable after onCreateView has run. onViewCreated also wires both buttons to onResult.
 * onCreateDialog clears the window background, and onStart sizes and centers the window.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.binding.StateBinding
import app.validation.AmountNotZeroValidator
import app.validation.NotEmptyValidator
import amountinput.AmountInputFilter
import evnetor.EvneTorEditDialog
import storage.SecureStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

/**
 * Base for the IPS scan edit dialogs. Concrete subclasses must be EvneTorEditDialog, or the cast
 * in onViewCreated throws. onResult receives the entered text, or null on cancel.
 */
abstract class IpsEditDialog(
    private val onResult: (String?) -> Unit
) : DialogFragment(), KoinComponent {
    /**
     * Injected lazily through Koin, so SecureStorage is resolved on first use in onViewCreated,
     * not at construction.
     */
    val languageApi by inject<SecureStorage>()
    lateinit var binding: StateBinding

    companion object {
        /**
         * Any other kind value, for example 1, falls to the else branches: it gets the purpose
         * texts and none of the amount input setup.
         */
        const val MODE_AMOUNT = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Texts and input setup depend on the kind of the concrete dialog
        val editDialog = this as EvneTorEditDialog

        binding.title.text = when (editDialog.kind) {
            MODE_AMOUNT -> languageApi.getText("IPS.Scan.Confirmation", "editAmountTitle")
            else -> languageApi.getText("IPS.Scan.Confirmation", "editPurposeTitle")
        }

        binding.message.text = when (editDialog.kind) {
            MODE_AMOUNT -> languageApi.getText("IPS.Scan.Confirmation", "editAmountMessage")
            else -> languageApi.getText("IPS.Scan.Confirmation", "editPurposeMessage")
        }

        binding.editField.setHint(
            when (editDialog.kind) {
                MODE_AMOUNT -> languageApi.getText("IPS.Scan.Confirmation", "editAmountHint")
                else -> languageApi.getText("IPS.Scan.Confirmation", "editPurposeHint")
            }
        )

        // Only amount mode gets the RSD suffix, the amount style, both validators and
        // AmountInputFilter; purpose mode keeps the field's defaults.
        if (editDialog.kind == MODE_AMOUNT) {
            binding.editField.apply {
                setSecondaryHint("0,00", false)
                setEndText("RSD")
                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
                validators = listOf<Validator>(
                    NotEmptyValidator(text),
                    AmountNotZeroValidator(amountValue)
                )
                filters = arrayOf<InputFilter>(AmountInputFilter())
            }
        }

        binding.btnConfirm.setOnClickListener {
            // Hands over the field's current text before dismissing; dismissAllowingStateLoss
            // avoids the IllegalStateException a plain dismiss throws after state has been saved.
            onResult(binding.editField.text)
            dismissAllowingStateLoss()
        }

        binding.btnCancel.setOnClickListener {
            onResult(null)
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // A transparent window background means only the inflated layout's own background is
            // drawn.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

    override fun onStart() {
        super.onStart()

        // dialog!! throws if the fragment has no dialog; a missing window skips the sizing.
        val window = dialog!!.window ?: return
        val params = window.attributes

        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER

        // Assigning the attributes back is what makes the window apply the changed width, height
        // and gravity.
        window.attributes = params
    }
}
