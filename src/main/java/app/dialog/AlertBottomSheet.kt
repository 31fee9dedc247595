/*
 * Shows a bottom sheet with a title, a message, an optional icon and up to three buttons, where
 * each view is hidden when its text fails isValidText. Callers build it through Factory.create or
 * the companion functions, which store title, message and the "cancelable" flag in the arguments
 * bundle. They then set button texts and callbacks through the setters; onViewCreated reads those
 * fields once, so the setters must run before the view is created. onCreateDialog applies the
 * cancelable flag, and onDismiss runs dismissAction.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.AlertBottomSheetBinding
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide

class AlertBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: AlertBottomSheetBinding

    /**
     * Each text and callback pair belongs to one button: an invalid text hides that button, and a
     * null action makes its click do nothing.
     */
    var firstAction: (() -> Unit)? = null
    var firstText: String = ""
    var secondAction: (() -> Unit)? = null
    var secondText: String = ""
    var thirdAction: (() -> Unit)? = null
    var thirdText: String = ""

    /**
     * Runs after every dismissal of the sheet, through onDismiss.
     */
    var dismissAction: (() -> Unit)? = null
    /**
     * When non-null, this style is applied only to btnNo, the button driven by the first text and
     * action.
     */
    var style: String? = null
    var imageUrl: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is assigned only here, so onViewCreated depends on this
        // inflation having run first.
        binding = AlertBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets the text and callback that onViewCreated binds to btnNo.
     */
    fun setFirstButton(text: String, action: (() -> Unit)?) {
        firstText = text
        firstAction = action
    }

    fun setThirdButton(text: String, action: (() -> Unit)?) {
        thirdText = text
        thirdAction = action
    }

    fun setSecondButton(text: String, action: (() -> Unit)?) {
        secondText = text
        secondAction = action
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only a "cancelable" argument of false changes the dialog's default behaviour
        if (arguments?.getBoolean("cancelable", true) == false) {
            // Both calls run only inside this branch, where the flag is false, so each receives
            // false. Tapping outside the sheet and pressing back then no longer close it.
            dialog.setCanceledOnTouchOutside(arguments?.getBoolean("cancelable", true) ?: true)
            dialog.setCancelable(arguments?.getBoolean("cancelable", true) ?: true)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            arguments?.also {
                // If a key is missing, the view gets "" instead.
                title.text = it.getString("title", "")
                message.text = it.getString("message", "")
            }
            // As with the buttons and the icon, a title that the caller does not give is not shown.
            if (!title.text.isValidText()) title.hide()
            btnNo.apply {
                text = firstText
                setOnClickListener {
                    firstAction?.invoke()
                }
                // The listener is attached before the hide check. For example, a firstText of ""
                // hides btnNo, so its action cannot be reached.
                if (!firstText.isValidText()) hide()
                this@AlertBottomSheet.style?.let { setStyle(it) }
            }

            // Second BUTTON
            btnYes.apply {
                text = secondText
                setOnClickListener {
                    secondAction?.invoke()
                }
                if (!secondText.isValidText()) hide()
            }

            btnOk.apply {
                text = thirdText
                setOnClickListener {
                    thirdAction?.invoke()
                }
                if (!thirdText.isValidText()) hide()
            }

            // The icon is hidden when imageUrl fails isValidText.
            icon.apply {
                if (!imageUrl.isValidText()) hide()
                loadImage(imageUrl)
            }

        }

    }

    /**
     * For example, create("A", "B", false) gives a bundle with title "A", message "B" and
     * cancelable false, so onCreateDialog makes the sheet non-cancelable.
     */
    object Factory {
        @JvmStatic
        fun create(title: String, message: String, cancelable: Boolean): AlertBottomSheet {
            val fragment = AlertBottomSheet().apply {
                arguments = bundleOf("title" to title, "message" to message).apply {
                    putBoolean("cancelable", cancelable)
                }
            }
            return fragment
        }
    }

    /**
     * newInstance and create both delegate to Factory.create with the same arguments, so they
     * return equal sheets.
     */
    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun newInstance(title: String, message: String, cancelable: Boolean) = Factory.create(title, message, cancelable)

        @JvmStatic
        fun create(title: String, message: String, cancelable: Boolean) = Factory.create(title, message, cancelable)
    }

}
