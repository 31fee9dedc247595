/*
 * Shows a bottom sheet with two text inputs for an invoice storno. The factory stores a title and
 * a description in the arguments, and onViewCreated shows them and sets up the buttons and the
 * first input. A click on the button hands both input texts to onConfirm, which must be set before
 * that click, and then closes the sheet. Tapping titleView closes it without a callback.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.InvoicesStornoSheetBinding
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import extensions.withArgs
import bottomsheet.listeners.StornoAmountWatcher
import kotlin.math.roundToInt

class InvoicesStornoBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: InvoicesStornoSheetBinding

    /**
     * Receives the first and the second input text, in that order; while null, the button only
     * closes the sheet.
     */
    var onConfirm: ((String, String) -> Unit)? = null

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Title and description are read back in onViewCreated, where the title goes to footerView
         * and the description to labelView.
         */
        fun newInstance(title: String, description: String): InvoicesStornoBottomSheet {
            val sheet = InvoicesStornoBottomSheet()
            sheet.withArgs {
                putString("title", title)
                putString("description", description)
            }
            return sheet
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InvoicesStornoSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confirmButton = binding.cancelButton
        // Hands both inputs to the callback, then closes the sheet
        confirmButton.setSafeOnClickListener {
            onConfirm?.invoke(
                binding.firstInput.text,
                binding.secondInput.text
            )
            dismiss()
        }
        // Without arguments the button is enabled; otherwise it follows "accept"
        val args = arguments
        // getBoolean gives false for a missing key, so arguments that hold only title and
        // description, as newInstance builds them, leave the button disabled.
        if (args != null && !args.getBoolean("accept")) {
            confirmButton.isEnabled = false
        } else {
            binding.cancelButton.isEnabled = true
            binding.cancelButton.setStyle("StyleableMaterialButton.PrimaryButtonStyle")
        }

        binding.footerView.text = arguments?.getString("title")
        binding.labelView.text = arguments?.getString("description")

        binding.titleView.setOnClickListener {
            dismiss()
        }
        binding.firstInput.apply {
            val screenHeight = resources.displayMetrics.heightPixels
            // A screen 2000 px tall gives 200 px as the input's minimum height.
            val oneTenthHeightInPixels = (screenHeight * 0.1f).roundToInt()

            editText.minHeight = oneTenthHeightInPixels
            inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            editText.gravity = Gravity.TOP or Gravity.START
            // The watcher gets the fragment itself, not only this input.
            editText.addTextChangedListener(StornoAmountWatcher(this@InvoicesStornoBottomSheet))
        }

    }


    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then; the window resizes above
        // the keyboard so the inputs stay visible.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }
}
