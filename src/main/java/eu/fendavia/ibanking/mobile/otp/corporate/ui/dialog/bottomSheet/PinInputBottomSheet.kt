/*
 * Bottom sheet that shows a title, a message and a PIN entry view. Each completed PIN reaches
 * onPinEntered, which hands it to pinEnteredCallback. Subclasses override onPinEntered, call super
 * first, and then do their own work with the PIN. The arguments bundle controls the text and
 * whether the sheet can be cancelled. Callers set the callback fields after creating the sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PinInputBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.core.os.bundleOf
import storage.SecureStorage

public open class PinInputBottomSheet : BottomSheetDialogFragment(), KoinComponent, PinView.OnPinEnteredListener {

    companion object {
        /** A sheet showing [title] and [message]; one that is not [cancelable] closes only by its cancel action. */
        fun newInstance(title: String, message: String, cancelable: Boolean) = PinInputBottomSheet().apply {
            arguments = bundleOf("title" to title, "message" to message, "cancelable" to cancelable)
        }
    }

    /**
     * Receives every completed PIN. Because subclasses call super first, it fires before their own
     * handling.
     */
    var pinEnteredCallback: ((String) -> Unit)? = null

    var onCancelAction: (() -> Unit)? = null
    var onDismissAction: (() -> Unit)? = null

    private lateinit var binding: PinInputBottomSheetBinding

    /**
     * Resolved through Koin on first use. Subclasses read their localized dialog texts from it
     * through getText.
     */
    val languageApi: SecureStorage by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PinInputBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // A missing bundle or a missing key both count as cancelable, so only an explicit false
        // disables touch-outside and back cancelling.
        val cancelable = arguments?.getBoolean("cancelable", true) ?: true
        if (!cancelable) {
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.setCancelable(cancelable)
        }

        // Consumes the released back key
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Reporting the release as handled stops it from reaching the dialog's own key
                // handling, so the back key does not close the sheet.
                true
            } else {
                false
            }
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments

        bundle?.let {
            // A missing title or message shows as empty text.
            binding.title.text = it.getString("title", "")
            binding.message.text = it.getString("message", "")
        }

        binding.pinView.setOnPinEnteredListener(this)

        binding.btnCancel.setOnClickListener {
            // The sheet is dismissed before onCancelAction runs, so the action sees it already
            // closing.
            dismiss()
            onCancelAction?.invoke()
        }
    }

    override fun onPinEntered(pin: String): Boolean {
        pinEnteredCallback?.invoke(pin)
        return true
    }

    /**
     * Works only after onCreateView has set binding; calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun clearPin() {
        binding.pinView.reset()
    }
}
