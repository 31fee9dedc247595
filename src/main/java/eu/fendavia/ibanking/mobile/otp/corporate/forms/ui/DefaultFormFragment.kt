/*
 * Shows one form page in the default form layout. It builds field views from the shared view model
 * into the view container, adds action buttons, and marks workflow progress in a steps view. The
 * base class calls updateSteps, createFormViews and renderFields in that order from onViewCreated,
 * so each of them depends on the binding that onCreateView assigns.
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

class DefaultFormFragment : FormFragment() {

    private val dataProvider: StyleApi by inject()

    lateinit var binding: FragmentLayoutBinding

    override fun renderFields() {
        // Receives formViews, which the base class fills just before this call.
        FormActionButtons.populateFormActions(requireContext(), viewModel, binding.actionContainer as LinearLayout, formViews)
    }

    override fun createFormViews(): ArrayList<FormView> {
        return ViewFinder.buildFormViews(requireContext(), viewModel, binding.viewContainer as LinearLayout, dataProvider, fragment = parentFragment)
    }

    override fun updateSteps() {
        // With no workflow data, the steps view is left as inflated.
        viewModel.formData.workflowData?.let {
            val stepsView = binding.stepsView as StepsView
            stepsView.distanceInBetween = StyleUtils.dpToPx(20f)
            stepsView.setDefaults()
            it.stepsCount.let { stepsView.numberOfSteps = it }
            val currentStep = viewModel.formData.workflowData?.steps?.firstOrNull { it.formName == viewModel.formData.name }
            val currentStepValue = currentStep?.step ?: -1
            // A matching step of 2 gives active step 3. When no step matches this form's name, or
            // the match has step -1, the first step is shown.
            stepsView.activeStep = if (currentStepValue != -1) currentStepValue + 1 else 1
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLayoutBinding.inflateDefaultForm(inflater, container)
        return binding.getStyledRootLayout()
    }
}
