/*
 * Shows a list of order packages, switching between shimmer, list, empty view and error view in
 * onStateChanged. onViewCreated attaches observers to the currency codebook of
 * QuariTiaOrderViewModel and to several PackagesViewModel results, then requests the codebook. A
 * Content state carries the package list, which is sorted by date and wrapped in a PackagesAdapter
 * together with currencyCodes. Errors either set an error view with a retry that reloads the
 * packages or, through showError, open a bottom-sheet alert.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.barcode.PackagesFragmentBinding
import common.hideShimmer
import common.showShimmer
import views.showOnly
import app.lanvivik.ui.LanviVikActionObserver
import app.lanvivik.ui.LanviVikOptionsListener
import app.lanvivik.ui.LanviVikStateObserver
import app.lanvivik.ui.OrderPackageDateComparator
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.adapter.PackagesAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import java.text.SimpleDateFormat
import app.network.NetworkError
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanviVikFragment : BaseFragment<Any>() {

    // View models are resolved lazily, owned by this fragment's store and saved state
    val packagesViewModel: PackagesViewModel by viewModel()
    private val quariTiaOrderViewModel: QuariTiaOrderViewModel by viewModel()

    /**
     * Public and mutable; it starts empty, and each adapter built for a Content state receives
     * whatever list it holds at that moment.
     */
    @JvmField
    var currencyCodes: List<GetCurrencyCodeCodebookResponse> = emptyList()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PackagesFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PackagesFragmentBinding.inflate(inflater, container)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers use viewLifecycleOwner, so they stop with the view and are registered
        // again on a new view.
        with(quariTiaOrderViewModel) {
            // The same three observer classes are reused for several sources, each given a
            // different number from 0 to 2.
            currencyCodeCodebook.observe(
                viewLifecycleOwner,
                LanviVikStateObserver(
                    this@LanviVikFragment,
                    0
                )
            )

        }
        with(packagesViewModel) {
            liveData.observe(
                viewLifecycleOwner,
                LanviVikActionObserver(
                    this@LanviVikFragment,
                    0
                )
            )
            downloadOrderPackageResult.observe(
                viewLifecycleOwner,
                LanviVikResultObserver(
                    this@LanviVikFragment,
                    0
                )
            )
            orderPackageResetDatesResult.observe(
                viewLifecycleOwner,
                LanviVikStateObserver(
                    this@LanviVikFragment,
                    1
                )
            )
            deleteOrderPackagesResult.observe(
                viewLifecycleOwner,
                LanviVikActionObserver(
                    this@LanviVikFragment,
                    1
                )
            )
            sendOrderPackageToCoreResult.observe(
                viewLifecycleOwner,
                LanviVikResultObserver(
                    this@LanviVikFragment,
                    1
                )
            )
            packageAuthorizationTypesResult.observe(
                viewLifecycleOwner,
                LanviVikStateObserver(
                    this@LanviVikFragment,
                    2
                )
            )
            orderPackageSignatureListResult.observe(
                viewLifecycleOwner,
                LanviVikActionObserver(
                    this@LanviVikFragment,
                    2
                )
            )
        }
        // The package list is not requested here; getOrderPackages is called from the error retry
        // and from SendOrderPackageSuccessAction.
        quariTiaOrderViewModel.getCurrencyCodeCodebook()
    }

    /**
     * showOnly is called with lnceView's id before every state, and then each branch sets the
     * list, shimmer and lnceView for that state.
     */
    override fun onStateChanged(oldState: ViewState, newState: ViewState) {
        (binding.container as ViewGroup).showOnly(R.id.lnceView)
        when (newState) {
            is ViewState.Content -> {
                // A null data value shows the content view but keeps the current adapter; a
                // non-null list is sorted into a new list, using a fresh SimpleDateFormat with the
                // given pattern, and replaces the adapter.
                hideShimmer(binding.shimmerLayout as ShimmerFrameLayout)
                (binding.packagesList as View).show()
                (binding.lnceView as LnceView).setState(LnceView.State.SHOW_CONTENT)

                (newState.data as List<GetOrderPackagesV4Response>?)?.let { packages ->
                    setPackagesAdapter(
                        PackagesAdapter(
                            packages.sortedWith(
                                OrderPackageDateComparator<GetOrderPackagesV4Response>(
                                    SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ss"
                                    )
                                )
                            ),
                            currencyCodes,
                            LanviVikOptionsListener(
                                this@LanviVikFragment
                            )
                        )
                    )

                }
            }

            is ViewState.EmptyState -> {
                (binding.packagesList as View).hide()
                // An empty result hides both list and shimmer, leaving lnceView in its no-content
                // state.
                hideShimmer(binding.shimmerLayout as ShimmerFrameLayout)
                (binding.lnceView as LnceView).setState(LnceView.State.NO_CONTENT)
            }

            is ViewState.Error -> {
                // The retry passed to lnceView reloads packages, which can lead back through
                // Loading to Content, EmptyState or Error.
                hideShimmer(binding.shimmerLayout as ShimmerFrameLayout)
                (binding.packagesList as View).hide()
                (binding.lnceView as LnceView).setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    packagesViewModel.getOrderPackages()
                }
            }

            is ViewState.Loading -> {
                (binding.packagesList as View).hide()
                // Loading hides the list and runs the shimmer, and Idle changes nothing.
                showShimmer(binding.shimmerLayout as ShimmerFrameLayout)
            }

            is ViewState.Idle -> Unit
        }
    }

    /**
     * Loading is hidden first, and the dialog opens only for a non-null message; a null message
     * just ends loading.
     */
    override fun showError(error: NetworkError) {
        hideLoading()
        error.message?.let { errorMessage ->
            createErrorAlertBottomSheetDialog(
                title = languageApi.translate(
                    "General",
                    "error"
                ),
                message = errorMessage,
                buttonText = languageApi.translate(
                    "General",
                    "ok"
                )
            ).show(childFragmentManager, "")
        }
    }

    /**
     * Each call installs a new layout manager together with the given adapter; setHasFixedSize
     * tells RecyclerView that adapter changes leave the list's own size unchanged.
     */
    fun setPackagesAdapter(adapter: PackagesAdapter?) = with(binding.packagesList as RecyclerView) {
        this.adapter = adapter
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)

        // The enter transition waits until the list's first pre-draw, so it starts once the list
        // has been laid out.
        postponeEnterTransition()
        doOnPreDraw { startPostponedEnterTransition() }
    }

    /** The loaded packages, shown through the Content state. */
    fun showPackages(packages: List<GetOrderPackagesV4Response>) {
        showContent(packages)
    }

    companion object {
        const val TAB_PACKAGES = 0
    }
}
