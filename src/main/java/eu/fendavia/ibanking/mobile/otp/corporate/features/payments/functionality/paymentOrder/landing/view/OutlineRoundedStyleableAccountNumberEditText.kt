/*
 * Presents three text fields as one 3-13-2 account number input inside a LinearLayout. It also
 * applies a named style, shows a hint and an error line, handles enabled state and runs optional
 * validation. Text goes in through setAccountNumber or a paste into any part, which feeds
 * splitAccountNumber, and comes out through getText as the three parts joined in order. The style
 * name is read from an XML attribute and resolved through a Koin-injected ResourcesProvider, which
 * is skipped in edit mode. validate runs the current ValidatorChain on the joined text and
 * switches between setError and clearError, which share the hasError flag and the content layout
 * background.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.binding.AccountNumberEditTextBinding
import utils.dpToPx
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.clearImage
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditTextStyle
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import validation.chain.ValidatorChain
import app.image.ImageSource
import payment.accountnumber.listeners.BackspaceFocusKeyListener
import payment.accountnumber.listeners.ThirteenDigitFocusTextWatcher
import payment.accountnumber.listeners.ThreeCharFocusTextWatcher
import payment.accountnumber.listeners.TwoCharClearFocusTextWatcher
import payment.accountnumber.listeners.ZeroPaddingFocusListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resourcesprovider.ResourcesProvider
import app.ui.style.StyleUtils
import styling.colored
import styling.sized
import styling.styled
import ui.validation.ValidatableTextInput
import results.ValidationResult

/**
 * Account number input split into three parts: 3 - 13 - 2 digits
 */
class OutlineRoundedStyleableAccountNumberEditText(
    context: Context,
    attrs: AttributeSet?
): LinearLayout(context, attrs, DEF_STYLE_ATTR), KoinComponent, ValidatableTextInput {

    /**
     * 0 is passed as defStyleAttr to the LinearLayout constructor, so no theme attribute is
     * consulted for default styling.
     */
    companion object{
        const val DEF_STYLE_ATTR = 0
    }

    /**
     * Assigned in init straight after inflation, so every other member can rely on it being set.
     */
    lateinit var views: AccountNumberEditTextBinding
    /**
     * Resolved lazily on first use, either the style lookup in init or setEndIcon, so a Koin
     * container must be available by then.
     */
    private val resourcesSdk by injectedResourcesSdk()
    /**
     * Public and mutable; clearError only restores the normal background and hides titleText while
     * this is true.
     */
    @JvmField var hasError = false
    /**
     * Null means no validation: isValid then returns false and validate does nothing.
     */
    private var validatorChain: ValidatorChain?= null
    /**
     * Holds the same watcher instance that init registers on part2, so outside code can reach it.
     */
    @JvmField var part2Watcher: ThirteenDigitFocusTextWatcher?= null
    /**
     * The order part1, part2, part3 fixes the concatenation order in getText. The list is empty
     * until init replaces it.
     */
    private var editTexts: List<MonitoringEditText> = listOf()

    /**
     * Read from the first entry of StyleUtils.ItemStyle. It stays null when the attribute is
     * absent, and then no style is applied.
     */
    private var styleName: String? = null

    init {
        (
                LayoutInflater.from(context).inflate(
                        R.layout.outline_rounded_styleable_account_edit_text,
                        this,
                        false
                ).apply {
                    // The layout is inflated with attachToRoot false and added here by hand, so
                    // the binding is bound to the inflated root, which is this layout's child.
                    addView(this)
                    views = AccountNumberEditTextBinding.bind(this)
                    editTexts = listOf(
                            views.part1,
                            views.part2,
                            views.part3
                    )

                    val styleAttributes = context.obtainStyledAttributes(
                            attrs,
                            StyleUtils.ItemStyle
                    )
                    // recycle runs in finally, so the TypedArray is released even if getString
                    // throws.
                    try {
                        styleName = styleAttributes.getString(0)
                    } finally {
                        styleAttributes.recycle()
                    }

                    // The layout editor sets isInEditMode, and there the injected provider is
                    // never touched, so previews stay unstyled.
                    if (!isInEditMode) {
                        styleName?.let {
                            val style = resourcesSdk.style.findStyle(
                                    OutlineRoundedStyleableEditTextStyle::class.java, it
                            )
                            // findStyle may return null for an unknown name, leaving the layout's
                            // defaults. subtitleText gets the hint values, the three parts get the
                            // text values and titleText gets the error values, matching
                            // titleText's use as the error line in setError.
                            style?.apply {
                                // Hint
                                views.subtitleText colored hintTextColor
                                // Text
                                views.part1 colored textColor
                                views.part2 colored textColor
                                views.part3 colored textColor
                                // Error Text
                                views.titleText colored errorTextColor
                                // Hint
                                views.subtitleText sized  hintTextSize
                                // Text
                                views.part1 sized textSize
                                views.part2 sized textSize
                                views.part3 sized textSize
                                // Error Text
                                views.titleText sized  errorTextSize
                                // Hint
                                views.subtitleText styled hintFontStyle
                                // Text
                                views.part1 styled fontStyle
                                views.part2 styled fontStyle
                                views.part3 styled fontStyle
                                // Error Text
                                views.titleText styled errorFontStyle
                            }
                        }
                    }

                    (views.contentLayout as ConstraintLayout).setOnClickListener {
                        // Tapping the container focuses the last part, the same target as
                        // requestTextFocus.
                        views.part3.requestFocus()
                    }

                    views.part1.apply {
                        // The listener returns false, so the Done action is not reported as
                        // consumed after focus moves on to part2.
                        setOnEditorActionListener { view, actionId, _ ->
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                view.clearFocus()
                                views.part2.requestFocus()
                            }
                            false
                        }

                        // Each watcher and listener receives both its field and this view. Only
                        // part2 gets a focus listener, and part1 gets no key listener.
                        addTextChangedListener(ThreeCharFocusTextWatcher(this, this@OutlineRoundedStyleableAccountNumberEditText))

                        // A paste into any of the three fields goes through splitAccountNumber, so
                        // it can rewrite all three parts.
                        pasteCallback = {
                            splitAccountNumber(it.toString())
                        }
                    }

                    views.part2.apply {
                        setOnEditorActionListener { view, actionId, _ ->
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                view.clearFocus()
                                views.part3.requestFocus()
                            }
                            false
                        }

                        val watcher = ThirteenDigitFocusTextWatcher(this, this@OutlineRoundedStyleableAccountNumberEditText)
                        addTextChangedListener(watcher)
                        part2Watcher = watcher
                        setOnFocusChangeListener(ZeroPaddingFocusListener(this, this@OutlineRoundedStyleableAccountNumberEditText))
                        // The third argument is 1 here and 0 for part3.
                        setOnKeyListener(BackspaceFocusKeyListener(this, this@OutlineRoundedStyleableAccountNumberEditText, 1))

                        pasteCallback = {
                            splitAccountNumber(it.toString())
                        }
                    }

                    views.part3.apply {
                        setOnEditorActionListener { view, actionId, _ ->
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                // part3 is the last field, so Done only clears focus and requests
                                // it nowhere else.
                                view.clearFocus()
                            }
                            false
                        }

                        addTextChangedListener(TwoCharClearFocusTextWatcher(this, this@OutlineRoundedStyleableAccountNumberEditText))
                        setOnKeyListener(BackspaceFocusKeyListener(this, this@OutlineRoundedStyleableAccountNumberEditText, 0))

                        pasteCallback = {
                            splitAccountNumber(it.toString())
                        }
                    }
                }
                )
    }

    fun clearError() {
        // The guard means repeated valid results leave the drawable and the titleText visibility
        // untouched.
        if (hasError) {
            hasError = false
            (views.contentLayout as ConstraintLayout).background =
                    ContextCompat.getDrawable(
                            context,
                            R.drawable.input_text_field_rounded_bg
                    )
            views.titleText.hide()
        }
    }

    /**
     * Neither disable nor enable reads hasError or titleText. enable always sets the normal
     * background, and an error text that is showing stays visible.
     */
    override fun disable() {
        editTexts.forEach {
            it.isEnabled = false
        }
        (views.contentLayout as ConstraintLayout).background =
                ContextCompat.getDrawable(
                        context,
                        R.drawable.input_field_rounded_bg_disabled
                )
    }

    override fun enable() {
        editTexts.forEach {
            it.isEnabled = true
        }
        (views.contentLayout as ConstraintLayout).background =
                ContextCompat.getDrawable(
                        context,
                        R.drawable.input_text_field_rounded_bg
                )
    }

    override fun isValid(): Boolean {
        // This only reads the chain's current result and does not validate.
        return validatorChain?.getResult() == ValidationResult.ValidResult
    }

    override fun requestTextFocus() {
        views.part3.requestFocus()
    }

    /**
     * The scroll bounds are this view's top and bottom edges in its parent's coordinates.
     */
    override fun getScrollToBottom(): Int = bottom

    override fun getScrollToTop(): Int = top

    fun setAccountNumber(number: String?) {
        // Only exactly 18 characters are accepted, with no removal of non-digits. For example,
        // "123456789012345678" becomes "123", "4567890123456" and "78". Any other length, or null,
        // leaves the fields unchanged.
        if (number == null || number.length != 18) return
        views.part1.apply {
            setText(
                    number.substring(0, 3)
            )
        }
        views.part2.apply {
            setText(
                    number.substring(3, 3 + 13)
            )
        }
        views.part3.apply {
            setText(
                    number.substring(3 + 13, 3 + 13 + 2)
            )
        }
    }

    override fun setEnabled(b: Boolean) {
        // super is called first, then the children and background follow, so View.setEnabled also
        // toggles the three fields.
        super.setEnabled(b)
        if (b) enable()
        else disable()
    }

    fun setError(error: String) {
        // The flag is set before the drawable changes, so a later clearError can undo this state.
        hasError = true
        (views.contentLayout as ConstraintLayout).background =
                ContextCompat.getDrawable(
                        context,
                        R.drawable.input_text_field_rounded_bg_error
                )
        views.titleText.text = error
        views.titleText.show()
    }

    private fun injectedResourcesSdk(): Lazy<ResourcesProvider> = inject()

    override fun validate() {
        // The steps run in this order: feed the joined text, run the chain, then read the result.
        // A null chain or any other result type falls into the empty else branch.
        validatorChain?.validateInput(getText())
        validatorChain?.run(true)
        validatorChain?.getResult().also {
            when(it) {
                is ValidationResult.ValidResult -> {
                    clearError()
                }

                is ValidationResult.ValidationError -> {
                    setError(it.message)
                }

                else -> {}
            }
        }
    }

    fun getAccountNumber(): String {
        // This returns the same string as getText, the parts joined without separators.
        return getText()
    }

    fun setEndIcon(resourceName: String?, size: OutlineRoundedStyleableEditText.EndIconSize) {
        // A null resourceName falls back to the built-in asset name. In the callback the image is
        // replaced, and the constraints are cloned, altered and applied back to contentLayout.
        resourcesSdk.storage.loadImageWithCallback(
                resourceName ?: "ic_detalji_racuna_night.png"
        ) {
            (views.endIconView as StyleableImageView).clearImage()
            (views.endIconView as StyleableImageView).setImageDrawable(it)
            (ConstraintSet()).also {
                it.clone(views.contentLayout as ConstraintLayout)
                // The edit text's end is tied to the icon's start with an 8 dp margin, so text
                // does not run under the icon.
                it.connect(
                        R.id.outline_edit_text_app_compat_edit_text,
                        ConstraintSet.END,
                        R.id.end_icon,
                        ConstraintSet.START
                )
                it.setMargin(
                        R.id.outline_edit_text_app_compat_edit_text,
                        ConstraintSet.END,
                        8.dpToPx()
                )

                // The icon becomes a square whose side is size.value dp converted to pixels.
                it.getConstraint(R.id.end_icon).layout.mWidth = size.value.dpToPx()
                it.getConstraint(R.id.end_icon).layout.mHeight = size.value.dpToPx()

                it.applyTo(views.contentLayout as ConstraintLayout)
            }
        }
    }

    /**
     * The icon view is made clickable and focusable before the listener is attached.
     */
    fun setEndIconClickHandler(clickHandler: () -> Unit) {
        (views.endIconView as StyleableImageView).isClickable = true
        (views.endIconView as StyleableImageView).isFocusable = true
        (views.endIconView as StyleableImageView).setSafeOnClickListener {
            clickHandler.invoke()
        }
    }

    fun setHint(hint: String) {
        // In the layout editor the hint keeps whatever text the layout defines.
        if (isInEditMode) return

        views.subtitleText.text = hint
    }

    override fun setValidators(validators: List<Validator>) {
        // Each call builds a new chain, replacing the previous one.
        validatorChain = ValidatorChain(validators)
    }

    override fun removeValidators() {
        validatorChain = null
    }

    private fun splitAccountNumber(accountNumber: String?) {
        // A null input leaves all three parts unchanged.
        if (accountNumber == null) return

        // Clean the account number of any non-digit characters (spaces, dashes, etc.)
        val sanitizedAccount = accountNumber.replace("[^0-9]".toRegex(), "")

        // Ensure it's 18 digits
        if (sanitizedAccount.length == 18) {
            views.part1.setText(sanitizedAccount.substring(0, 3))
            views.part2.setText(sanitizedAccount.substring(3, 16))
            views.part3.setText(sanitizedAccount.substring(16, 18))
        } else if (sanitizedAccount.length >= 5)
        {
            // Otherwise take the first 3 digits, at most 13 middle digits and the last 2 digits
            views.part1.setText(sanitizedAccount.substring(0, 3))
            // For 5 to 17 digits, or more than 18, part1 takes digits 0-2, part3 takes the last
            // two and part2 takes at most 13 from between. For example, "12-34567" gives "123",
            // "45" and "67". Twenty digits "12345678901234567890" give "123", "4567890123456" and
            // "90", which drops "78". Fewer than 5 digits change nothing.
            views.part2.setText(sanitizedAccount.substring(3, sanitizedAccount.length - 2).take(13))
            views.part3.setText(sanitizedAccount.substring(sanitizedAccount.length - 2, (sanitizedAccount.length)))
        }
    }

    override fun getText(): String {
        // The raw field texts are concatenated with no padding or separators. For example, "123",
        // "45" and "67" give "1234567", so the length is just the sum of the part lengths.
        val builder = StringBuilder()
        editTexts.forEach {
            builder.append(it.text)
        }
        return builder.toString()
    }

}
