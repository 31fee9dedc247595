/*
 * Shows the screen after a foreign payment order succeeds. It turns the option items passed in the
 * fragment arguments into a list, and each tap on an item starts navigation chosen by that item's
 * id. A separate home button goes to the dashboard through the activity-scoped navigation view
 * model. The document launcher handles the result of a save-location picker: it writes the PDF to
 * the returned URI in a lifecycle coroutine, then offers it for viewing. Save and open failures
 * both go to one localized error dialog.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.success

import app.options.OptionsAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.QuariTiaOrderFailureBinding
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import utils.dpToPx
import navigation.navigateToGraph
import app.backpress3.EmptyBackCallback
import app.backpress3.QuariTiaOrderSuccessFragmentArgs
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class QuariTiaOrderSuccessFragment : BaseFragment<Any>() {

    private var backCallback: EmptyBackCallback? = null
    /**
     * Supplies quariTiaOrder, which the "Repeat" option forwards to the landing screen.
     */
    private val args: QuariTiaOrderSuccessFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so this screen shares it with other fragments of the same activity.
     */
    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    /**
     * Set in onViewCreated from the "options" argument, and left empty when that argument is
     * absent.
     */
    private var options: List<OptionItem> = listOf()

    // Never assigned, so saving a receipt always ends in the save error path
    private lateinit var pdfDocument: PdfDocument

    /**
     * OK with a data URI starts the write and returns early. CANCELED returns silently. Any other
     * result code, or OK without a URI, falls through to the save error dialog.
     */
    private val documentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                lifecycleScope.launch {
                    try {
                        val appContext = context
                        val document = pdfDocument
                        // A null context makes the !! throw, and the catch below reports that as a
                        // save error.
                        val outputStream = (appContext?.contentResolver?.openOutputStream(uri))!!
                        // use closes the output stream even when writeTo throws.
                        outputStream.use { document.writeTo(it) }
                        // Reached only after a successful write, so the document is released only
                        // then.
                        document.close()
                        openDocument(uri)
                    } catch (e: Exception) {
                        Timber.d(e)
                        showError(localize("pdfSaveError"))
                    }
                }
                // Skips the error dialog below, because the coroutine reports its own failures.
                return@registerForActivityResult
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            return@registerForActivityResult
        }
        showError(localize("pdfSaveError"))
    }

    private lateinit var binding: QuariTiaOrderFailureBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingView = inflater.inflate(R.layout.foreign_payment_order_success_fragment, container, false)
        binding = QuariTiaOrderFailureBinding.bind((bindingView))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The callback is tied to viewLifecycleOwner, so it is dropped with the view. Each resume
        // replaces the earlier one, so only one stays registered.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, EmptyBackCallback().also { backCallback = it })
    }

    /**
     * The read-grant flag lets the chosen viewer read the content URI. If no app can handle it,
     * startActivity throws and pdfOpenError is shown. Nothing happens if the fragment has no
     * context.
     */
    private fun openDocument(documentUri: Uri?) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(documentUri, "application/pdf")
        }
        context?.let { context ->
            try {
                context.startActivity(
                        Intent.createChooser(intent, localize("openReceiptTitle"))
                )
            } catch (e: Exception) {
                Timber.d(e)
                showError(localize("pdfOpenError"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // filterIsInstance drops any element that is not an OptionItem: three parcelables, one of
        // another type, give two options.
        options = arguments?.getParcelableArray("options")?.filterIsInstance<OptionItem>() ?: listOf()
        options.takeIf { it != null }?.let { options ->

            binding.failedRecyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                // The only non-zero value is 4 dp, converted through dpToPx.
                val itemDecoration = SimpleItemDecorator(
                    0,
                    0,
                    dpToPx(4),
                )
                addItemDecoration(itemDecoration)

                // The handler dispatches on item.id, and ids not listed in the when do nothing.
                adapter = OptionsAdapter(options) { _, item ->

                    when (item.id) {

                        "PaymentOverview" -> {
                            navigateToGraph(R.id.foreign_payment_orders_nav_graph)
                        }

                        "NewTransfer" -> {
                            // Passes null under "quariTiaOrder", while "Repeat" passes this
                            // screen's order under the same key to the same destination.
                            findNavController().navigate(R.id.action_quariTiaOrderSuccessFragment_to_quariTiaOrderLandingFragment, bundleOf("quariTiaOrder" to null))
                        }

                        "Download" -> {
                        }

                        "Repeat" -> {
                            findNavController().navigate(R.id.action_quariTiaOrderSuccessFragment_to_quariTiaOrderLandingFragment, bundleOf("quariTiaOrder" to args.quariTiaOrder))
                        }
                    }
                }
            }
        }

        // Home Screen Button
        binding.failedBackToHomeScreenButton.setOnClickListener {
            navigationViewModel.navigateToDashboard()
        }
    }


    /**
     * The title and button text come from the "General" translation group. The message is expected
     * to be localized by the caller already.
     */
    private fun showError(message: String) {
        DialogHelper.showInfoDialog(
            this,
            getLanguageApi().getTranslation("General", "error"),
            message,
            getLanguageApi().getTranslation("General", "ok")
        )
    }
}
