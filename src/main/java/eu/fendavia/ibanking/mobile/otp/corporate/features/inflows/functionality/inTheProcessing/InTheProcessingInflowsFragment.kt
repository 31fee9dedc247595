/*
 * Lists undownloaded inflows whose send basis is "1" and opens an inflow's details when one is
 * tapped. A load starts when the view is created, when an InflowsUpdateEvent arrives, and on retry
 * after an error. Each load reads the current filter from an activity-scoped view model and passes
 * it to the fragment-scoped InflowsViewModel. The observer maps each OperationResult to a
 * base-class show call, and onBasedFragmentStateChanged renders each ViewState by switching
 * between the list and the LnceView status view.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.inTheProcessing

import androidx.navigation.fragment.NavHostFragment
import inflows.list.UndownloadedInflowsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLayoutBinding
import app.nav.inflows.InflowDetailsDirections
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm.InflowsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllUndownloadedInflowsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import events.InflowsUpdateEvent
import app.transactionfilter2.InflowsFilterViewModel
import androidx.recyclerview.widget.RecyclerView
import app.core2.OperationResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.formatDate
import common.showChild
import views.showOnly

class InTheProcessingInflowsFragment : BaseFragment<Any>() {

    private val inflowsViewModel by viewModel<InflowsViewModel>()
    /**
     * Scoped to the activity, so the filter values it holds are shared with other fragments in the
     * same activity.
     */
    private val inflowsFilterViewModel by sharedViewModel<InflowsFilterViewModel>()

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentLayoutBinding

    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        // Runs on every state change before the branch; only Success brings the list back with
        // showChild.
        binding.rootLayout.showOnly(R.id.lnceView)
        when (newState) {
            is ViewState.Loading -> {
                binding.scrollView.hide()
                (binding.stepsView as LnceView).setState(LnceView.State.LOADING)
            }
            is ViewState.Success<*> -> {
                (newState.data as List<GetAllUndownloadedInflowsResponse>?)?.apply {
                    // Only inflows with send basis "1" are still in processing
                    this.filter { it.sendBasis == "1" }.toList().apply {
                        // For example, three inflows with send basis "1", "2" and "1" give an
                        // adapter with two rows.
                        setUpRecycler(UndownloadedInflowsAdapter(this) {
                            // A null reference is passed as an empty string.
                            NavHostFragment.findNavController(this@InTheProcessingInflowsFragment).navigate(InflowDetailsDirections(it.reference.orEmpty(), true))
                        })
                    }
                }
                (binding.stepsView as LnceView).setState(LnceView.State.SHOW_CONTENT)
                binding.rootLayout.showChild(binding.scrollView)
            }
            is ViewState.Error -> {
                binding.scrollView.hide()
                (binding.stepsView as LnceView).setState(
                    LnceView.State.NETWORK_ERROR,
                    newState.error.message
                ) { loadInflows() }
            }
            is ViewState.Empty -> {
                binding.scrollView.hide()
                (binding.stepsView as LnceView).setState(LnceView.State.NO_CONTENT)
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // between those two calls.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflowsViewModel.liveData.observe(viewLifecycleOwner) { result ->
            // Success with no inflows is the empty state; otherwise the list is the content.
            when (result) {
                is OperationResult.Success -> if (result.value.isNullOrEmpty()) showEmpty() else showContent(result.value!!)
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
            }
        }
        loadInflows()
    }

    /**
     * MAIN delivery makes the reload run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: InflowsUpdateEvent) {
        loadInflows()
    }

    private fun loadInflows() {
        // Reads the filter at call time, so a reload after an event or a retry uses the latest
        // filter; both dates are sent as day.month.year text.
        inflowsViewModel.getAllUndownloadedInflows(
            inflowsFilterViewModel.getCurrentInflowsFilterParams().currencyCodeNumeric,
            inflowsFilterViewModel.getCurrentInflowsFilterParams().fromAmount,
            inflowsFilterViewModel.getCurrentInflowsFilterParams().fromDate.formatDate("dd.MM.yyyy"),
            inflowsFilterViewModel.getCurrentInflowsFilterParams().toAmount,
            inflowsFilterViewModel.getCurrentInflowsFilterParams().toDate.formatDate("dd.MM.yyyy")
        )
    }

    private fun setUpRecycler(inflowsFilter: UndownloadedInflowsAdapter) {
        (binding.scrollView as RecyclerView).apply {
            adapter = inflowsFilter
            layoutManager = LinearLayoutManager(context)
            // Tells the RecyclerView that adapter changes do not change its own size.
            setHasFixedSize(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLayoutBinding.inflateInflowsList(inflater, container)
        return binding.rootLayout
    }

    override fun onDestroyView() {
        // Stops event delivery before the base class tears down the view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
