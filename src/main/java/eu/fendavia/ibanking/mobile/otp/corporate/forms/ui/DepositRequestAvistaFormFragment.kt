/*
 * Shows the deposit request form page with the same layout, field, action and steps handling as
 * the default page. Once the view is set up, it copies the request's account number into the
 * landing parent's savings goal arguments, if those arguments exist.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.FragmentLayoutBinding
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView
import eu.fendavia.ibanking.mobile.otp.corporate.forms.util.FormActionButtons
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.setDefaults
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.steps.StepsView
import org.koin.android.ext.android.inject
import style.StyleApi
import app.ui.style.StyleUtils
import app.barcode.ViewFinder

class DepositRequestAvistaFormFragment : FormFragment() {

    private val dataProvider: StyleApi by inject()

    lateinit var binding: FragmentLayoutBinding

    override fun renderFields() {
        FormActionButtons.populateFormActions(requireContext(), viewModel, binding.actionContainer as LinearLayout, formViews)
    }

    override fun createFormViews(): ArrayList<FormView> {
        return ViewFinder.buildFormViews(requireContext(), viewModel, binding.viewContainer as LinearLayout, dataProvider, fragment = parentFragment)
    }

    override fun updateSteps() {
        viewModel.formData.workflowData?.let {
            val stepsView = binding.stepsView as StepsView
            stepsView.distanceInBetween = StyleUtils.dpToPx(20f)
            stepsView.setDefaults()
            it.stepsCount.let { stepsView.numberOfSteps = it }
            val currentStep = viewModel.formData.workflowData?.steps?.firstOrNull { it.formName == viewModel.formData.name }
            val currentStepValue = currentStep?.step ?: -1
            // Step 0 gives active step 1 and step 2 gives 3. If no step matches this form's name,
            // the first step stays active.
            stepsView.activeStep = if (currentStepValue != -1) currentStepValue + 1 else 1
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be set here, since the overrides read it during onViewCreated.
        binding = FragmentLayoutBinding.inflateDefaultForm(inflater, container)
        return binding.getStyledRootLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Steps, field views and action buttons are built first, so the account number sync below
        // runs after them.
        super.onViewCreated(view, savedInstanceState)

        val parent = parentFragment as? FormsLandingFragment
        // Skipped when the page has another host or the parent has no savings goal arguments to
        // update.
        if (parent != null && parent.savingsGoalArgs != null) {
            val field = viewModel.formData.fields.find { it.name == "Request-AccountNumber" }
            field?.data?.let { data ->
                val value = data["Request-AccountNumber"]
                if (value != null) {
                    // The value is stored as text in a copy that replaces the arguments. A missing
                    // field, missing data or null value leaves them unchanged.
                    parent.savingsGoalArgs = parent.savingsGoalArgs?.copy(accountNumber = value.toString())
                }
            }
        }

    }
}
