/*
 * Shows the third, review step of a travel insurance flow and, on continue, asks for the
 * customer's mail contact data before moving to the fourth step. onViewCreated reads the values
 * passed by the earlier step from the arguments, fills the review rows with translated texts,
 * premium dates and formatted amounts, and wires the buttons. The continue click sets
 * awaitingContactData and calls the activity-shared view model. The observer turns a matching
 * success into a bundle of every gathered value plus the email and navigates on. onResume
 * re-registers the system back callback each time the fragment resumes.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.core2.OperationResult
import databinding.InsurancesGeneraliThirdLayoutBinding
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.GetDeltaGeneraliMailContactDataSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliMailContactDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelPremiumSOG
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import app.insurances.InsurancesGeneraliThirdBackCallback
import navigation.navigateTo
import utils.DimensionUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import session.SessionHolder

class InsurancesGeneraliThirdFragment : BaseFragment<Any>() {

    /**
     * The fields filled from arguments in onViewCreated are kept so the observer can forward them
     * unchanged to the fourth step.
     */
    private var availableBalance: Double? = null
    private lateinit var ui: InsurancesGeneraliThirdLayoutBinding
    /**
     * The view model is scoped to the activity, so its liveData can still hold a result from an
     * earlier request when this view starts observing.
     */
    private val viewModel: GetDeltaGeneraliMailContactDataSOGViewModel by sharedViewModel()
    private var accountId: Int? = null
    private var accountNumber: String? = null
    /**
     * Kept across view recreation so onCreateView hands back the same inflated hierarchy, and ui
     * keeps pointing at it.
     */
    private var rootLayout: ConstraintLayout? = null
    private var travelPremium: DeltaGeneraliTravelPremiumSOG? = null
    private var travelPurpose: String? = null
    private var travelType: String? = null
    private var numberOfParents: String? = null
    private var numberOfChildren: String? = null
    private var insuredPersons: List<String>? = null
    private var insuranceDateText: String? = null
    private var insuranceTime: String? = null
    private var backCallback: InsurancesGeneraliThirdBackCallback? = null
    /**
     * Set by the continue click and cleared on the first success. LiveData re-delivers its last
     * value to a new observer, so without this flag a stored success would navigate again as soon
     * as the view is recreated.
     */
    private var awaitingContactData = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootLayout == null) {
            ui = InsurancesGeneraliThirdLayoutBinding.inflate(inflater, container, false)
            rootLayout = ui.root
        } else {
            // Reuse the already inflated layout after detaching it from its old parent
            val parent = rootLayout!!.parent as? ViewGroup
            // A view can have only one parent, and adding one that still has a parent throws
            // IllegalStateException.
            parent?.removeView(rootLayout)
        }
        return rootLayout
    }

    override fun onResume() {
        super.onResume()
        // Each resume adds a new callback, so the previous one is removed first to keep only one
        // active.
        backCallback?.remove()
        backCallback = InsurancesGeneraliThirdBackCallback(this@InsurancesGeneraliThirdFragment)
        // Tied to viewLifecycleOwner, the dispatcher drops the callback once the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backCallback!!
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so it stops receiving updates once the view
        // is gone.
        // The left-out FragmentCallbackAdapter's case 12, written here: the customer's e-mail goes
        // on to the fourth step with all that was gathered.
        viewModel.liveData.observe(viewLifecycleOwner) { res ->
            ui.progressBar.gone()
            when (res) {
                is OperationResult.Success -> if (awaitingContactData) {
                    // Cleared before navigating so one success leads to exactly one navigation.
                    awaitingContactData = false
                    val contactData = res.value
                    // The keys match those read below, plus email, which is null when the success
                    // carries no value.
                    val args = bundleOf(
                        "availableBalance" to availableBalance,
                        "accountId" to accountId,
                        "accountNumber" to accountNumber,
                        "deltaGeneraliTravelPremiumSOG" to travelPremium,
                        "travelPurpose" to travelPurpose,
                        "travelType" to travelType,
                        "numberOfParents" to numberOfParents,
                        "numberOfChildren" to numberOfChildren,
                        "insuredPersons" to insuredPersons,
                        "insuranceDateText" to insuranceDateText,
                        "insuranceTime" to insuranceTime,
                        "email" to contactData?.email
                    )
                    navigateTo(R.id.insurancesGeneraliFourthFragment, args, popUpTo = R.id.insurancesGeneraliFourthFragment, inclusive = true)
                }
                is OperationResult.Error -> res.error.message?.let { message ->
                    DialogHelper.showErrorSheet(this, translate("General", "error"), message, translate("General", "ok"))
                }
                is OperationResult.Loading -> showLoading()
            }
        }
        // The key strings must match the ones the previous step wrote. These reads run on every
        // view creation.
        availableBalance = arguments?.get("availableBalance") as Double?
        accountId = arguments?.get("accountId") as Int?
        accountNumber = arguments?.get("accountNumber") as String?
        travelPremium = arguments?.get("deltaGeneraliTravelPremiumSOG") as DeltaGeneraliTravelPremiumSOG?
        travelPurpose = arguments?.get("travelPurpose") as String?
        travelType = arguments?.get("travelType") as String?
        numberOfParents = arguments?.get("numberOfParents") as String?
        numberOfChildren = arguments?.get("numberOfChildren") as String?
        insuredPersons = arguments?.get("insuredPersons") as MutableList<String>
        insuranceDateText = arguments?.get("insuranceDateText") as String?
        insuranceTime = arguments?.get("insuranceTime") as String?

        ui.insuranceGeneraliTitle.text = languageApi.getText("Insurances", "titleGenerali")
        // Leaves the flow for the insurance list instead of returning to the second step.
        ui.back.setOnClickListener {
            DimensionUtils.navigate(this, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true)
        }
        ui.stepTracker.setCurrentStep(3)

        ui.insuredAmountValue.text = languageApi.getText("Insurances", "reviewInsuredAmountValue")
        ui.coverageValue.text = languageApi.getText("Insurances", "reviewCoverageValue")
        // Only a travelType of exactly "1" selects package1. Any other value, null included,
        // selects package2.
        ui.packageValue.text = languageApi.getText("Insurances", if (travelType.equals("1", false)) "package1" else "package2")
        // With no user data, null text leaves the field empty.
        ui.insuranceCarrierValue.text = SessionHolder.userData?.fullName

        // The dates are shown exactly as the premium response delivers them.
        ui.startDateValue.text = travelPremium?.beginDate
        ui.timeValue.text = insuranceTime
        ui.endDateValue.text = travelPremium?.endDate

        // If travelPremium or the amount is null, the template inserts the word null before the
        // currency text.
        ui.premiumBasicValue.text = "${travelPremium?.premiumBasic?.formatAmount()} ${languageApi.getText("Insurances", "reviewCurrency")}"
        ui.taxValue.text = "${travelPremium?.tax?.formatAmount()} ${languageApi.getText("Insurances", "reviewCurrency")}"
        ui.premiumValue.text = "${travelPremium?.premium?.formatAmount()} ${languageApi.getText("Insurances", "reviewCurrency")}"

        ui.participationValue.text = languageApi.getText("Insurances", "reviewParticipationValue")

        // The left-out ClickHandler's case 4, written here: the mail contact data is requested.
        ui.btnContinue.setOnClickListener {
            // Shown before the request and hidden again by the observer on whatever result
            // arrives.
            ui.progressBar.show()
            // Set before the call so that a success delivered straight away is still recognised as
            // an answer to this click.
            awaitingContactData = true
            // The request is sent as a default-constructed object with no values from this screen.
            viewModel.loadDeltaGeneraliMailContactData(GetDeltaGeneraliMailContactDataSOG())
        }
    }
}
