/*
 * Shows an insurance list screen by fetching three result streams from activity-scoped view models
 * and turning them into two cards and a recycler list. onCreateView inflates the binding once and
 * caches its root, so later calls reuse the same view after detaching it from its old parent.
 * onViewCreated registers the three LiveData observers and then fires one load request per view
 * model. Each observer hides a progress bar, shows or hides a card or fills the list, and wires
 * navigation to a detail destination. The first Uniqa and endowment entries are kept in public
 * fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.list

import app.insurances.list.InsuranceListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.InsurancesListBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.GetRetailEndowmentSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.GetRetailUniqaSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.InsuranceOTPV4ViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetRetailEndowmentSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetRetailUniqaSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.InsuranceOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.OTPInsuranceResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailEndowmentSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailUniqaSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.insurances.ui.InsurancesBackCallback
import app.insurances.ui.InsurancesClickHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import app.core2.OperationResult
import utils.DimensionUtils

class InsurancesListFragment() : BaseFragment<Any>() {

    /**
     * The three view models are scoped to the activity, so their LiveData outlives this fragment's
     * view, and a new observer at once receives the last stored result.
     */
    private val uniqaViewModel: GetRetailUniqaSOGViewModel by sharedViewModel()
    private val endowmentViewModel: GetRetailEndowmentSOGViewModel by sharedViewModel()
    private val insuranceOtpViewModel: InsuranceOTPV4ViewModel by sharedViewModel()
    private val wizardDialogHelper: WizardDialogHelper by inject()

    /**
     * Assigned only when the view is first inflated; a reused cached view keeps this same binding,
     * which every observer writes to.
     */
    lateinit var ui: InsurancesListBinding

    /**
     * Holds the inflated root across view re-creations; once set it is never cleared here, so
     * inflation happens once per fragment instance.
     */
    var rootView: ConstraintLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val existingView = rootView

        // First call: inflate, remember both the binding and its root, and return the root without
        // any detaching.
        if (existingView == null) {

            val localBinding = InsurancesListBinding.inflate(inflater, container, false)

            ui = localBinding

            val pendingView = localBinding.root

            rootView = pendingView

            return pendingView

        }

        // The cached view is reused, so it has to leave its previous parent first
        val existingParent = existingView.parent

        (existingParent as? ViewGroup)?.removeView(
            existingView
        )

        return existingView

    }

    override fun onResume() {
        super.onResume()

        val activity = activity

        if (activity is ComponentActivity) {
            // Registered against viewLifecycleOwner, so the dispatcher drops this callback when
            // the view's lifecycle is destroyed.
            activity.onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, InsurancesBackCallback(this))
        }

    }

    var uniqaSog: RetailUniqaSOG? = null
    private fun loadUniqaSOG() {

        uniqaViewModel.liveData.observe(viewLifecycleOwner) { result ->
            ui.progressBar.hide()
            when (result) {
                is OperationResult.Success -> {
                    val list = result.value
                    // A null or empty result hides the card; later entries beyond index 0 are
                    // never shown.
                    if (list.isNullOrEmpty()) {
                        ui.uniqaCard.visibility = View.GONE
                    } else {
                        // Only the first entry of the list is kept.
                        uniqaSog = list[0]
                        ui.uniqaCard.visibility = View.VISIBLE
                        ui.uniqaCard.setOnClickListener {
                            // uniqaSog is read when the click fires, so the bundle carries the
                            // most recent first entry under the key "retailUniqaSOG".
                            DimensionUtils.navigate(this, R.id.cytaVikFragment, bundleOf("retailUniqaSOG" to uniqaSog), null, R.id.cytaVikFragment, true)
                        }
                    }
                }
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
            }
        }

    }

    var endowmentSog: RetailEndowmentSOG? = null

    private fun loadEndowmentSOG() {

        endowmentViewModel.liveData.observe(viewLifecycleOwner) { result ->
            ui.progressBar.hide()
            when (result) {
                is OperationResult.Success -> {
                    val list = result.value
                    if (list.isNullOrEmpty()) {
                        ui.endowmentCard.visibility = View.GONE
                    } else {
                        // Only index 0 is stored, matching the Uniqa branch.
                        endowmentSog = list[0]
                        ui.endowmentCard.visibility = View.VISIBLE
                        // Uses the same handler class as the back button, told apart by the second
                        // argument (1 here, 0 for back).
                        ui.endowmentCard.setOnClickListener(InsurancesClickHandler(this, 1))
                    }
                }
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
            }
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before the requests below, all bound to viewLifecycleOwner so
        // they stop when the view is destroyed.
        loadUniqaSOG()

        loadEndowmentSOG()

        getInsuranceOTPV4()

        ui.back.setOnClickListener(InsurancesClickHandler(this, 0))

        ui.generali.setOnClickListener {
            DimensionUtils.navigate(this, R.id.insurancesGeneraliFirstFragment, null, null, R.id.insurancesGeneraliFirstFragment, true)
        }

        // progressBar is shared by the Uniqa and endowment requests. Both observers hide it on any
        // result, even Loading, so the first result from either stream hides it while the other
        // may still be pending.
        ui.progressBar.show()

        // Both requests are built with a null argument.
        val uniqaRequest = GetRetailUniqaSOG(null)

        uniqaViewModel.loadRetailUniqaSOG(uniqaRequest)

        ui.progressBar.show()

        val endowmentRequest = GetRetailEndowmentSOG(null)

        endowmentViewModel.loadRetailEndowmentSOG(endowmentRequest)

        // progressBarOTP has its own bar; unlike progressBar, a Loading result does not hide it.
        ui.progressBarOTP.show()

        val request = InsuranceOTPV4(null)

        insuranceOtpViewModel.loadInsuranceOTPV4(request)

    }

    private fun getInsuranceOTPV4() {

        // The Success and Error branches hide progressBarOTP.
        insuranceOtpViewModel.liveData.observe(viewLifecycleOwner) { result ->
            if (result is OperationResult.Success) {

                val list = result.value
                ui.progressBarOTP.hide()
                // An empty or null list leaves the recycler untouched, keeping any adapter set by
                // an earlier Success.
                if (!list.isNullOrEmpty()) {
                    ui.recyclerViewOTPInsurance.apply {
                        // The layout manager refuses vertical scrolling, so the RecyclerView never
                        // scrolls its rows itself.
                        layoutManager = object : LinearLayoutManager(
                            context, VERTICAL, false
                        ) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        // A new layout manager and adapter are created on every Success, replacing
                        // the previous ones.
                        val adapter = InsuranceListAdapter(
                            languageApi,
                            list,
                        ) { _: View, item: OTPInsuranceResponse ->
                            val bundle = bundleOf("otpInsurance" to item)


                            // The tapped item travels in the bundle under "otpInsurance"; the same
                            // id is passed again as the fifth argument, as in the other navigate
                            // calls.
                            DimensionUtils.navigate(
                                this@InsurancesListFragment,
                                R.id.insurancesOTPFragment,
                                bundle,
                                null,
                                R.id.insurancesOTPFragment,
                                true,
                            )

                        }
                        this.adapter = adapter
                    }

                }

            } else if (result is OperationResult.Error) {
                // Hidden before the error is shown, so the bar does not stay visible behind the
                // error.
                ui.progressBarOTP.hide()
                showError(result.error)
            }
            else if (result is OperationResult.Loading) showLoading()
        }

    }

}
