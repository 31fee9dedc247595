/*
 * Shows a help screen that lists wizard pages and opens the matching wizard media when an entry is
 * tapped. onCreateView inflates the layout and builds an ImageTextBinding from three required
 * child views, failing at once if any is absent. onViewCreated then registers a back callback tied
 * to the view lifecycle. It loads the corporate-authorized page tree off the main thread, walks
 * from the "more" page to its "wizards" child, and gives those pages to a PageAdapter whose click
 * handler maps each title to a media type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.menu.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageTextBinding
import com.seldedex.holos.data.common.LayoutType
import kotlinx.coroutines.Dispatchers
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.help.HelpMenuBackCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.layout.LayoutCache
import org.koin.android.ext.android.inject
import pages.list.PageAdapter
import dialogs.DialogHelper

class HelpMenuFragment : BaseFragment<Any>() {

    /**
     * Assigned only in onCreateView, so code in onViewCreated depends on onCreateView having
     * returned normally first.
     */
    private lateinit var binding: ImageTextBinding

    private val layoutCache: LayoutCache by inject()
    private val wizard: WizardDialogHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.help_menu_fragment, container, false)
        // Look up the required child views; the id of the first missing one is reported
        var missingId = R.id.background
        val background = ViewBindings.findChildViewById(view, R.id.background) as StyleableImageView?
        if (background != null) {
            // missingId moves forward before each lookup, so the error names the first view that
            // was not found.
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = com.karumi.dexter.R.id.title
                val title = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.title) as StyleableTextView?
                if (title != null) {
                    // The cast assumes the layout root is a ConstraintLayout; any other root type
                    // throws ClassCastException here.
                    val root = view as ConstraintLayout
                    binding = ImageTextBinding(root, background, recyclerView, title)
                    return root
                }
            }
        }
        // For example, if background is found but recyclerView is not, missingId still holds
        // R.id.recyclerView and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        DialogHelper.setSurfaceStatusBar(this)

        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not stack duplicate callbacks.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            HelpMenuBackCallback(this))

        // The loads run on Dispatchers.IO, and the adapter is set back on this
        // scope's own context once they return.
        lifecycleScope.launch {
            // Every later step uses safe calls, so a null tree, no "more" page or no "wizards"
            // child leaves the list with no adapter.
            val pages = withContext(Dispatchers.IO) {
                layoutCache.loadPages(LayoutType.CORPORATE_AUTHORIZED)
            }
            val more = withContext(Dispatchers.IO) {
                // firstOrNull takes only the first page whose url is "more"; later pages with the
                // same url are ignored.
                pages?.firstOrNull { it.url == "more" }?.childPages
            }
            val items = withContext(Dispatchers.IO) {
                more?.firstOrNull { it.url == "wizards" }?.childPages
            }
            items?.let { childPages ->
                binding.itemList.apply {
                    adapter = PageAdapter(childPages){ _, page ->
                        when (page.title?.text) {
                            getTranslation("HelpMenu", "intro") -> WizardDialog.WizardMediaType.OTP_INTRO
                            getTranslation("HelpMenu", "activation") -> WizardDialog.WizardMediaType.OTP_ACTIVATION_SELF
                            getTranslation("HelpMenu", "cards") -> WizardDialog.WizardMediaType.OTP_CARDS
                            getTranslation("HelpMenu", "ips") -> WizardDialog.WizardMediaType.OTP_IPS
                            getTranslation("HelpMenu", "domesticPayments") -> WizardDialog.WizardMediaType.OTP_DOMESTIC_PAYMENT
                            getTranslation("HelpMenu", "tallaVan") -> WizardDialog.WizardMediaType.OTP_FOREIGN_PAYMENT
                            getTranslation("HelpMenu", "beneficiaries") -> WizardDialog.WizardMediaType.OTP_BENEFICIARIES
                            getTranslation("HelpMenu", "inflows") -> WizardDialog.WizardMediaType.OTP_INFLOWS
                            else -> null
                        }?.let {
                            // Using childFragmentManager ties the shown dialog to this fragment
                            // rather than to the activity.
                            WizardDialogHelper.showWizardMedia(childFragmentManager, it)
                        }
                    }
                    layoutManager = LinearLayoutManager(context)
                    // This tells RecyclerView that adapter content changes will not change its own
                    // size, so it can skip re-measuring itself.
                    setHasFixedSize(true)
                }
            }
        }
    }
}
