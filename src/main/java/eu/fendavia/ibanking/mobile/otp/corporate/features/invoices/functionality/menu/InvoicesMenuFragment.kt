/*
 * Builds the invoices menu screen. It inflates the layout and checks that each required child view
 * exists, then loads a cached tree of corporate pages off the main thread and lists the children
 * of the "e_invoices" entry under "more". Tapping a listed page opens the received, outgoing or
 * settings screen. Back, from the on-screen button or from the system back callback added on each
 * resume, goes to the dashboard or to the other menu depending on a flag in the activity-scoped
 * OTPViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.barcode.PackagesFragmentBinding
import com.seldedex.holos.data.common.LayoutType
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.invoices3.InvoicePagesAdapter
import app.invoices3.InvoicesMenuBackCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.layout.LayoutCache
import utils.DimensionUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class InvoicesMenuFragment : Fragment() {

    /**
     * Kept so the callback added on an earlier resume can be removed before a new one is added.
     */
    private var backCallback: InvoicesMenuBackCallback? = null
    /**
     * Assigned only in onCreateView when all four child views are found, so it must not be read
     * before that method returns.
     */
    private lateinit var binding : PackagesFragmentBinding

    private val layoutRepository: LayoutCache by inject()

    /**
     * Both view models come from the activity, so state such as otpViewModel.enabled is shared
     * with other fragments of the same activity.
     */
    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    private val otpViewModel: OTPViewModel by sharedViewModel()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.invoices_menu_fragment, container, false)
        // id reported when a required child view is missing
        var missingId = R.id.back
        // Lookups run in the order back, background, recyclerView, title, and missingId is
        // advanced before each one. If background is absent, missingId still holds R.id.background
        // when control falls through to the throw.
        val back = ViewBindings.findChildViewById(view, R.id.back) as StyleableImageButton?
        if (back != null) {
            missingId = R.id.background
            val background = ViewBindings.findChildViewById(view, R.id.background) as StyleableImageView?
            if (background != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = com.karumi.dexter.R.id.title
                    val title = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.title) as StyleableTextView?
                    if (title != null) {
                        binding = PackagesFragmentBinding(view as ConstraintLayout, back, background, recyclerView, title, 3)
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Without this removal, every resume would stack one more callback on the dispatcher. The
        // new callback is also tied to the view lifecycle owner, so the dispatcher drops it when
        // the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(this.viewLifecycleOwner, InvoicesMenuBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.attach(this@InvoicesMenuFragment)

        // The list is filled asynchronously, and the back button listener below is set without
        // waiting for it.
        lifecycleScope.launch {
           setupRecyclerView()

        }

        (binding.container as StyleableImageButton).setSafeOnClickListener { _ -> navigateBack(this@InvoicesMenuFragment)
        }
    }

    /**
     * Walks the page tree from the loaded pages to the entry with url "more", then to its child
     * with url "e_invoices", whose children fill the list.
     */
    private suspend fun setupRecyclerView() {
        val pages = withContext(Dispatchers.IO) {
            layoutRepository.loadPages(LayoutType.CORPORATE_AUTHORIZED)
        }
        val otherPages = withContext(Dispatchers.IO) {
            pages?.find { it.url == "more" }?.childPages
        }
        val childPages = withContext(Dispatchers.IO) {
            otherPages?.find { it.url == "e_invoices" }?.childPages
        }
        // If loadPages returns null, or either entry is missing, no adapter or layout manager is
        // set and the list stays empty. Tapped pages whose url matches none of the three cases do
        // nothing.
        if (childPages != null){
            (binding.shimmerLayout as RecyclerView).adapter = InvoicePagesAdapter(childPages) { _, page ->
                when (page.url) {
                    "received" -> findNavController().navigate(InvoicesMenuFragmentDirections.actionInvoicesMenuFragmentToInvoicesReceivedFragment())
                    "outgoing" -> findNavController().navigate(InvoicesMenuFragmentDirections.actionInvoicesMenuFragmentToInvoicesOutgoingFragment())
                    "invoices_settings" -> findNavController().navigate(InvoicesMenuFragmentDirections.actionInvoicesMenuFragmentToInvoicesSettingsFragment())
                }
            }

            val layoutManager = LinearLayoutManager((binding.shimmerLayout as RecyclerView).context)
            (binding.shimmerLayout as RecyclerView).layoutManager = layoutManager

            (binding.shimmerLayout as RecyclerView).setHasFixedSize(true)
        }

    }

    companion object {
        @JvmStatic
        fun navigateBack(invoicesMenuBotSheetFragment: InvoicesMenuFragment){
            // With enabled true, this goes to dashboardFragment in the dashboard graph and then
            // clears the flag, so the next back press from this screen goes to otherMenu instead.
            if (invoicesMenuBotSheetFragment.otpViewModel.enabled) {
                DimensionUtils.navigateTo(invoicesMenuBotSheetFragment, R.id.dashboard_nav_graph, null, null, R.id.dashboardFragment, true, 6)
                invoicesMenuBotSheetFragment.otpViewModel.enabled = false

            } else {
                DimensionUtils.navigateTo(invoicesMenuBotSheetFragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6)
            }
        }
    }
}
