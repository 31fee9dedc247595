/*
 * Shows the first enrollment screen, where the user picks one of two enrollment paths with two
 * radio buttons and then moves on to the step for that path. The starting choice comes from the
 * view model's enrollmentType. setSelectedType keeps three things in step: the selectedRadiobutton
 * field, which of labelH and section is visible, and the title text. The action button reads that
 * field to choose the navigation action. The context menu button and the back-press handler
 * registered in onResume both open a confirmation sheet, and only its "yes" button leaves the
 * screen.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import dialogs.DialogHelper
import app.dialog.AlertBottomSheet
import app.enrollment.viewmodel.EnrollmentViewModel
import storage.SecureStorage
import utils.DimensionUtils

import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.model.EnrollmentType
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.EnrollmentLandingBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class EnrollmentLanding : BaseFragment<Any>() {
    private lateinit var binding: EnrollmentLandingBinding
    private val viewModel by viewModel<EnrollmentViewModel>()

    /**
     * Holds the current choice. It is lateinit and first set in onViewCreated, before any click
     * listener exists, so navigateToNextStep always finds it set.
     */
    lateinit var selectedRadiobutton: EnrollmentType
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        val inflate = inflater.inflate(R.layout.enrollment_landing, parent, false)
        val binding = EnrollmentLandingBinding.bind(inflate)
        // The local binding shadows the field, so it is copied here for setSelectedType and the
        // listeners.
        this.binding = binding
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contextMenuButton.setOnClickListener {
            handleWithOnBackPressed()
        }

        selectedRadiobutton = viewModel.enrollmentType
        // Runs before the radio buttons are set up, so the visible section and title match the
        // stored type from the first frame.
        setSelectedType(selectedRadiobutton)

        binding.firstInput.apply {
            this as StyleableRadioButton
            // The tag carries the enum this button stands for, so both click handlers pass it to
            // setSelectedType the same way.
            tag = EnrollmentType.INDEPENDENTLY
            isChecked = selectedRadiobutton == EnrollmentType.INDEPENDENTLY
            setOnClickListener {
                setSelectedType(tag as EnrollmentType)

            }
        }

        binding.secondInput.apply {
            this as StyleableRadioButton
            tag = EnrollmentType.VIA_BRANCH_OFFICE_OR_CONTACT_CENTRE
            isChecked = selectedRadiobutton == EnrollmentType.VIA_BRANCH_OFFICE_OR_CONTACT_CENTRE
            setOnClickListener {
                setSelectedType(tag as EnrollmentType)
            }
        }

        binding.actionButton.setOnClickListener {
            navigateToNextStep()
        }

        val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val carrierName: String = telephonyManager.networkOperatorName
        println(carrierName)
    }

    private fun setSelectedType(type: EnrollmentType) {
        // Animates the visibility and text changes below inside the binding.labelText scene root.
        TransitionManager.beginDelayedTransition(binding.labelText)
        if (type == EnrollmentType.INDEPENDENTLY) {
            binding.labelH.show()
            binding.section.hide()
        } else {
            binding.labelH.hide()
            binding.section.show()
        }

        // Each choice has its own title, looked up by key through localize.
        binding.amountText.text =
            if (type == EnrollmentType.INDEPENDENTLY) localize("landingTitleIndependently") else localize("landingTitleVieBranchOfficeOrContactCentre")

        // Any type other than INDEPENDENTLY maps to the branch-office/contact-centre path, so the
        // field only ever holds one of these two values.
        selectedRadiobutton = if (type == EnrollmentType.INDEPENDENTLY)
            EnrollmentType.INDEPENDENTLY
        else EnrollmentType.VIA_BRANCH_OFFICE_OR_CONTACT_CENTRE

    }

    private fun navigateToNextStep(){
        // Picks the navigation action from the stored choice, not from the radio buttons' checked
        // state.
        if (selectedRadiobutton == EnrollmentType.INDEPENDENTLY){
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_enrollmentLanding_to_enrollmentIndependentlyInputStep))
        }else {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_enrollmentLanding_to_enrollmentViaBranchOfficeOrContactCentre))
        }
    }

    override fun getScreenName(): String {
        return "Enrollment"
    }

    override fun onResume() {
        super.onResume()
        // Back presses ask for confirmation before leaving the enrollment
        DialogHelper.onBackPressed(this, viewLifecycleOwner) {
            handleWithOnBackPressed()
        }
    }

    private fun handleWithOnBackPressed() {
        // The child fragment manager makes this fragment the owner of the sheet, and a confirmed
        // cancel navigates back through DimensionUtils.
        showCancelEnrollmentBottomAlertDialog(
            childFragmentManager,
            languageApi,
            onPositiveCallback = {
                DimensionUtils.navigateBack(this)

            })

    }

    companion object {
        /**
         * Lives in the companion so callers pass in their own fragment manager, text source and
         * confirm action.
         */
        fun showCancelEnrollmentBottomAlertDialog(
            childFragmentManager: FragmentManager,
            languageApi: SecureStorage,
            onPositiveCallback: () -> Unit
        ) {
            val alertBottomSheet = AlertBottomSheet.Factory.create(
                title = languageApi.getText("Enrollment", "cancelEnrollmentTitle"),
                message = languageApi.getText("Enrollment", "cancelEnrollment"),
                true
            )
            // "Yes" dismisses the sheet first, then runs the callback. dismissAllowingStateLoss
            // does not throw if the host state is already saved.
            alertBottomSheet.setSecondButton(languageApi.getText("General", "yes")) {
                alertBottomSheet.dismissAllowingStateLoss()
                onPositiveCallback()

            }
            // "No" only closes the sheet, leaving the user on the current screen.
            alertBottomSheet.setFirstButton(languageApi.getText("General", "no")) {
                alertBottomSheet.dismissAllowingStateLoss()

            }
            alertBottomSheet.show(childFragmentManager, "")

        }

    }

}
