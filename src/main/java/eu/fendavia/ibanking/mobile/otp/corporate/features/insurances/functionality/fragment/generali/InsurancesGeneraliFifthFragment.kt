/*
 * Shows the final review step of a travel insurance purchase before payment. The order data comes
 * in through the fragment arguments and is shown alongside the buyer name from the session and the
 * recipient details from system parameters. The screen also shows a total built from the premium
 * and commission. The activity-scoped PaymentsViewModel is shared with other screens: this
 * fragment writes the payment auth type into it and observes its result and error streams. When an
 * error arrives, the fragment stops the progress bar, re-enables Pay and shows a dialog.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.InsurancesGeneraliFifthLayoutBinding
import app.core2.AmountFormatter
import dialogs.DialogHelper
import app.insurances.InsurancesFifthBackCallback
import app.inflow.FragmentObserver
import app.tallavan.ui.FragmentCallbacks
import app.listeners.DispatchingClickListener
import app.calromex.ClickHandler
import app.network.NetworkError
import session.SessionHolder

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelPremiumSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class InsurancesGeneraliFifthFragment : BaseFragment<Any>() {

    /**
     * Kept so onResume can remove the previous callback before adding a new one, leaving at most
     * one registered by this fragment.
     */
    private var backCallback: InsurancesFifthBackCallback? = null

    companion object {
        const val zeroValue = 0
    }

    /**
     * Set only on first inflation; when the cached root is reused, this binding still points at
     * that same view.
     */
    lateinit var ui: InsurancesGeneraliFifthLayoutBinding
    /**
     * Caches the inflated root so later onCreateView calls return the same view instead of
     * inflating a new one.
     */
    var rootLayout: ConstraintLayout? = null
    var accountNumber: String? = null
    var travelPremium: DeltaGeneraliTravelPremiumSOG? = null
    var policyNumber: String? = null
    var commissionAmount: String? = null
    var orderType: String? = null
    var orderEnvelope: String? = null
    var encryptedOrderEnvelope: String? = null
    lateinit var paymentAuthType: CommissionData.AuthenticationType

    val systemParams by inject<SystemParams>()
    val paymentsViewModel by sharedViewModel<PaymentsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is reused; detach it from its previous parent first
        rootLayout?.let { layout ->
            (layout.parent as? ViewGroup)?.removeView(layout)
            // Returning early skips inflation and binding, so ui keeps referring to this reused
            // layout.
            return layout
        }

        val view = inflater.inflate(R.layout.insurances_generali_fifth_layout, container, false)
        ui = InsurancesGeneraliFifthLayoutBinding.bind(view)
        rootLayout = view as ConstraintLayout

        return view
    }

    override fun onResume() {
        super.onResume()
        // Without this removal, every resume would stack another back callback on the dispatcher.
        backCallback?.remove()
        // Tied to viewLifecycleOwner, so the dispatcher also drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            InsurancesFifthBackCallback(this).also { backCallback = it }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to the view lifecycle, so they detach when the view is
        // destroyed and are attached again on the next onViewCreated.
        paymentsViewModel.paymentResult.observe(viewLifecycleOwner, FragmentObserver(2, this))
        paymentsViewModel.paymentError.observe(viewLifecycleOwner, FragmentCallbacks(this, 7))
        // A missing key yields null for these string values.
        accountNumber = arguments?.get("accountNumber") as String?
        travelPremium = arguments?.get("deltaGeneraliTravelPremiumSOG") as DeltaGeneraliTravelPremiumSOG?
        policyNumber = arguments?.get("policyNo") as String?
        commissionAmount = arguments?.get("commissionAmount") as String?
        orderType = arguments?.get("orderType") as String?
        orderEnvelope = arguments?.get("orderEnvelope") as String?
        encryptedOrderEnvelope = arguments?.get("encryptedOrderEnvelope") as String?
        paymentAuthType = arguments?.get("paymentAuthType") as CommissionData.AuthenticationType
        // Copied to the activity-scoped view model, where other code sharing it can read it; the
        // cast above throws if the argument is absent.
        paymentsViewModel.paymentAuthType = paymentAuthType

        ui.insuranceGeneraliTitle.text = getLanguageApi().getTranslation("Insurances", "titleGenerali")
        ui.back.setOnClickListener(ClickHandler(1, this))
        ui.btnPay.setOnClickListener(DispatchingClickListener(8, this, ui))
        // This screen is the fifth step of the purchase tracker.
        ui.stepTracker.setCurrentStep(5)
        ui.finalReviewBuyerValue.setText(SessionHolder.loginResponse?.fullName)
        ui.finalReviewAccountValue.setText(accountNumber)
        ui.finalReviewBeneficiaryValue.setText(systemParams.getParam("DeltaGeneraliRecipientName"))
        ui.finalReviewBeneficiaryAccountValue.setText(systemParams.getParam("DeltaGeneraliRecipientAccount"))
        ui.finalReviewPaymentCodeValue.setText(systemParams.getParam("DeltaGeneraliPaymentCode"))
        ui.finalReviewPaymentPurposeValue.setText(systemParams.getParam("DeltaGeneraliPurposeOfPayment"))
        ui.finalReviewModelValue.setText(policyNumber)
        ui.finalReviewAmountValue.setText("${travelPremium?.premium?.formatAmount()} RSD")
        ui.finalReviewCommissionValue.setText("${commissionAmount?.formatAmount()} RSD")
        ui.finalReviewTotalAmountValue.setText("${
            AmountFormatter.format(
                (travelPremium?.premium?.toDouble() ?: 0.0)
                    .plus(commissionAmount?.toDouble() ?: 0.0)
            )
        } RSD")
    }

    /**
     * Undoes the in-progress state so Pay can be pressed again; the dialog only appears when the
     * error carries a message.
     */
    override fun showError(error: NetworkError) {
        ui.progressBar.hide()
        ui.btnPay.isEnabled = true
        error.message?.let {
            DialogHelper.showDialog(
                this,
                translate("General", "error"),
                it,
                translate("General", "ok")
            )
        }
    }
}
