/*
 * Collects a token serial number and an SMS code, checks that both are filled in, and asks the
 * view model to generate activation data from them. onCreateView must run first, because the
 * lateinit binding it sets is used by every later step. onViewCreated then wires the input fields
 * and the buttons, and registers the two fields in editTexts. A continue click runs activateToken,
 * which calls validate and then the view model. When syroNiaResult emits, the observer navigates
 * to the progress screen.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.viaBranchOfficeOrContactCentre

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.EnrollmentBinding
import app.enrollment.ui.ClearErrorTextWatcher
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import dialogs.DialogHelper
import java.util.ArrayList
import navigation.navigateBack
import navigation.navigateTo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DimensionUtils
import app.validation.NotEmptyValidator

class EnrollmentViaBranchOfficeOrContactCentre : BaseFragment<Any>() {

    private lateinit var binding: EnrollmentBinding
    private val viewModel by viewModel<SyroNiaViewModel>()
    private val dialogHelper by inject<WizardDialogHelper>()

    // Input fields that are validated before the token is activated
    private val editTexts = ArrayList<OutlineRoundedStyleableEditText>()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = EnrollmentBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogHelper
            .showWizardMediaIfNotSeen(childFragmentManager, WizardDialog.WizardMediaType.OTP_ACTIVATION_SELF)

        // The emitted value is ignored, so any emission navigates. Tying the observer to
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.syroNiaResult.observe(viewLifecycleOwner) { goToProgressScreen() }

        binding.continueButton.setOnClickListener { activateToken() }
        binding.tokenSerialNumber.apply {
            // The watcher is given the field itself so it can clear that field's error while the
            // user types.
            editText.addTextChangedListener(ClearErrorTextWatcher(this))
            setValidators(listOf(NotEmptyValidator(text)))
            setHint(localize("tokenSerialNumberHint"))
            setInputType(InputType.TYPE_CLASS_NUMBER)
            // Caps the serial number at 7 characters, so typed or pasted input beyond that is cut
            // off.
            setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7)))
        }

        binding.smsCode.apply {
            editText.addTextChangedListener(ClearErrorTextWatcher(this))
            setValidators(listOf(NotEmptyValidator(text)))
            setHint(localize("smsCodeHint"))
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        binding.back.apply {
            setOnClickListener { navigateBack() }
        }

        // Only the fields in this list are checked by validate, in the order they are added here.
        editTexts.add(binding.tokenSerialNumber)
        editTexts.add(binding.smsCode)
    }

    override fun getScreenName(): String = "Enrollment.VieBranchOfficeOrContactCentre"

    override fun onResume() {
        super.onResume()
        DialogHelper.runWithLifecycle(this, viewLifecycleOwner) { DimensionUtils.closeScreen(this) }
    }

    /**
     * Every field is validated, with no early exit, so each invalid field shows its own error. The
     * method returns true only if all fields pass. For example, an empty serial number with a
     * filled code sets hasError and returns false.
     */
    private fun validate(): Boolean {
        var hasError = false
        editTexts.forEach {
            it.validate()
            if (!it.isValid()) {
                hasError = true
            }
        }
        return !hasError
    }

    /**
     * Both texts are read at click time. If validation fails, no request is sent and no navigation
     * happens.
     */
    private fun activateToken() {
        if (validate()) {
            viewModel.generateSyroNiaData(
                binding.tokenSerialNumber.text.toString(),
                binding.smsCode.text.toString()
            )
        }
    }

    private fun goToProgressScreen() {
        navigateTo(R.id.action_enrollmentViaBranchOfficeOrContactCentreFragment_to_enrollmentProgressFragment)
    }
}
