/*
 * Shows the undownloaded inflows that match the filter held by an activity-scoped filter view
 * model. Once the view exists, each result from the inflows view model's live data goes to one of
 * the base fragment's show helpers, and onBasedFragmentStateChanged switches between the loading,
 * empty, error and list displays. Data is requested first in onViewCreated, then again on retry
 * and on every InflowsUpdateEvent from EventBus. The fragment registers with EventBus in onCreate
 * and unregisters in onDestroyView.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import inflows.list.UndownloadedInflowsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllUndownloadedInflowsResponse
import app.binding.FragmentLayoutBinding
import app.nav.inflows.UnprocessedStatisticsDirections
import events.InflowsUpdateEvent
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm.InflowsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import androidx.recyclerview.widget.RecyclerView
import app.core2.OperationResult
import dateformat.format
import app.transactionfilter2.InflowsFilterViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import views.fadeIn
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import views.showOnly

class UnprocessedInflowsFragment : BaseFragment<Any>() {

    lateinit var binding: FragmentLayoutBinding
    val viewModel by viewModel<InflowsViewModel>()
    /**
     * This is scoped to the activity through Koin, so filter parameters set elsewhere in that
     * activity are what requestInflows reads here.
     */
    val sharedViewModel by sharedViewModel<InflowsFilterViewModel>()


    // BASE FRAGMENT
    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {

        // Every state change first shows only the lnceView inside rootLayout, and then each branch
        // adjusts the status view and the list.
        binding.rootLayout.showOnly(R.id.lnceView)

        when (newState) {

            is ViewState.Loading -> {
                binding.scrollView.gone()
                (binding.stepsView as LnceView).setState(LnceView.State.LOADING)
            }

            is ViewState.Empty -> {
                binding.scrollView.gone()
                (binding.stepsView as LnceView).setState(LnceView.State.NO_CONTENT)
            }

            is ViewState.Success<*> -> {
                // If the data is null, the list is not rebuilt, but the content state and fade-in
                // below still run.
                newState.data?.let { data ->
                    // Keep only the inflows whose sendBasis is "0"
                    val filteredData = (data as List<GetAllUndownloadedInflowsResponse>)
                        .filter { it.sendBasis == "0" }
                        .toMutableList()

                    // Tapping a row opens the statistics destination with the row's reference, or
                    // an empty string when the reference is null.
                    setupList(UndownloadedInflowsAdapter(filteredData) { clickedItem ->
                        NavHostFragment.findNavController(this).navigate(
                            UnprocessedStatisticsDirections(clickedItem.reference.orEmpty())
                        )
                    })
                }

                (binding.stepsView as LnceView).setState(LnceView.State.SHOW_CONTENT)
                // The list is hidden in every other state and only fades back in here.
                binding.rootLayout.fadeIn(binding.scrollView)
            }

            is ViewState.Error -> {
                // Retry runs requestInflows again, so it reads the filter as it stands at the
                // moment of the tap.
                binding.scrollView.gone()
                (binding.stepsView as LnceView).setState(LnceView.State.NETWORK_ERROR, newState.error.message,
                    onRetry = {
                        requestInflows()
                    })
            }

            else -> {}
        }
    }

    // FRAGMENT LIFECYCLE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLayoutBinding.inflateInflowsList(inflater, container)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // OBSERVE LIVEDATA
        viewModel.liveData.observe(viewLifecycleOwner) { result ->
            // Success with no inflows is the empty state; otherwise the list is the content.
            when (result) {
                is OperationResult.Success -> if (result.value.isNullOrEmpty()) showEmpty() else showContent(result.value!!)
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
            }
        }
        // REQUEST THE DATA
        requestInflows()
    }

    // CREATE LIST
    fun setupList(adapter: UndownloadedInflowsAdapter) {
        // The layout's scrollView must actually be a RecyclerView, or this cast throws.
        val list = binding.scrollView as RecyclerView
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(list.context)
        list.setHasFixedSize(true)
    }

    fun requestInflows() {
        // Both dates are sent as "dd.MM.yyyy" strings, and the amounts and currency code are
        // passed as they are.
        viewModel.getAllUndownloadedInflows(
            sharedViewModel.getCurrentInflowsFilterParams().currencyCodeNumeric,
            sharedViewModel.getCurrentInflowsFilterParams().fromAmount,
            sharedViewModel.getCurrentInflowsFilterParams().fromDate.format("dd.MM.yyyy"),
            sharedViewModel.getCurrentInflowsFilterParams().toAmount,
            sharedViewModel.getCurrentInflowsFilterParams().toDate.format("dd.MM.yyyy"))
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * MAIN delivery means the refresh request starts on the main thread, whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(refresh: InflowsUpdateEvent) {
        requestInflows()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
    }
}
