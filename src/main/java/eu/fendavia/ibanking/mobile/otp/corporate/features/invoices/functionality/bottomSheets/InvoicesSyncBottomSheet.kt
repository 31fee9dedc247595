/*
 * A bottom sheet that shows invoice sync progress as "synced/total" and polls the sync status on
 * the main thread. onViewCreated renders the counts passed to newInstance, observes
 * syncInvoicesStatus and posts pollRunnable, which calls checkSyncInvoices and reposts itself
 * every POLLING_INTERVAL ms. handleSyncState refreshes the message while sync runs and invokes the
 * dismiss listener once it has ended. On an error that carries a message, it stops polling and
 * opens an error sheet. Polling is also removed in onDestroyView and inside both listener
 * wrappers, and each wrapper clears the other listener.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.set
import app.core2.OperationResult
import extensions.withArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.vm.InvoicesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.CheckSyncInvoicesResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.binding.InvoicesSyncBottomSheetBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import storage.SecureStorage
import androidx.viewbinding.ViewBindings

/**
 * Bottom sheet showing the invoice synchronization progress ("synced/total")
 * and polling the sync status every [POLLING_INTERVAL] ms.
 */
class InvoicesSyncBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val POLLING_INTERVAL = 3_000L

        /**
         * Stores both counts under "syncedCount" and "syncTotal", the keys onViewCreated reads
         * back.
         */
        fun newInstance(syncedCount: String, syncTotal: String): InvoicesSyncBottomSheet {
            val sheet = InvoicesSyncBottomSheet()
            sheet.withArgs {
                putString("syncedCount", syncedCount)
                putString("syncTotal", syncTotal)
            }
            return sheet
        }

        /**
         * Declared inside the class, so it can reach the sheet's private handler, listeners and
         * stringProvider. A Success with a null value is ignored, and so is any result other than
         * Success or Error.
         */
        internal fun handleSyncState(sheet: InvoicesSyncBottomSheet, state: OperationResult<*>) {
            when (state) {
                is OperationResult.Success -> {
                    val data = state.value as CheckSyncInvoicesResponse?
                    if (data != null) {
                        // Only an explicit true counts as in progress; false or null takes the
                        // else branch.
                        if (data.syncInProgress == true) {
                            sheet.showSyncMessage(
                                data.syncedCount.orEmpty(),
                                data.syncTotalCount.orEmpty()
                            )
                        } else {
                            // This branch does not remove pollRunnable itself. The callback is
                            // removed only by the wrapper from setOnDismissListener, and nothing
                            // happens if none was set.
                            sheet.onDismissListener?.invoke()
                        }
                    }
                }
                is OperationResult.Error -> {
                    val errorMessage = state.error.message
                    // An error with a null message is ignored, and polling keeps running.
                    if (errorMessage != null) {
                        // Polling stops before the error sheet opens, and its OK button then runs
                        // the back listener.
                        sheet.handler.removeCallbacks(sheet.pollRunnable)
                        DialogHelper.showBottomSheet(
                            sheet,
                            title = sheet.stringProvider.getText("General", "error"),
                            message = errorMessage,
                            buttonText = sheet.stringProvider.getText("General", "ok"),
                            okClick = { sheet.onDismissBackListener?.invoke() }
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    private lateinit var binding: InvoicesSyncBottomSheetBinding
    private val viewModel: InvoicesViewModel by viewModel()
    private val stringProvider: SecureStorage by inject()
    private val handler = Handler(Looper.getMainLooper())

    private var onDismissBackListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    /**
     * Re-arms itself after each check, so once posted it runs every 3 seconds until
     * removeCallbacks(pollRunnable) is called.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            viewModel.checkSyncInvoices()
            handler.postDelayed(this, POLLING_INTERVAL)
        }
    }

    fun showSyncMessage(syncedCount: String, syncTotal: String) {
        // For example, syncedCount "12" and syncTotal "40" give "12/40". This is inserted into the
        // "syncMessage" text and then located again so it can be bolded.
        val progress = "$syncedCount/$syncTotal"
        (binding.fourth as StyleableTextView).text =
            stringProvider.getText("Invoices", "syncMessage").format(progress)
        val text = (binding.fourth as StyleableTextView).text
        val spannable = SpannableString(text)
        // indexOf returns the first match; -1 means the formatted text lacks the progress, and the
        // text is set back unstyled.
        val start = text.indexOf(progress)
        if (start != -1) {
            // Bold the "synced/total" part of the message
            spannable[start until progress.length + start + 1] = StyleSpan(Typeface.BOLD)
            (binding.fourth as StyleableTextView).text = spannable
        } else {
            (binding.fourth as StyleableTextView).text = text
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.invoices_sync_bottm_sheet, container, false)
        // missingId is advanced before each lookup, so the exception names the first missing view.
        // For example, it reports message when btnOk and icon exist.
        var missingId = R.id.btnOk
        val btnOk: StyleableMaterialButton? = ViewBindings.findChildViewById(view, R.id.btnOk)
        if (btnOk != null) {
            missingId = R.id.icon
            val icon: StyleableImageView? = ViewBindings.findChildViewById(view, R.id.icon)
            if (icon != null) {
                missingId = R.id.message
                val message: StyleableTextView? = ViewBindings.findChildViewById(view, R.id.message)
                if (message != null) {
                    missingId = R.id.title
                    val title: StyleableTextView? = ViewBindings.findChildViewById(view, R.id.title)
                    if (title != null) {
                        binding = InvoicesSyncBottomSheetBinding(view as ConstraintLayout, btnOk, icon, message, title, 9)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments become empty strings, so the first message then shows "/" as the
        // progress.
        val syncedCount = arguments?.getString("syncedCount").orEmpty()
        val syncTotal = arguments?.getString("syncTotal").orEmpty()
        showSyncMessage(syncedCount, syncTotal)

        // Tied to viewLifecycleOwner, so updates stop with the view, just as onDestroyView stops
        // polling.
        viewModel.syncInvoicesStatus.observe(viewLifecycleOwner) { state ->
            handleSyncState(this, state)
        }

        (binding.container as StyleableMaterialButton).setOnClickListener {
            dismiss()
        }

        // Kick off the polling immediately
        handler.post(pollRunnable)
    }

    /**
     * The wrapper stops polling and clears onDismissListener before calling onDismissBack, so the
     * plain dismiss listener cannot run afterwards.
     */
    fun setOnDismissBackListener(onDismissBack: () -> Unit) {
        this.onDismissBackListener = {
            handler.removeCallbacks(pollRunnable)
            onDismissListener?.let {
                this.onDismissListener = null
            }
            onDismissBack()
        }
    }

    /**
     * The wrapper stops polling and clears the back listener. After a finished sync has run it, a
     * later onDismiss therefore takes the else branch and runs this listener again.
     */
    fun setOnDismissListener(onDismiss: () -> Unit) {
        this.onDismissListener = {
            handler.removeCallbacks(pollRunnable)
            onDismissBackListener?.let {
                this.onDismissBackListener = null
            }
            onDismiss()
        }
    }

    override fun onDestroyView() {
        // Removed before super, so no queued tick calls checkSyncInvoices after the view is
        // destroyed.
        handler.removeCallbacks(pollRunnable)
        super.onDestroyView()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The back listener takes priority: when both are set, only it runs here.
        if (this.onDismissBackListener != null) {
            this.onDismissBackListener?.let { listener ->
                listener()
            }
        } else {
            this.onDismissListener?.let { listener ->
                listener()
            }
        }
    }
}
