/*
 * Shows the confirmation screen. A single option opens the payments menu with an overview
 * argument, and the home button pops the back stack. While resumed, system back is consumed by a
 * no-op callback. A registered activity-result handler writes pdfDocument to the returned URI on
 * the IO dispatcher and then offers the URI to a viewer chooser. Every failure path ends in an
 * error dialog built from language texts.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.success

import android.app.Activity
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.SoldaZoSuccessFragmentBinding

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.success.model.ExchangeToPaymentOverview
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator

import app.options.OptionsAdapter
import utils.DimensionUtils
import dialogs.DialogHelper
import navigation.NavigationActions
import navigation.navigationOptions
import timber.log.Timber
import app.dispatch.SuccessViewModel
import ui.callbacks2.NoOpBackCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SoldaZoSuccessFragment:BaseFragment<Any>(){

    /**
     * Holds the callback added in the latest onResume, so that the next resume can remove it first
     * and only one stays registered.
     */
    private var backCallback: NoOpBackCallback? = null
    private lateinit var binding: SoldaZoSuccessFragmentBinding
    private val navigationViewModel: NavigationViewModel by sharedViewModel()
    private val successViewModel: SuccessViewModel by viewModel()

    // Document written to the location picked by the user
    private lateinit var pdfDocument: PdfDocument

    /**
     * The launcher is registered while the fragment is constructed, because the activity result
     * API needs registration before the fragment starts. OK with a URI saves and opens the
     * document, cancel does nothing, and any other result shows the save error.
     */
    private val documentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when(result.resultCode){
            Activity.RESULT_OK -> {
                val uri = result.data?.data
                if (uri != null) {
                    lifecycleScope.launch {
                        try {
                            // Context and pdfDocument are read on the main thread before switching
                            // to IO. If context is null, the safe calls skip the write without an
                            // error, and openPdf then does nothing either.
                            val currentContext = context
                            val document = pdfDocument
                            withContext(Dispatchers.IO) {
                                // use closes the stream even when writeTo throws. The exception
                                // then reaches the catch below and shows the save error.
                                currentContext?.contentResolver?.openOutputStream(uri)?.use { stream -> document.writeTo(stream) }
                            }
                            openPdf(uri)
                        } catch (ex: Exception) {
                            Timber.e(ex)
                            showPdfSaveError()
                        }
                    }
                } else {
                    showPdfSaveError()
                }
            }
            Activity.RESULT_CANCELED -> Unit
            else -> showPdfSaveError()
        }
    }

    /**
     * Rebuilt in onViewCreated and handed to the adapter, so each id here must match a branch in
     * the click handler.
     */
    var options = emptyList<OptionItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SoldaZoSuccessFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The no-op callback swallows system back, so only the home button leaves this screen. The
        // earlier one is removed on every resume, and the last when the view lifecycle ends.
        val dispatcher = activity?.onBackPressedDispatcher
        backCallback?.remove()
        dispatcher?.addCallback(viewLifecycleOwner, NoOpBackCallback().also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.prepare(this)

        // The id "soldaZoOverview" links this entry to its click branch. The label is fetched from
        // the language API each time the view is created.
        options = listOf(
            OptionItem(
                "soldaZoOverview",
                "ic_lista_placanja.png",
                getLanguageApi().getText("SoldaZo.Success", "overview"),
                null,
            ),
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SimpleItemDecorator(0, 0, DimensionUtils.dpToPx(4)))
            adapter = OptionsAdapter(options) { _, item ->
                when (item.id) {
                    "soldaZoOverview" -> {
                        val navigation = navigationViewModel
                        val navigationOptions = navigationOptions()
                        // Passes the foreign payment orders graph id under the key
                        // "exchangeToPaymentOverview" to the payments menu destination.
                        navigationOptions.args = bundleOf(
                            "exchangeToPaymentOverview" to ExchangeToPaymentOverview(
                                R.id.foreign_payment_orders_nav_graph
                            )
                        )
                        NavigationActions.navigate(R.id.payments_menu, navigationOptions, navigation)
                    }
                }
            }
        }

        binding.backToHomeScreenButton.setOnClickListener {
            findNavController().popBackStack()
        }

    }

    private fun openPdf(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // Lets the chosen viewer read the content URI returned by the result handler.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(uri, "application/pdf")
        }
        context?.let {
            try {
                // Any exception from starting the chooser is logged and turned into the open error
                // dialog.
                it.startActivity(Intent.createChooser(intent, localize("openReceiptTitle")))
            } catch (ex: Exception) {
                Timber.e(ex)
                showPdfOpenError()
            }
        }
    }

    private fun showPdfOpenError() = showError(localize("pdfOpenError"))

    private fun showPdfSaveError() = showError(localize("pdfSaveError"))

    private fun showError(message: String) {
        // Title and button text come from the shared "General" section, so the save and open
        // errors differ only in their message.
        DialogHelper.showDialog(this, getLanguageApi().getText("General", "error"), message, getLanguageApi().getText("General", "ok"))
    }

}
