/*
 * Lets the user activate a token by entering an SMS code and a token serial number. Both fields
 * are numeric and must not be empty. Pressing continue validates both fields and, when both pass,
 * asks SyroNiaViewModel to generate activation data. The view model's syroNiaResult then drives
 * the screen: Loading locks the form behind a progress bar, Error shows the message in a dialog,
 * and Success hands the returned data and both entered values to the PIN input screen. The view
 * binding is built by hand in onCreateView, and every later step reads it, so they all rely on
 * that having run first.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ProblemsBinding
import app.syronia.nav.SyroNiaBackCallback
import app.validation.NotEmptyValidator
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.core2.OperationResult
import com.seldedex.vasco.data.remote.model.SyroNiaData
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeGone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeInvisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeVisible
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.steps.StepsView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SyroNiaFragment : BaseFragment<Any>(){
    /**
     * Kept so that onResume can remove the callback it added last time before it adds a new one.
     */
    private var backCallback: SyroNiaBackCallback? = null

    /**
     * Assigned only in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException, and so would any code that runs before the view
     * exists.
     */
    private lateinit var binding : ProblemsBinding
    /**
     * Resolved lazily through Koin on first access, which happens in onViewCreated.
     */
    private val viewModel: SyroNiaViewModel by viewModel()
    private val wizardManager: WizardDialogHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is filled in by hand. Each child view is looked up by ID, and a missing one
        // fails at once with a NullPointerException naming that ID. Arguments go in constructor
        // order, and the root must be a ConstraintLayout or the cast throws.
        return inflater.inflate(R.layout.token_activation_fragment, container, false).
            let { p ->
                binding = ProblemsBinding(
                    p as ConstraintLayout,
                    ViewBindings.findChildViewById<StyleableImageButton>(p, R.id.back).let { if (it == null)
                        throw NullPointerException("Missing required view with ID: ${p.resources.getResourceName(R.id.back)}")
                    else it },
                    ViewBindings.findChildViewById<StyleableMaterialButton>(p, R.id.btn_continue).let { if (it == null)
                        throw NullPointerException("Missing required view with ID: ${p.resources.getResourceName(R.id.btn_continue)}")
                    else it },
                    ViewBindings.findChildViewById<StyleableTextView>(p, R.id.message).let { if (it == null)
                        throw NullPointerException("Missing required view with ID: ${p.resources.getResourceName(R.id.message)}")
                    else it },
                    ViewBindings.findChildViewById<ProgressBar>(p, R.id.progressBar).let { if (it == null)
                        throw NullPointerException("Missing required view with ID: ${p.resources.getResourceName(R.id.progressBar)}")
                    else it },
                    ViewBindings.findChildViewById<OutlineRoundedStyleableEditText>(p, R.id.sms_code).let { if (it == null)
                        throw NullPointerException("Missing required view with ID: ${p.resources.getResourceName(R.id.sms_code)}")
                    else it },
                    ViewBindings.findChildViewById<StepsView>(p, R.id.steps_view).let { if (it == null)
                        throw NullPointerException("Missing required view with ID: ${p.resources.getResourceName(R.id.steps_view)}")
                    else it },
                    ViewBindings.findChildViewById<StyleableTextView>(p, R.id.title).let { if (it == null)
                        throw NullPointerException("Missing required view with ID: ${p.resources.getResourceName(R.id.title)}")
                    else it },
                    ViewBindings.findChildViewById<OutlineRoundedStyleableEditText>(p, R.id.token_serial_number).let { if (it == null)
                        throw NullPointerException("Missing required view with ID: ${p.resources.getResourceName(R.id.token_serial_number)}")
                    else it }
                )
                p
            }
    }

    override fun onResume() {
        super.onResume()
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. It is
        // registered again on each resume, in place of the earlier one.
        backCallback?.remove()
        // The new callback is bound to viewLifecycleOwner, so the dispatcher drops it as soon as
        // the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, SyroNiaBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel){
            // The observer is tied to the view's lifecycle, so it stops receiving results once the
            // view is destroyed and is added again when the view is recreated.
            syroNiaResult.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is OperationResult.Success -> {
                        // Success and Error both restore the form: submit button visible, progress
                        // gone, both inputs enabled.
                        binding.btnContinue.makeVisible()
                        binding.progressBar.makeGone()
                        binding.tokenSerialNumber.enable()
                        binding.smsCode.enable()
                        // Navigation happens only when the server returned data. The SMS code and
                        // serial number are read from the inputs at this moment.
                        val tokenData = result.value as SyroNiaData?
                        if (tokenData != null) {
                            // The bundle carries the server data together with the current text of
                            // both inputs, so the PIN screen receives exactly what was submitted,
                            // provided the fields were not edited while the request was loading.
                            findNavController().navigate(
                                R.id.action_syroNiaFragment_to_syroNiaPinInputFragment,
                                bundleOf(
                                    "activationData" to tokenData,
                                    "smsCode" to binding.smsCode.text,
                                    "serialNumber" to binding.tokenSerialNumber.text
                                )
                            )
                        }
                    }
                    is OperationResult.Error -> {
                        binding.btnContinue.makeVisible()
                        binding.progressBar.makeGone()
                        binding.tokenSerialNumber.enable()
                        binding.smsCode.enable()
                        // An error with a null message shows no dialog; the form is only restored.
                        result.error.message?.let { message ->
                            DialogHelper.showErrorDialog(
                                this@SyroNiaFragment,
                                translate("General", "error"),
                                message,
                                translate("General", "ok")
                            )
                        }
                    }
                    is OperationResult.Loading -> {
                        binding.tokenSerialNumber.disable()
                        binding.smsCode.disable()
                        // INVISIBLE keeps the button's space, so the form does not shift while the
                        // progress bar is shown.
                        binding.btnContinue.makeInvisible()
                        binding.progressBar.makeVisible()
                    }
                    else -> {}
                }
            }
        }
        // Uses the child fragment manager, so the wizard dialog belongs to this fragment. It is
        // shown only when showWizardMediaIfNotSeen decides the OTP self-activation media has not
        // been seen yet.
        wizardManager.showWizardMediaIfNotSeen(childFragmentManager, WizardDialog.WizardMediaType.OTP_ACTIVATION_SELF)

        // Sms OTP
        binding.smsCode.run {
            // The SMS field uses the NEXT input style and the serial field below uses DONE. The
            // keyboard action therefore moves from the SMS code to the serial number and ends on
            // the serial number.
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
            // Restricts the keyboard to digits. Values arrive as the field's text.
            inputType = InputType.TYPE_CLASS_NUMBER
            validators = listOf(NotEmptyValidator(text))
        }

        // Token Serial Number
        binding.tokenSerialNumber.run {
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_DONE_SINGLE_LINE)
            inputType = InputType.TYPE_CLASS_NUMBER
            validators = listOf(NotEmptyValidator(text))
            // If the serial field already holds text that passes isValidText when the view is
            // created, it is cleared.
            if (text.isValidText()) clearText()
        }

        // Both fields are validated before either is checked, so each field shows its own state
        // even when the other one fails.
        binding.btnContinue.setSafeOnClickListener {
            binding.smsCode.validate()
            binding.tokenSerialNumber.validate()
            if (binding.smsCode.isValid() && binding.tokenSerialNumber.isValid()) {
                // The serial number comes first and the SMS code second, which is the reverse of
                // the order the fields are set up above.
                viewModel.generateSyroNiaData(binding.tokenSerialNumber.text, binding.smsCode.text)
            }
        }
    }

    /**
     * Returns the name that BaseFragment uses to identify this screen.
     */
    override fun getScreenName(): String = "Token.Activation"

    companion object {
        const val DEFAULT_STATE = 0
    }
}
