/*
 * Shows the list of downloaded inflows that match the filter held in an activity-scoped filter
 * view model. onViewCreated observes the inflows result and maps Success, Error and Loading to
 * base-fragment view states. onBasedFragmentStateChanged then renders each state by hiding the
 * list or filling it and switching the status view. loadStatistics is the single entry for
 * fetching and is reached from the first view creation, the error retry callback and any
 * InflowsUpdateEvent posted on EventBus.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.processed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLayoutBinding
import app.nav.inflows.InflowDetailsDirections
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm.InflowsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllDownloadedInflowsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import events.InflowsUpdateEvent
import utils.formatDate
import androidx.recyclerview.widget.RecyclerView
import app.core2.OperationResult
import app.transactionfilter2.InflowsFilterViewModel
import inflows.list.DownloadedInflowsAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core2.AmountFormatter

class ProcessedInflowsFragment : BaseFragment<Any>() {

    /**
     * Scoped to this fragment, while sharedViewModel comes from the activity, so the filter is
     * shared with other screens in the same activity.
     */
    private val viewModel by viewModel<InflowsViewModel>()
    private val sharedViewModel by sharedViewModel<InflowsFilterViewModel>()
    /**
     * Assigned in onCreateView, and every view access below depends on that having run.
     */
    lateinit var binding: FragmentLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLayoutBinding.inflateInflowsList(inflater, container)
        return binding.rootLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is what lets onEvent receive InflowsUpdateEvent.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // never touches a stale binding.
        viewModel.downloadedInflows.observe(viewLifecycleOwner) { result ->
            // Success with no inflows is the empty state; otherwise the list is the content.
            when (result) {
                is OperationResult.Success -> if (result.value.isNullOrEmpty()) showEmpty() else showContent(result.value!!)
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
            }
        }

        // Starts the first fetch once the observer is in place.
        loadStatistics()
    }

    /**
     * Each of the five arguments re-reads the current filter params, and both dates are sent as
     * dd.MM.yyyy strings.
     */
    fun loadStatistics() {
        viewModel.getAllDownloadedInflows(
            sharedViewModel.getCurrentInflowsFilterParams().currencyCodeNumeric,
            sharedViewModel.getCurrentInflowsFilterParams().fromAmount,
            sharedViewModel.getCurrentInflowsFilterParams().fromDate.formatDate("dd.MM.yyyy"),
            sharedViewModel.getCurrentInflowsFilterParams().toAmount,
            sharedViewModel.getCurrentInflowsFilterParams().toDate.formatDate("dd.MM.yyyy")
        )
    }

    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        when (newState) {
            is ViewState.Empty -> {
                binding.scrollView.gone()
                (binding.stepsView as LnceView).setState(LnceView.State.NO_CONTENT)
            }

            is ViewState.Error -> {
                binding.scrollView.gone()
                (binding.stepsView as LnceView).setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    loadStatistics()
                }
            }

            is ViewState.Loading -> {
                binding.scrollView.gone()
                (binding.stepsView as LnceView).setState(LnceView.State.LOADING)
            }

            is ViewState.Success<*> -> {
                // An unchecked cast: if the data is null, no adapter is built, but the status view
                // still switches to content.
                val dataModels = newState.data as List<GetAllDownloadedInflowsResponse>?

                if (dataModels != null) {
                    // A new adapter is created on every Success, and tapping an item opens its
                    // details with the item's reference, or an empty string when none is set, and
                    // a false flag.
                    val adapter = DownloadedInflowsAdapter(dataModels.toMutableList()) {
                        val navController = NavHostFragment.findNavController(this)

                        val action = InflowDetailsDirections(it.reference.orEmpty(), false)
                        navController.navigate(action)
                    }

                    setupRecycler(adapter)
                }

                (binding.stepsView as LnceView).setState(LnceView.State.SHOW_CONTENT)
                AmountFormatter.revealContent(binding.rootLayout, binding.scrollView)
            }

            else -> {}
        }
    }

    /**
     * Treats scrollView as a RecyclerView, and each call installs a fresh LinearLayoutManager
     * along with the adapter.
     */
    fun setupRecycler(adapter: DownloadedInflowsAdapter) {
        with(binding.scrollView as RecyclerView) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
    }

    override fun onDestroyView() {
        // Unregistering here stops update events from reloading after the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * MAIN delivery runs the reload on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InflowsUpdateEvent) {
        loadStatistics()
    }
}
