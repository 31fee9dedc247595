/*
 * Shows the current saving goal's details screen. It requests the standing-order list for the
 * goal's account, and the fragment-scoped view model's results flow through handleState.
 * handleState toggles progress, sets the title, decodes the goal's custom image and submits the
 * goal as the adapter's single row. The goal is read from the activity-shared
 * GetSolteTecViewModel. A separately observed forms catalogue result is searched for a
 * standing-order workflow, whose input data is filled with the goal's fields before navigating to
 * the forms screen.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.PfmSolteTecViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.GetSolteTecViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DigitalBranchStandingOrdersListOTPV4Request
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.base64ToBitmap
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import app.binding.ErrorStateBinding
import app.core2.OperationResult
import app.savings.ui.SavingGoalAdapter
import app.ui.style.StyleUtils
import androidx.core.os.bundleOf
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormType
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormsInputArgs
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormCatalogue
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import navigation.NavigationActions
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import dialogs.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.soltetec.SolteTecBackCallback
import ui.soltetec.SolteTecDetailsActions
import resourcesprovider.ResourcesProvider

class SolteTecDetailsFragment : BaseFragment<Any>() {

    /**
     * Scoped to this fragment; its liveData carries the standing-order list result that
     * handleState renders.
     */
    private val solteTecViewModelLazy: PfmSolteTecViewModel by viewModel()
    /**
     * Shared with the activity, so the saving goal chosen on an earlier screen stays reachable
     * here through currentSavingGoal.
     */
    private val goalsViewModelLazy: GetSolteTecViewModel by sharedViewModel()
    /**
     * Held as a Lazy; callers read value, which creates the activity-scoped instance on first
     * access.
     */
    @JvmField val navigationViewModel = sharedViewModel<NavigationViewModel>()
    @JvmField internal val formsViewModel = viewModel<FormsViewModel>()
    private val themeManagerLazy: ResourcesProvider by inject()

    /**
     * Set in onViewCreated. handleState's success branch submits the goal to it, so it has to
     * exist before the first result arrives.
     */
    lateinit var headerAdapter: SavingGoalAdapter

    lateinit var binding: ErrorStateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ErrorStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.attach(this)

        // Back button handling
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            SolteTecBackCallback(this)
        )

        // Data Observation
        solteTecViewModelLazy.liveData.observe(
            viewLifecycleOwner,
            Observer { handleState(this, it) }
        )

        // The catalogue asked by the standing-order button (FragmentResultDispatcher's case 10).
        formsViewModel.value.formsCatalogueResult.observe(viewLifecycleOwner) { onFormsCatalogue(it) }

        // The account number is the current goal's productNumber turned to a string, and the
        // request goes out each time the view is created.
        solteTecViewModelLazy.postLoading()
        solteTecViewModelLazy.digitalBranchStandingOrdersListOTPV4(
            DigitalBranchStandingOrdersListOTPV4Request(
                accountNumber = getGoalsViewModel().currentSavingGoal.productNumber.toString()
            )
        )

        // the adapter's theme follows the dark mode setting
        SavingGoalAdapter.theme =
            if (themeManagerLazy.getConfig().isNightMode()) "dark" else "light"

        // The back button pops one destination off the navigation stack; the system back press is
        // handled separately by SolteTecBackCallback.
        binding.backButton.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }

        // init recyclerview
        headerAdapter = SavingGoalAdapter(SolteTecDetailsActions(this))
        binding.recyclerView.adapter = headerAdapter
        binding.recyclerView.setHasFixedSize(true)
    }

    /**
     * Lets the companion's static handleState reach the private shared view model.
     */
    fun getGoalsViewModel() = goalsViewModelLazy

    /**
     * The product catalogue's answer: under the child with code 400, the first group's candidate
     * offering the SOGStandingOrderInternal workflow; that workflow opens the forms screen
     * with the goal's account as the order's product and the goal's data.
     */
    fun onFormsCatalogue(result: OperationResult<FormCatalogue>) {
        // An error without a message shows no dialog, and Loading changes nothing.
        when (result) {
            is OperationResult.Success -> {
                // Each ?: return here and below ends quietly when the catalogue lacks the expected
                // node, so a missing child 400, candidate or workflow leaves the screen as it was.
                val groups = result.value?.children?.firstOrNull { it?.id == 400 }?.children ?: return
                val matched = groups.firstNotNullOfOrNull { group ->
                    group?.children?.firstOrNull { c -> c?.workflows?.any { it?.type == "SOGStandingOrderInternal" } == true }
                } ?: return
                // The earlier search only chose the candidate, so its workflows are searched again
                // to pick the matching workflow itself.
                val workflow = matched.workflows?.firstOrNull { it?.type == "SOGStandingOrderInternal" } ?: return
                val goal = getGoalsViewModel().currentSavingGoal
                // inputData is parsed from its string form. getJSONObject throws if that data has
                // no Product object.
                val requestData = JSONObject(workflow.inputData.toString())
                requestData.getJSONObject("Product").put("ProductNumber", goal.productNumber)
                requestData.getJSONObject("Product").put("CurrencyCodeNumeric", goal.goalCurrencyCodeNumeric)
                val savingGoalData = JSONObject()
                savingGoalData.put("ProductNumber", goal.productNumber)
                savingGoalData.put("GoalCurrencyCode", goal.goalCurrencyCode)
                savingGoalData.put("GoalCurrencyCodeNumeric", goal.goalCurrencyCodeNumeric)
                // ProductCodeCore is "2" for an RSD goal and "5" for any other currency; for
                // example, a EUR goal gives "5".
                savingGoalData.put("ProductCodeCore", (if (goal.goalCurrencyCode == "RSD") 2 else 5).toString())
                // A null description is sent as an empty string rather than omitted.
                savingGoalData.put("Description", goal.description ?: "")
                savingGoalData.put("GoalAmount", goal.goalAmount.toString())
                // From dd/MM/yyyy to yyyy-MM-dd; a date in another form goes as it is.
                savingGoalData.put("GoalDate", goal.goalDate?.reformatDate(SimpleDateFormat("dd/MM/yyyy", Locale.US), SimpleDateFormat("yyyy-MM-dd", Locale.US)) ?: "")
                savingGoalData.put("CustomImage", goal.customImage)
                savingGoalData.put("SavingGoalCategoryID", goal.savingGoalCategoryId)
                savingGoalData.put("SavingGoalCategoryCode", goal.savingGoalCategoryCode)
                requestData.put("SavingGoalData", savingGoalData)
                // Pops back to the goal's details while opening the forms screen.
                val options = StyleUtils.navOptions(R.id.solteTecDetailsFragment)
                // If the workflow's type is null, formsInputArgs is null. The goal object itself
                // also travels under standingOrderProcessStart.
                options.args = bundleOf(
                    "formsInputArgs" to workflow.type?.let { FormsInputArgs(it, FormType.CREATE_WORKFLOW, null, requestData.toString()) },
                    "standingOrderProcessStart" to goal
                )
                // Navigation goes through the shared NavigationViewModel's instance, with the
                // pop-back options built above.
                NavigationActions.navigate(R.id.formsLandingFragment, options, navigationViewModel.value)
            }
            is OperationResult.Error -> result.error.message?.let { message ->
                DialogHelper.showErrorDialog(this, translate("General", "error"), message, translate("General", "ok"))
            }
            is OperationResult.Loading -> {}
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Renders one state of the standing-order request. A null state or any other value falls
         * to the else branch and changes nothing.
         */
        @JvmStatic
        fun handleState(fragment: SolteTecDetailsFragment, state: OperationResult<Any?>?) {
            when (state) {
                is OperationResult.Success -> {
                    // The payload is read as a list only to count it. noItems becomes true for an
                    // empty list and false for a null list or one with items; for example, zero
                    // orders gives true.
                    val packages = (state.value as List<*>?)
                    fragment.hideProgress()
                    val packageResponses =
                        fragment.getGoalsViewModel().currentSavingGoal.apply { noItems = packages?.size == 0 }
                    // The row shown is the current goal itself, not the items of the returned
                    // list.
                    packageResponses?.let {
                        fragment.binding.titleText.text = it.description
                        fragment.lifecycleScope.launch {
                            // coroutineScope waits for the decode launched inside it, so
                            // submitList runs after the bitmap is set, or at once when no decode
                            // is needed.
                            coroutineScope {
                                // Decoding from base64 runs only when the goal has no bitmap yet
                                // and a non-empty custom image; the decode runs on the IO
                                // dispatcher to keep it off the main thread.
                                if (it.bitmap == null) {
                                    // A goal that already has a bitmap is not decoded again, so
                                    // repeated results reuse the first decode.
                                    if (!it.customImage.isNullOrEmpty()) {
                                        launch {
                                            it.bitmap =
                                                withContext(Dispatchers.IO) { base64ToBitmap(it.customImage) }
                                        }
                                    }
                                }
                            }
                            fragment.headerAdapter.submitList(listOf(it))
                        }
                        // These run right away, before the coroutine submits the list, so the list
                        // can become visible before its row arrives.
                        fragment.binding.progressBar.hide()
                        fragment.binding.recyclerView.show()
                    }

                }

                is OperationResult.Error -> {
                    val error = state.error
                    fragment.hideProgress()
                    // The error is printed to standard output before the dialog is shown.
                    println(error)
                    // A missing message falls back to the translated generic error text.
                    DialogHelper.showErrorDialog(fragment, fragment.translate("General", "error"), error.message ?: fragment.translate("General", "error"), fragment.translate("General", "ok"))
                }

                is OperationResult.Loading -> {
                    fragment.showProgress()
                }

                else -> {}
            }
        }
    }
}
