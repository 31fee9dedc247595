/*
 * Shows order packages in a list and switches among shimmer, list, error and empty views as the
 * base fragment's view state changes. onViewCreated attaches observers to results from two view
 * models, then requests the currency codebook. Each observer receives the fragment and an index.
 * On Success the packages are sorted by last modification and passed to a new adapter along with
 * the currencies held at that moment. binding is set in onCreateView and must exist before any
 * state change or list setup.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

import app.barcode.PackagesFragmentBinding
import app.network.NetworkError

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.adapter.PackagesAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView

import dornevel.listeners.LastModificationComparator
import dornevel.listeners.OrderPackagesObserver
import dornevel.listeners.OrderPackagesStateObserver
import dornevel.listeners.PackageOptionsClickListener

import org.koin.androidx.viewmodel.ext.android.viewModel

import common.hideShimmer
import common.showShimmer
import views.showOnly

import java.text.SimpleDateFormat

class PackagesFragment : BaseFragment<Any>() {

    val packagesViewModel: PackagesViewModel by viewModel()

    val quariTiaOrderViewModel: QuariTiaOrderViewModel by viewModel()

    @JvmField
    var currencies: List<GetCurrencyCodeCodebookResponse> = listOf()

    /**
     * Any access before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PackagesFragmentBinding

    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        // These casts throw ClassCastException if the layout's views are of other types.
        val shimmerLayout = binding.shimmerLayout as ShimmerFrameLayout
        val packagesList = binding.packagesList as RecyclerView
        val lnceView = binding.lnceView as LnceView
        with(binding) {
            (container as ViewGroup).showOnly(R.id.lnceView)
            when (newState) {
                is ViewState.Success<*> -> {
                    hideShimmer(shimmerLayout)
                    packagesList.visible()
                    lnceView.setState(LnceView.State.SHOW_CONTENT)
                    @Suppress("UNCHECKED_CAST")
                    (newState.data as List<GetOrderPackagesV4Response>?)?.let {
                        // Made anew on each Success. The pattern joins date and time with a
                        // literal T, has seconds precision and has no zone part.
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        setupRecyclerView(
                            PackagesAdapter(
                                packages = it.sortedWith(LastModificationComparator<GetOrderPackagesV4Response>(format)),
                                currencies = currencies,
                                itemClickListener = PackageOptionsClickListener(
                                    this@PackagesFragment
                                )
                            )
                        )
                    }
                }

                is ViewState.Error -> {
                    hideShimmer(shimmerLayout)
                    packagesList.gone()
                    // The message may be null. The retry lambda loads the packages again through
                    // the view model.
                    lnceView.setState(
                        LnceView.State.NETWORK_ERROR,
                        newState.error.message
                    ) { packagesViewModel.getOrderPackages() }
                }

                is ViewState.Idle -> Unit

                is ViewState.Loading -> {
                    // The error view's state is left as it was. Only the list and shimmer change.
                    packagesList.gone()
                    showShimmer(shimmerLayout)
                }

                is ViewState.Empty -> {
                    packagesList.gone()
                    hideShimmer(shimmerLayout)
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
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The index tells each shared observer class which source it watches. Each of the three
        // classes is reused for two or three sources.
        quariTiaOrderViewModel.currencyCodeCodebook.observe(viewLifecycleOwner, OrderPackagesObserver(this, 0))
        packagesViewModel.liveData.observe(viewLifecycleOwner, OrderPackagesStateObserver(this, 0))
        packagesViewModel.downloadOrderPackageResult.observe(viewLifecycleOwner, PackagesResultObserver(this, 0))

        packagesViewModel.orderPackageResetDatesResult.observe(viewLifecycleOwner, OrderPackagesObserver(this, 1))

        packagesViewModel.deleteOrderPackagesResult.observe(viewLifecycleOwner, OrderPackagesStateObserver(this, 1))
        packagesViewModel.sendOrderPackageToCoreResult.observe(viewLifecycleOwner, PackagesResultObserver(this, 1))

        packagesViewModel.packageAuthorizationTypesResult.observe(viewLifecycleOwner, OrderPackagesObserver(this, 2))

        packagesViewModel.orderPackageSignatureListResult.observe(viewLifecycleOwner, OrderPackagesStateObserver(this, 2))
        // Loading starts from the codebook. Nothing in this method requests the packages list
        // directly.
        quariTiaOrderViewModel.getCurrencyCodeCodebook()
    }

    /** The loaded packages, shown through the Success state. */
    fun displayPackages(packages: List<GetOrderPackagesV4Response>) {
        showContent(packages)
    }

    /** A failed load: the list's error state, with its retry. */
    fun handleNetworkError(error: NetworkError) {
        setViewState(ViewState.Error(error))
    }

    /**
     * A null adapter clears the list. Each call also installs a new LinearLayoutManager.
     */
    fun setupRecyclerView(adapter: PackagesAdapter?) {
        with(binding.packagesList as RecyclerView) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
        // Holds the enter transition until the list's next pre-draw, so it starts only once rows
        // have been laid out.
        postponeEnterTransition()
        (binding.packagesList as RecyclerView).doOnPreDraw { startPostponedEnterTransition() }
    }

    companion object {

        const val DEFAULT_INDEX = 0
        const val DEFAULT_ID = 0
        const val PACKAGES_LAYOUT_FLAG = 0
    }

    override fun showError(error: NetworkError) {
        hideLoading()
        // With a null message no dialog appears, and loading is still hidden.
        error.message?.let {
            createErrorAlertBottomSheetDialog(
                languageApi.translate("General", "error"),
                it,
                languageApi.translate("General", "ok")
            ).show(childFragmentManager, "")
        }
    }
}
