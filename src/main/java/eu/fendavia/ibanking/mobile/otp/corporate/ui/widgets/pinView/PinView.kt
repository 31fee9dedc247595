/*
 * Wraps a number-password EditText that it builds in code, exposes the typed PIN, and reports that
 * PIN when the keyboard's Done action is pressed. The init block adds the field and installs the
 * editor-action handler. Enabled state and focus requests are passed on to the inner field, so
 * callers can treat the whole view as the input.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText

/**
 * PIN entry: a masked digit field. "Done" on the keyboard hands a PIN of valid length (the token's
 * 4 to 16 digits) to the listener.
 */
class PinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnPinEnteredListener {
        fun onPinEntered(pin: String): Boolean
    }

    private val input = AppCompatEditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        imeOptions = EditorInfo.IME_ACTION_DONE
        // The length filter stops input after 16 digits, so in isValidPin only the lower bound can
        // fail, for example with "123".
        filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
    }
    private var listener: OnPinEnteredListener? = null

    val pin: String @JvmName("pinValue") get() = input.text?.toString().orEmpty()
    val text: String get() = pin

    init {
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // If the action is not Done, the PIN is too short, there is no listener, or the listener
        // returns false, the action is not handled and the keyboard applies its default behaviour.
        input.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_DONE && isValidPin() && listener?.onPinEntered(pin) == true
        }
    }

    fun setOnPinEnteredListener(listener: OnPinEnteredListener) {
        this.listener = listener
    }

    /**
     * This form always reports the action as handled.
     */
    fun setOnPinEnteredListener(listener: (String) -> Unit) {
        this.listener = object : OnPinEnteredListener {
            override fun onPinEntered(pin: String): Boolean {
                listener(pin)
                return true
            }
        }
    }

    fun getPin(): String = pin

    fun isValidPin(): Boolean = pin.length in MIN_LENGTH..MAX_LENGTH

    fun reset() = input.setText("")

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        input.isEnabled = enabled
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: android.graphics.Rect?): Boolean =
        input.requestFocus(direction, previouslyFocusedRect)

    private companion object {
        const val MIN_LENGTH = 4
        const val MAX_LENGTH = 16
    }
}
