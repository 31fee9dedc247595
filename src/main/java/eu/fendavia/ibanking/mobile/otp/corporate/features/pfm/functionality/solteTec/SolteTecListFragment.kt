package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import soltetec.SolteTecAdapter
import app.binding.ScreenBinding
import app.clicks.ClickRouter
import app.core2.LanguagePreferences
import app.expenses.ExpenseViewModel
import app.navigation.gotoPage
import app.network.NetworkError
import app.soltetec.SolteTecBackCallback
import app.ui.paymentorders.ClickHandler
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation.FragmentResultDispatcher
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation.ViewClickHandler
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.manage.ManageResultObserver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.GetSolteTecViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetSolteTecV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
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
     * Activity-scoped through Koin's sharedViewModel, so currentSavingGoal stays readable by pages
     * opened from this list.
     */
    val viewModel: GetSolteTecViewModel by sharedViewModel()

    private val expenseViewModel: ExpenseViewModel by sharedViewModel()

    val navigationViewModel: NavigationViewModel by sharedViewModel()

    val solteTecViewModel: PfmSolteTecViewModel by sharedViewModel()


    /**
     * Scoped to this fragment, unlike the shared view models above.
     */
    private val formsViewModel: FormsViewModel by viewModel()


    private val sessionManager: LanguagePreferences by inject()

    lateinit var binding: ScreenBinding
    lateinit var savingGoalAdapter: SolteTecAdapter
    private var solteTec: List<SavingGoal>? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = ScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback goes away with the view and is not stacked
        // when the view is rebuilt.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            SolteTecBackCallback(this),
        )

        // A pending destination is opened once for the goal passed in the arguments
        if (arguments != null && arguments?.containsKey("destination") == true) {
            val destination = arguments?.getInt("destination")
            val model = arguments?.getParcelable<SavingGoal>("destinationData")

            if (model != null) {
                // Set before navigating so the destination page finds the goal.
                viewModel.currentSavingGoal = model
                // Removed so a rebuilt view does not open the destination again. If the goal is
                // missing, the key stays and nothing opens.
                arguments?.remove("destination")
                destination?.let { gotoPage(it) }
            }
        }

        // LiveData hands its latest value to each new observer, so a rebuilt view gets the shared
        // view models' last state at once.
        viewModel.liveData.observe(
            viewLifecycleOwner,
            SolteTecStateObserver(this, 0),
        )
        expenseViewModel.liveData.observe(
            viewLifecycleOwner,
            ManageResultObserver(this, 1),
        )
        solteTecViewModel.liveData.observe(
            viewLifecycleOwner,
            FragmentResultDispatcher(9, this),
        )

        formsViewModel.formsCatalogueResult.observe(
            viewLifecycleOwner,
            SolteTecStateObserver(this, 1)
        )


        binding.primaryButton.setOnClickListener(
            ViewClickHandler(12, this@SolteTecListFragment)
        )

        binding.secondaryButton.setOnClickListener(
            ClickHandler(8, this@SolteTecListFragment)
        )

        binding.firstGuideline.setOnClickListener(
            ClickRouter(12, this@SolteTecListFragment)
        )

        savingGoalAdapter = SolteTecAdapter(
            SavingGoalOptionsListener(this@SolteTecListFragment),
        )

        binding.recyclerView.adapter = savingGoalAdapter
        // The list's own size does not change with its contents.
        binding.recyclerView.setHasFixedSize(true)

        loadSolteTec()
    }


    fun loadSolteTec() {
        binding.progressBar.showView()
        viewModel.getSolteTecV2(
            GetSolteTecV2(
                "",
                sessionManager.language,
            ),
        )
    }



    fun onError(error: NetworkError) {
        // Hides the list and secondary button. Retrying from the error view restarts the whole
        // load.
        binding.progressBar.hideView()
        binding.recyclerView.hideView()
        binding.secondaryButton.hideView()
        binding.stepLayout.showError(error) {
            loadSolteTec()
        }
    }

    override fun showLoading() {
        binding.recyclerView.hideView()
        binding.secondaryButton.hideView()
        binding.progressBar.showView()
    }

}
