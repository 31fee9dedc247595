/*
 * Drives the saving goals screen. onViewCreated sets up the back callback, an optional one-off
 * jump to a destination, the click handlers and the adapter, then starts loadSolteTec. Four
 * LiveData feeds steer it: the goal list through SolteTecStateObserver, delete results from
 * expenseViewModel that trigger a reload, the standing-order list from solteTecViewModel that
 * fires a forms catalogue request, and that catalogue's result through a second
 * SolteTecStateObserver. Helper classes in this package read the public binding, adapter and view
 * models directly.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import soltetec.SolteTecAdapter
import app.core2.LanguagePreferences
import app.expenses.ExpenseViewModel
import app.network.NetworkError
import app.soltetec.SolteTecBackCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.core2.OperationResult
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentSavingGoalsBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.GetSolteTecViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetSolteTecV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel
import utils.DimensionUtils
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the saving goals list. loadSolteTec runs again each time the view is created, and it
 * also backs the retry on error.
 */
class SolteTecListFragment : BaseFragment<List<SavingGoal>>() {

    /**
     * Scoped to the activity, so currentSavingGoal set here is the one the transfer and refresh
     * actions read after navigation.
     */
    val viewModel: GetSolteTecViewModel by sharedViewModel()

    private val expenseViewModel: ExpenseViewModel by sharedViewModel()

    val navigationViewModel: NavigationViewModel by sharedViewModel()

    val solteTecViewModel: PfmSolteTecViewModel by sharedViewModel()


    /**
     * Scoped to this fragment, unlike the activity-shared view models above, so its catalogue
     * result does not outlive the fragment.
     */
    private val formsViewModel: FormsViewModel by viewModel()


    private val sessionManager: LanguagePreferences by inject()

    /**
     * Set in onCreateView. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSavingGoalsBinding
    /**
     * Assigned in onViewCreated. GoalsSuccessHandler submits lists to it, so onSuccess must not
     * run before the view is created.
     */
    lateinit var savingGoalAdapter: SolteTecAdapter
    var solteTec: List<SavingGoal>? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentSavingGoalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner, so it is removed with the view and does not
        // pile up when the view is re-created.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            SolteTecBackCallback(this),
        )

        // A pending destination is opened once for the goal passed in the arguments
        if (arguments != null && arguments?.containsKey("destination") == true) {
            val destination = arguments?.getInt("destination")
            val model = arguments?.getParcelable<SavingGoal>("destinationData")

            // With a null model nothing happens, and the destination key stays in the arguments.
            if (model != null) {
                viewModel.currentSavingGoal = model
                // The arguments bundle outlives the view, so removing the key stops a re-created
                // view from navigating to the same destination again.
                arguments?.remove("destination")
                destination?.let { findNavController().navigate(it) }
            }
        }

        viewModel.liveData.observe(
            viewLifecycleOwner,
            SolteTecStateObserver(this, 0),
        )
        // Delete outcomes: on success the list is shown again, a confirmation dialog appears, and
        // the goals are fetched anew so the removed goal disappears.
        expenseViewModel.liveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success -> {
                    with(binding) {
                        errorView.hide()
                        progressBar.hide()
                        recyclerView.show()
                    }
                    DialogHelper.showSuccessDialog(
                        this,
                        languageApi.translate("SolteTec", "successMessageTitle"),
                        languageApi.translate("SolteTec", "savingGoalDeleteSuccess"),
                        languageApi.translate("General", "ok")
                    )

                    loadSolteTec()
                }
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
            }
        }
        solteTecViewModel.liveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success -> {
                    // Cast without a type check, and a null value is allowed.
                    val solteTec = result.value as List<*>?
                    hideLoading()
                    // Only a non-null empty list counts as empty. For example, null gives false
                    // and requests "standingOrder", while an empty list requests "avistaOrder".
                    val isEmpty = solteTec != null && solteTec.isEmpty()
                    formsViewModel.getFormsCatalogue(
                        mapOf(
                            "interfaceName" to "GetCategoryGraphByName",
                            "data" to mapOf(
                                "topCategoryName" to "SOG Product Catalogue",
                                "delete" to if (isEmpty) "avistaOrder" else "standingOrder"
                            )
                        )
                    )
                }
                is OperationResult.Error -> {
                    hideLoading()
                    // Errors from this feed are only printed and hide the loading state. No error
                    // view is shown.
                    println(result.error)
                }
                is OperationResult.Loading -> showProgress()
            }
        }

        // Uses the same observer type as the goal list, with 1 instead of 0 as its second
        // argument.
        formsViewModel.formsCatalogueResult.observe(
            viewLifecycleOwner,
            SolteTecStateObserver(this, 1)
        )


        binding.back.setOnClickListener {
            DimensionUtils.navigate(this, R.id.myFinancesMenuFragment, null, null, R.id.myFinancesMenuFragment, true)
        }

        // The manage screen receives create=true and a SavingGoal with no fields set.
        binding.addButton.setOnClickListener {
            // Cleared before opening the manage screen in create mode. The empty-state button
            // below does not reset it.
            solteTecViewModel.confirmArgs = null
            findNavController().navigate(
                R.id.action_solteTecListFragment_to_manageSavingGoalFragment,
                bundleOf("create" to true, "savingGoal" to SavingGoal())
            )
        }

        binding.emptyStateButton.setOnClickListener {
            findNavController().navigate(
                R.id.action_solteTecListFragment_to_manageSavingGoalFragment,
                bundleOf("create" to true, "savingGoal" to SavingGoal())
            )
        }

        // The options listener gets this fragment, giving the per-goal actions access to its
        // public members.
        savingGoalAdapter = SolteTecAdapter(
            SavingGoalOptionsListener(this@SolteTecListFragment),
        )

        binding.recyclerView.adapter = savingGoalAdapter
        // Tells RecyclerView that content changes do not alter its own size, so list updates skip
        // a full relayout.
        binding.recyclerView.setHasFixedSize(true)

        // Runs after the adapter is attached, so a fast response already has an adapter to receive
        // it.
        loadSolteTec()
    }


    /** Hands a non-empty list to the adapter once the goals' own pictures are decoded. */
    fun onSuccess(solteTec: List<SavingGoal>) {
        // Launched in the fragment's lifecycleScope, so the decode and submit are cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch { GoalsSuccessHandler(this@SolteTecListFragment, solteTec)() }
    }

    fun loadSolteTec() {
        binding.progressBar.showView()
        // The request carries an empty first argument and the language from LanguagePreferences,
        // and the result arrives through viewModel.liveData.
        viewModel.getSolteTecV2(
            GetSolteTecV2(
                "",
                sessionManager.language,
            ),
        )
    }



    override fun showError(error: NetworkError) {
        binding.progressBar.hideView()
        binding.recyclerView.hideView()
        binding.addButton.hideView()
        // The error view's retry lambda calls loadSolteTec, which shows the progress bar and sends
        // the same request again.
        binding.errorView.showError(error) {
            loadSolteTec()
        }
    }

    /**
     * Hides the list and add button but leaves errorView as it is.
     */
    override fun showLoading() {
        binding.recyclerView.hideView()
        binding.addButton.hideView()
        binding.progressBar.showView()
    }

}
