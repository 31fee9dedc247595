package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.barcode.PackagesFragmentBinding
import app.network.NetworkError
import app.loans.PostponedTransitionListener

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.adapter.PackagesAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialogWithDefaultIcon
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView

import dornevel.listeners.LastModificationComparator
import dornevel.listeners.OrderPackagesObserver
import dornevel.listeners.OrderPackagesStateObserver
import dornevel.listeners.PackageOptionsClickListener

import org.koin.androidx.viewmodel.ext.android.viewModel

import viewutils.hideLoadingShimmer
import viewutils.hideVisibility
import viewutils.showLoadingShimmer

import java.text.SimpleDateFormat

class PackagesFragment : BaseFragment<Any>() {

    val packagesViewModel: PackagesViewModel by viewModel()

    val quariTiaOrderViewModel: QuariTiaOrderViewModel by viewModel()

    var currencies: List<GetCurrencyCodeCodebookResponse> = listOf()

    lateinit var binding: PackagesFragmentBinding

    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        with(binding) {
            container.hideVisibility(R.id.lnceView)
            when (newState) {
                is ViewState.Success<*> -> {
                    shimmerLayout.hideLoadingShimmer()
                    packagesList.visible()
                    lnceView.setState(LnceView.State.SHOW_CONTENT)
                    @Suppress("UNCHECKED_CAST")
                    (newState.items as List<GetOrderPackagesV4Response>?)?.let {
                        // The pattern has no zone, so the comparator compares the timestamps as
                        // local times.
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        // A new adapter is built on every Success. It takes the currencies list
                        // held at that moment.
                        setupRecyclerView(
                            PackagesAdapter(
                                items = it.sortedWith(LastModificationComparator(format)),
                                currencies = currencies,
                                optionsClickListener = PackageOptionsClickListener(
                                    this@PackagesFragment
                                )
                            )
                        )
                    }
                }

                is ViewState.Error -> {
                    shimmerLayout.hideLoadingShimmer()
                    packagesList.gone()
                    lnceView.setState(
                        LnceView.State.NETWORK_ERROR,
                        message = newState.error.message
                    ) { packagesViewModel.loadPackages() }
                }

                is ViewState.Idle -> Unit

                is ViewState.Loading -> {
                    packagesList.gone()
                    shimmerLayout.showLoadingShimmer()
                }

                is ViewState.Empty -> {
                    packagesList.gone()
                    shimmerLayout.hideLoadingShimmer()
                    lnceView.setState(LnceView.State.NO_CONTENT)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = PackagesFragmentBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One observer class serves several streams. The second argument is what tells them apart,
        // so each index has to stay with its stream.
        quariTiaOrderViewModel.currencyCodes.observe(viewLifecycleOwner, OrderPackagesObserver(this, 0))
        packagesViewModel.liveData.observe(viewLifecycleOwner, OrderPackagesStateObserver(this, 0))
        packagesViewModel.packagesResult.observe(viewLifecycleOwner, PackagesResultObserver(this, 0))

        packagesViewModel.packageDetails.observe(viewLifecycleOwner, OrderPackagesObserver(this, 1))

        packagesViewModel.packageDetailsState.observe(viewLifecycleOwner, OrderPackagesStateObserver(this, 1))
        packagesViewModel.packageDetailsResult.observe(viewLifecycleOwner, PackagesResultObserver(this, 1))

        packagesViewModel.sendOrderPackageToCoreResponse.observe(viewLifecycleOwner, OrderPackagesObserver(this, 2))

        packagesViewModel.sendOrderPackageToCoreState.observe(viewLifecycleOwner, OrderPackagesStateObserver(this, 2))
        // The codebook is requested only after its observer is attached on the first line of this
        // block.
        quariTiaOrderViewModel.getCurrencyCodeCodebook()
    }

    private fun setupRecyclerView(adapter: PackagesAdapter) {
        with(binding.packagesList) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
        // The enter transition is held back until the pre-draw listener on the list lets it run.
        // This way the animation starts with the rows already laid out.
        postponeEnterTransition()
        binding.packagesList.viewTreeObserver.addOnPreDrawListener(
                PostponedTransitionListener(
                        this,
                        2
                )
        )
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

    override fun showError(error: NetworkError) {
        // The wait dialog is always dismissed. The alert is shown only when the error has a
        // message.
        dismissPleaseWaitDialog()
        error.message?.let {
            createErrorAlertBottomSheetDialogWithDefaultIcon(
                languageApi.translate("General", "error"),
                it,
                languageApi.translate("General", "ok")
            ).show(childFragmentManager, "")
        }
    }
}
