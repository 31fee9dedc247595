/*
 * Builds a rounded, outlined text field as a LinearLayout that inflates a layout holding a
 * ConstraintLayout container with a hint, a label, the inner AppCompatEditText, error text, start
 * and end texts and an end icon. Construction inflates the layout, binds the views, reads the XML
 * attributes, then applies the named style, the translated hint and the UI mode, in that order,
 * since each step reads what the one before set. The container background is swapped between
 * normal, focus, error and disabled drawables, driven by the shared hasError flag and the two
 * stored background ids. setInputStyle installs per-style listeners, including amount parsing and
 * reformatting on focus loss or editor action. Validation goes through a ValidatorChain built by
 * setValidators and is read back by validate, isValid and isInputValid.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import app.format.numbers.AmountTextWatcher
import app.format.numbers.NumberFormats
import language.LanguageApi
import app.ui.dimension.toPixels
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.dismissKeyboard
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.invisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeVisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showKeyboard
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType
import amountinput.ControlCharFilter
import amountinput.TextInputFilter
import input.filters.KeyListeners
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resourcesprovider.ResourcesProvider
import app.ui.style.StyleUtils
import textstyle.applyFontStyle
import extensions.applyTextColor
import extensions.applyTextSize
import ui.validation.ValidatableTextInput
import validation.chain.ValidatorChain
import runner.ValidationRunner
import results.ValidationResult
import java.math.BigDecimal
import java.util.Locale

class OutlineRoundedStyleableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent, ValidatableTextInput {

    /**
     * Injected lazily through Koin; it supplies styles, translations and image loading. applyStyle
     * and applyResources do not touch it in edit mode.
     */
    private val resourcesSdk: ResourcesProvider by inject()

    private lateinit var startText: StyleableTextView
    private lateinit var container: ConstraintLayout
    private lateinit var hintText: StyleableTextView
    private lateinit var labelText: StyleableTextView
    /**
     * The JvmName keeps the Java getter of this property from clashing with the explicit
     * getEditText() function below.
     */
    @get:JvmName("editTextView")
    lateinit var editText: AppCompatEditText
        private set
    private lateinit var errorText: StyleableTextView
    private lateinit var endIcon: StyleableImageView
    private lateinit var endText: StyleableTextView

    /**
     * Assigned only by the amount branches of setInputStyle, which are also the only readers,
     * through their focus listener.
     */
    private lateinit var textWatcher: AmountTextWatcher

    /**
     * Receives every editor action id before the amount styles handle it.
     */
    private var textOnEditorActionCallback: ((id: Int) -> Unit)? = null
    private var textOnFocusChangeCallback: ((hasFocus: Boolean) -> Unit)? = null
    /**
     * Runs on focus loss, before the normal background is restored.
     */
    private var textOnFocusLostCallback: (() -> Unit)? = null

    /**
     * styleName, resourceGroup and hintResourceKey come from the XML attributes and feed
     * applyStyle and applyResources.
     */
    private var styleName: String? = null
    private var resourceGroup: String? = null
    private var hintResourceKey: String? = null
    private var uiMode = UIMode.DEFAULT
    /**
     * Focus changes, clearError and enable read these two ids; noBackground overwrites both.
     */
    private var normalBackgroundResId = R.drawable.input_text_field_rounded_bg
    private var focusBackgroundResId = R.drawable.input_text_field_rounded_bg_focus

    /**
     * Null means no validators are set: validate does nothing and isValid returns false.
     */
    private var validation: ValidationRunner? = null

    // Property forms of the setters below for Kotlin callers; Java callers keep the set* methods.
    var validators: List<Validator>
        get() = (validation as? ValidatorChain)?.validators.orEmpty()
        /**
         * The JvmName avoids a JVM signature clash with setValidators; the getter yields an empty
         * list unless the runner is a ValidatorChain.
         */
        @JvmName("assignValidators") set(value) = setValidators(value)
    var inputType: Int
        get() = editText.inputType
        @JvmName("assignInputType") set(value) = setInputType(value)
    var filters: Array<InputFilter>
        get() = editText.filters
        /**
         * Assigning appends rather than replaces: after init, filters = arrayOf(f) leaves three
         * filters, the two from initUI followed by f.
         */
        @JvmName("assignFilters") set(value) = setFilters(value)
    var imeOptions: Int
        get() = editText.imeOptions
        @JvmName("assignImeOptions") set(value) = setImeOptions(value)
    /**
     * Set by setError and reset by clearError; the text-change listeners read it to drop a shown
     * error as soon as the user types.
     */
    private var hasError = false
    private var currentText: String? = null

    /**
     * The inflate must come first because initUI looks the child views up by id; the attributes
     * must be read before applyStyle and applyResources use them.
     */
    init {
        View.inflate(context, R.layout.outline_rounded_styleable_edit_text, this)
        initUI()
        obtainStyledAttributes(attrs)
        applyStyle()
        applyResources()
        // Reapplies the mode read from XML, or the one the style set through setUiMode, so the
        // gravity and hint visibility match it.
        setUiMode(uiMode)

        currentText = ""
    }

    /**
     * The focus-change callback runs for both gains and losses; the focus-lost callback runs only
     * on loss, before the background is switched.
     */
    private fun doOnFocusChangeListener(v: View, hasFocus: Boolean) {
        textOnFocusChangeCallback?.invoke(hasFocus)

        val background = if (hasFocus) {
            focusBackgroundResId
        } else {
            textOnFocusLostCallback?.invoke()
            normalBackgroundResId
        }

        container.background = ContextCompat.getDrawable(context, background)
    }

    /**
     * Clones the current constraints so the others survive, then ties the edit text's end to the
     * icon's start with an 8 dp margin and sizes the icon.
     */
    private fun applyEndIconConstraints(size: EndIconSize) {
        val newSet = ConstraintSet()
        newSet.clone(container)
        newSet.connect(editText.id, ConstraintSet.END, endIcon.id, ConstraintSet.START)

        newSet.setMargin(editText.id, ConstraintSet.END, 8.toPixels())

        // The icon is square: both dimensions take the size in dp
        val height = size.value.toPixels()
        newSet.getConstraint(endIcon.id).layout.mHeight = height

        val width = size.value.toPixels()
        newSet.getConstraint(endIcon.id).layout.mWidth = width

        newSet.applyTo(container)
    }

    /**
     * Strips grouping separators, parses what is left and writes it back in the same decimal
     * format. For example, with ',' as the grouping separator, "1,234.5" becomes "1234.5" before
     * parsing.
     */
    private fun formatAndSetAmount() {
        val enteredAmountString = editText.text.toString()
            .replace(NumberFormats.decimalFormatSymbols.groupingSeparator.toString(), "")

        var amount: Number = 0.0
        // DecimalFormat.parse throws on text that has no leading number, such as an empty string,
        // so that case writes a formatted zero.
        try {
            amount =
                NumberFormats.getDecimalFormat()
                    .parse(enteredAmountString)
        } catch (ignored: Exception) {
            // Unparsable input falls back to zero
        }

        // setText also puts the cursor at the end.
        setText(NumberFormats.getDecimalFormat().format(amount))
    }

    /**
     * Does nothing unless an error is shown; it then restores the normal background, not the focus
     * one, and hides the error text while keeping its space.
     */
    fun clearError() {
        if (hasError) {
            hasError = false
            container.background = ContextCompat.getDrawable(context, normalBackgroundResId)
            errorText.invisible()
        }
    }

    /**
     * Swaps in the disabled drawable without touching hasError or the error text.
     */
    override fun disable() {
        editText.isEnabled = false
        container.background = ContextCompat.getDrawable(
            context,
            R.drawable.input_field_rounded_bg_disabled
        )
    }

    /**
     * Restores the normal background, replacing an error background if one was shown.
     */
    override fun enable() {
        editText.isEnabled = true
        container.background = ContextCompat.getDrawable(context, normalBackgroundResId)
    }

    /**
     * Both stored ids change, so later focus changes, clearError and enable keep the bare
     * background; setError and disable still apply their own drawables.
     */
    fun noBackground() {
        normalBackgroundResId = R.drawable.input_text_field_no_bg
        focusBackgroundResId = R.drawable.input_text_field_no_bg
        container.background = ContextCompat.getDrawable(context, R.drawable.input_text_field_no_bg)
    }

    /**
     * The error background stays until clearError runs, either from validate or from a text-change
     * listener added by setInputStyle.
     */
    fun setError(error: String) {
        hasError = true
        container.background = ContextCompat.getDrawable(
            context,
            R.drawable.input_text_field_rounded_bg_error
        )
        errorText.text = error
        errorText.makeVisible()
    }

    /**
     * Each call adds new listeners without removing earlier ones, so calling it twice stacks them.
     * singleLine only gates error clearing in the text styles; the amount and NO_INPUT branches
     * ignore it.
     */
    fun setInputStyle(inputStyle: InputStyle, singleLine: Boolean = true) {
        when (inputStyle) {
            InputStyle.SINGLE_AMOUNT,
            InputStyle.SINGLE_AMOUNT_NEXT -> {
                setImeOptions(
                    if (inputStyle == InputStyle.SINGLE_AMOUNT) {
                        EditorInfo.IME_ACTION_DONE
                    } else {
                        EditorInfo.IME_ACTION_NEXT
                    }
                )

                // The manufacturer is lowercased before the comparison, while the brand must match
                // exactly; a match selects the phone input class and phone key listener instead of
                // number with decimal flag.
                val isSamsung = Build.MANUFACTURER.lowercase(Locale.ROOT) == "samsung" ||
                    Build.BRAND == "samsung"

                setInputType(
                    if (isSamsung) {
                        InputType.TYPE_CLASS_PHONE
                    } else {
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }
                )

                // A new watcher is made on each call; the focus listener below manages attaching
                // it.
                textWatcher = AmountTextWatcher(editText)

                editText.addTextChangedListener(textWatcher)
                editText.doOnTextChanged { _, _, _, _ ->
                    if (hasError) {
                        clearError()
                    }
                }
                editText.keyListener =
                    if (isSamsung) {
                        KeyListeners.phoneListener
                    } else {
                        KeyListeners.decimalListener
                    }
                // Returning true for NEXT and DONE marks the action handled; any other action
                // returns false and is left to the default handling.
                editText.setOnEditorActionListener { _, actionId, _ ->
                    textOnEditorActionCallback?.invoke(actionId)
                    when (actionId) {
                        EditorInfo.IME_ACTION_NEXT -> {
                            // Clearing focus fires the focus listener, which detaches the watcher
                            // and formats non-empty text; the format call that follows then runs
                            // again, and on an empty field it writes a formatted zero.
                            clearTextFocus()
                            if ((editText.text != null)) {
                                formatAndSetAmount()
                            }
                            true
                        }

                        EditorInfo.IME_ACTION_DONE -> {
                            clearTextFocus()
                            if ((editText.text != null)) {
                                formatAndSetAmount()
                            }
                            hideKeyboard()
                            true
                        }

                        else -> false
                    }
                }
                // Replaces the focus listener set in initUI; it still calls
                // doOnFocusChangeListener so the backgrounds and callbacks keep working.
                editText.setOnFocusChangeListener { v, hasFocus ->
                    doOnFocusChangeListener(v, hasFocus)

                    if (hasFocus) {
                        // Removing before adding keeps exactly one copy of the watcher attached
                        // across repeated focus gains.
                        editText.removeTextChangedListener(textWatcher)
                        editText.addTextChangedListener(textWatcher)
                    } else {
                        // The watcher is detached before formatting so the reformatted text is not
                        // processed by it again.
                        editText.removeTextChangedListener(textWatcher)

                        // An empty field is left empty on focus loss instead of turning into a
                        // formatted zero.
                        if (!editText.text.isNullOrEmpty()) {
                            formatAndSetAmount()
                        }
                    }
                }
            }

            InputStyle.TEXT_NEXT_SINGLE_LINE -> {
                setImeOptions(EditorInfo.IME_ACTION_NEXT)
                setInputType(InputType.TYPE_CLASS_TEXT)
                getEditText().isSingleLine = true

                getEditText().doOnTextChanged { _, _, _, _ ->
                    if (singleLine && hasError) {
                        clearError()
                    }
                }
            }

            InputStyle.TEXT_DONE_SINGLE_LINE -> {
                setImeOptions(EditorInfo.IME_ACTION_DONE)
                setInputType(InputType.TYPE_CLASS_TEXT)
                getEditText().isSingleLine = true

                getEditText().doOnTextChanged { _, _, _, _ ->
                    if (singleLine && hasError) {
                        clearError()
                    }
                }
            }

            InputStyle.DIGITS_NEXT_SINGLE_LINE -> {
                setImeOptions(EditorInfo.IME_ACTION_NEXT)
                setInputType(InputType.TYPE_CLASS_NUMBER)
                getEditText().isSingleLine = true

                getEditText().doOnTextChanged { _, _, _, _ ->
                    if (singleLine && hasError) {
                        clearError()
                    }
                }
            }

            InputStyle.NO_INPUT -> {
                // TYPE_NULL accepts no typed input and, with focus disabled, the
                // container click cannot focus the field.
                getEditText().inputType = InputType.TYPE_NULL
                getEditText().isFocusable = false
            }
        }
    }

    /**
     * Moves endText below the edit text, pushes it to the end with a bias of 1 and lets the edit
     * text reach the parent's end. The counter is refreshed only on text changes; count is shown
     * but not enforced.
     */
    @SuppressLint("SetTextI18n")
    fun useEndTextAsCharacterCounter(count: Int) {
        val newSet = ConstraintSet()
        newSet.clone(container)

        newSet.getConstraint(endText.id).layout.horizontalBias = 1f

        newSet.setMargin(endText.id, ConstraintSet.BOTTOM, 24.toPixels())
        newSet.setMargin(endText.id, ConstraintSet.TOP, 24.toPixels())

        newSet.connect(endText.id, ConstraintSet.TOP, editText.id, ConstraintSet.BOTTOM)
        newSet.connect(
            editText.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )

        newSet.setMargin(hintText.id, ConstraintSet.TOP, 16.toPixels())
        newSet.setMargin(editText.id, ConstraintSet.TOP, 20.toPixels())

        newSet.applyTo(container)

        // Typing "hello" with count 20 shows "5/20"; a null text counts as 0.
        editText.doOnTextChanged { text, _, _, _ ->
            setEndText("${text?.length ?: 0}/$count")
        }
    }

    /**
     * Runs the chain on the current text, marks it submitted, then shows or clears the error;
     * results of any other type change nothing.
     */
    override fun validate() {
        validation?.validateInput(getText())
        validation?.submitted = true
        when (val result = validation?.currentResult()) {
            is ValidationResult.ValidationError -> setError(result.message)
            is ValidationResult.ValidResult -> clearError()
            else -> {}
        }
    }

    /**
     * The hint is translated only outside edit mode and only when both the group and the key
     * attributes were given.
     */
    private fun applyResources() {
        if (!this.isInEditMode &&
            (resourceGroup != null && hintResourceKey != null)
        ) {
            val language: LanguageApi = resourcesSdk.getLanguage()
            hintText.text = language.getTranslation(resourceGroup!!, hintResourceKey!!)
        }
    }

    /**
     * An unknown style name leaves the views unchanged. startText takes the end text colour and
     * the main text size and gets no font style.
     */
    private fun applyStyle(
    ) {
        val styleName = styleName
        if (!this.isInEditMode &&
            (styleName != null)
        ) {
            val style = resourcesSdk.getStyle()
                .findStyle(OutlineRoundedStyleableEditTextStyle::class.java, styleName)
            style?.apply {
                hintText.applyTextColor(hintTextColor)
                labelText.applyTextColor(hintTextColor)
                editText.applyTextColor(textColor)
                errorText.applyTextColor(errorTextColor)
                endText.applyTextColor(endTextColor)
                startText.applyTextColor(endTextColor)

                hintText.applyTextSize(hintTextSize)
                labelText.applyTextSize(hintTextSize)
                editText.applyTextSize(textSize)
                errorText.applyTextSize(errorTextSize)
                endText.applyTextSize(endTextSize)
                startText.applyTextSize(textSize)

                hintText.applyFontStyle(hintFontStyle)
                labelText.applyFontStyle(hintFontStyle)
                editText.applyFontStyle(fontStyle)
                errorText.applyFontStyle(errorFontStyle)
                endText.applyFontStyle(endFontStyle)

                // Inside apply this uiMode is the style's string, not the field; it must match a
                // UIMode name ignoring case, for example "Featured" becomes FEATURED, and any
                // other value makes valueOf throw.
                setUiMode(UIMode.valueOf(uiMode.uppercase(Locale.ROOT)))
            }
        }
    }

    private fun initUI() {
        startText = findViewById(R.id.outline_start_text)
        container = findViewById(R.id.drop_down_container)
        hintText = findViewById(R.id.outline_edit_text_hint_text)
        labelText = findViewById(R.id.outline_edit_text_label)
        editText = findViewById(R.id.outline_edit_text_app_compat_edit_text)
        errorText = findViewById(R.id.outline_edit_text_error_text)
        endIcon = findViewById(R.id.end_icon)
        endText = findViewById(R.id.outline_end_text)

        // A tap anywhere in the container focuses the inner field and opens the keyboard.
        container.setOnClickListener {
            editText.requestFocus()
            editText.showKeyboard()
        }
        editText.setOnFocusChangeListener { v, hasFocus ->
            doOnFocusChangeListener(v, hasFocus)
        }
        // These two filters form the base list that setFilters and the filters property append to.
        editText.filters = arrayOf(
            TextInputFilter(0),
            ControlCharFilter()
        )
    }

    @SuppressLint("CustomViewStyleable")
    private fun obtainStyledAttributes(attrs: AttributeSet?) {
        // Indices into StyleUtils.HintStyle: 0 is the hint key, 1 the resource group, 2 the style
        // name and 3 the UI mode.
        val typedArray = context
            .obtainStyledAttributes(attrs, StyleUtils.HintStyle)

        try {
            styleName = typedArray.getString(2)
            resourceGroup = typedArray.getString(1)
            hintResourceKey = typedArray.getString(0)
            uiMode = UIMode.valueOf(
                (
                    typedArray.getString(3) ?: UIMode.DEFAULT.value
                    ).uppercase(Locale.ROOT)
            )
        } finally {
            // Recycled in finally so the typed array is released even when valueOf throws on an
            // unknown mode.
            typedArray.recycle()
        }
    }

    /**
     * Registers a callback that receives the text after every change.
     */
    fun afterTextChanged(afterTextChanged: (text: String) -> Unit) {
        // Each call adds another watcher and none is ever removed; a null Editable reaches the
        // callback as the string "null".
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                afterTextChanged.invoke(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Clears the secondary hint of the inner EditText.
     */
    fun clearSecondaryHint() {
        if (!this.isInEditMode) {
            editText.hint = null
        }
    }

    /**
     * Used when text of editText needs to be reset programmatically.
     * */
    fun clearText() {
        if (!this.isInEditMode) {
            editText.setText("")
        }
    }

    fun clearTextFocus() {
        editText.clearFocus()
    }

    /**
     * Hides EndText.
     */
    fun endTextGone() {
        endText.gone()
    }

    val amountValue: BigDecimal
        get() = editText.text.toString().parseAmount()

    fun getEditText(): AppCompatEditText = editText

    fun getEndText(): String {
        val endTextString = endText.text.toString()
        // The string "null" counts as empty, so an end text that reads "null" comes back as "".
        return if (endTextString == "null") "" else endTextString
    }

    /**
     * Both scroll getters return this view's edges in its parent's coordinates.
     */
    override fun getScrollToBottom(): Int {
        return bottom
    }

    override fun getScrollToTop(): Int {
        return top
    }

    /**
     * Returns the entered text, or an empty string when there is none.
     */
    override fun getText(): String {
        val text = editText.text.toString()
        // As with getEndText, a field holding exactly "null" reads as empty, which also affects
        // validate and isInputValid.
        return if (text == "null") "" else text
    }

    fun hasValidators() = validation != null

    /** The field's validators decide where it has any; else it must hold some text. */
    fun isInputValid() = if (hasValidators()) isValid() else getText().isNotBlank()

    /**
     * Hides the soft keyboard.
     */
    fun hideKeyboard() {
        editText.dismissKeyboard()
    }

    fun hintGone() {
        hintText.gone()
    }

    fun hintVisible() {
        hintText.visible()
    }

    /**
     * Compares the runner's current result, so it reflects the last validation; with no runner it
     * is false.
     */
    override fun isValid() = validation?.currentResult() == ValidationResult.ValidResult

    /**
     * Afterwards the validators property is empty and isInputValid falls back to the non-blank
     * check.
     */
    override fun removeValidators() {
        validation = null
    }

    /**
     * Used when edit text needs to be focused programmatically.
     */
    override fun requestTextFocus() {
        editText.requestFocus()
    }

    /**
     * Set an icon inline with this EditText.
     * @param resId: Resource id of icon.
     */
    fun sendEndIconResourceId(resId: Int, size: EndIconSize = EndIconSize.MEDIUM) {
        // Unlike setEndIconDrawable, this also resizes the icon and re-links the edit text to it.
        endIcon.show()
        endIcon.setImageResource(resId)
        applyEndIconConstraints(size)
    }

    /**
     * The amount is formatted with the same decimal format that formatAndSetAmount uses, then
     * written with the cursor at the end.
     */
    fun setAmountValue(amount: BigDecimal) {
        val amountAsString = NumberFormats.getDecimalFormat().format(amount)
        setText(amountAsString)
    }

    /**
     * Replaces the container background and removes its start padding.
     * @param drawable: Drawable to set.
     */
    fun setContainerBackground(drawable: Drawable?) {
        // The top, right and bottom paddings are taken from this outer layout, not from the
        // container.
        container.setPadding(0, paddingTop, paddingRight, paddingBottom)
        container.background = drawable
    }

    /**
     * Used to disable/enable contained editText view programmatically.
     */
    override fun setEnabled(enabled: Boolean) {
        // The inner edit text follows through enable or disable, which also swap the container
        // background.
        super.setEnabled(enabled)
        if (enabled) this.enable() else this.disable()
    }

    /**
     * EndIcon clickListener.
     * @param block lambda function that represents the code to be executed.
     */
    fun setEndIconClickHandler(block: () -> Unit) {
        // The icon is made clickable and focusable before the listener is attached.
        endIcon.isClickable = true
        endIcon.isFocusable = true

        endIcon.setSafeOnClickListener { block() }
    }

    fun setEndIconDrawable(drawable: Drawable?, width: Int? = null) {
        endIcon.show()
        // The width is written to the layout params as given, with no dp conversion, and no
        // constraints are reapplied.
        width?.let { endIcon.layoutParams.width = it }
        endIcon.setImageDrawable(drawable)
    }

    fun setEndIconMargin(
        start: Int = 0,
        top: Int = 0,
        end: Int = 0,
        bottom: Int = 0
    ) {
        (endIcon.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            marginStart = start.toPixels()
            topMargin = top.toPixels()
            marginEnd = end.toPixels()
            bottomMargin = bottom.toPixels()
        }
    }

    /**
     * Loads the named icon and shows it at the end of the field.
     */
    fun setEndIcon(iconName: String, size: EndIconSize = EndIconSize.MEDIUM) {
        // The image arrives through the callback, so the icon is shown and sized only once loading
        // delivers a drawable.
        resourcesSdk.getStorage().loadImageWithCallback(
            iconName,
            ForcedImageType.DEFAULT
        ) { drawable ->
            endIcon.show()
            endIcon.setImageDrawable(drawable)
            applyEndIconConstraints(size)
        }
    }

    fun setEndText(text: String) {
        // Skipped in edit mode; otherwise the end text is made visible and replaced.
        if (!this.isInEditMode) {
            endText.visible()
            endText.text = text
        }
    }

    /**
     * Appends the given filters to the existing ones.
     * @param filters One or more filters as InputFilter.
     */
    fun setFilters(filters: Array<InputFilter>) {
        // New filters run after the existing ones, since the array keeps the old entries first.
        val currentFilters = editText.filters
        val inputFilters = ArrayList<InputFilter>()
        inputFilters.addAll(currentFilters)
        inputFilters.addAll(filters)
        editText.filters = inputFilters.toTypedArray()
    }

    /**
     * Sets the hint, or the label in featured mode.
     */
    fun setHint(hint: String, resetPadding: Boolean = true) {
        if (!isInEditMode) {
            // In FEATURED mode the hint view is hidden, so the text goes to the label, which is
            // made visible; resetPadding applies only in the other two modes.
            when (uiMode) {
                UIMode.DEFAULT,
                UIMode.READONLY -> {
                    hintText.text = hint
                    if (resetPadding) editText.setPadding(0, 0, 0, 0)
                }

                UIMode.FEATURED -> {
                    labelText.visible()
                    labelText.text = hint
                }
            }
        }
    }

    fun setImeOptions(imeOptions: Int) {
        editText.imeOptions = imeOptions
    }

    /**
     * Sets the input type of the inner EditText.
     * @param inputType: Input type value to be set.
     */
    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    fun setSecondaryHint(hint: String, applyPadding: Boolean = true) {
        if (!this.isInEditMode) {
            // This is the inner EditText's own hint, separate from the hint view above it;
            // applyPadding gives it 8 dp above and below.
            editText.hint = hint

            if (applyPadding) {
                editText.setPadding(0, 8.toPixels(), 0, 8.toPixels())
            }
        }
    }

    fun setStartText(text: String) {
        if (!this.isInEditMode) {
            startText.visible()
            startText.text = text
        }
    }

    fun setStartTextMargin(
        start: Int = 0,
        top: Int = 0,
        end: Int = 0,
        bottom: Int = 0
    ) {
        (startText.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            marginStart = start.toPixels()
            topMargin = top.toPixels()
            marginEnd = end.toPixels()
            bottomMargin = bottom.toPixels()
        }
    }

    /**
     * Re-running applyStyle may also change the UI mode if the style names one.
     */
    fun setStyle(style: String) {
        styleName = style
        applyStyle()
    }

    fun setText(text: String) {
        if (!this.isInEditMode) {
            editText.setText(text)
            // Moving the selection to the length puts the cursor after the last character.
            editText.text?.length?.let { editText.setSelection(it) }
        }
    }

    fun setTextGravity(gravity: Int) {
        editText.gravity = gravity
    }

    fun setTextOnEditorActionCallback(callback: ((id: Int) -> Unit)) {
        this.textOnEditorActionCallback = callback
    }

    fun setTextOnFocusChangeCallback(callback: ((hasFocus: Boolean) -> Unit)) {
        this.textOnFocusChangeCallback = callback
    }

    fun setTextOnFocusLostCallback(callback: (() -> Unit)) {
        this.textOnFocusLostCallback = callback
    }

    /**
     * Sets the UI mode and adapts the hint and the text gravity to it.
     */
    fun setUiMode(uiMode: UIMode = UIMode.DEFAULT) {
        this.uiMode = uiMode
        when (uiMode) {
            UIMode.DEFAULT -> {
                hintText.show()
                editText.gravity = Gravity.START
            }

            UIMode.FEATURED -> {
                hintGone()
                editText.gravity = Gravity.CENTER
            }

            UIMode.READONLY -> {
                hintText.show()
                editText.gravity = Gravity.START
                setContainerBackground(null)
                editText.isFocusable = false
            }
        }
    }

    /**
     * Used when some business validation needs to be set to this View.
     * @param validators: List containing a sequence of rules for validation.
     */
    override fun setValidators(validators: List<Validator>) {
        // Replaces any earlier chain; nothing runs until validate is called.
        validation = ValidatorChain(validators)
    }

    /**
     * Returns whether a style with the given name exists.
     */
    fun styleExists(styleName: String): Boolean {
        // Uses the same lookup as applyStyle, so true means setStyle with this name will apply
        // colours and sizes.
        return resourcesSdk.getStyle()
            .findStyle(OutlineRoundedStyleableEditTextStyle::class.java, styleName) != null
    }

    /**
     * The values are the lowercase forms of the names; obtainStyledAttributes uses DEFAULT's value
     * when the attribute is missing.
     */
    enum class UIMode(val value: String) {
        DEFAULT("default"),
        FEATURED("featured"),
        READONLY("readonly")
    }

    /**
     * Chooses which branch of setInputStyle configures the IME action, input type and listeners.
     */
    enum class InputStyle {
        SINGLE_AMOUNT,
        SINGLE_AMOUNT_NEXT,
        TEXT_NEXT_SINGLE_LINE,
        TEXT_DONE_SINGLE_LINE,
        DIGITS_NEXT_SINGLE_LINE,
        NO_INPUT
    }

    /**
     * Size of end icon represented in dps.
     */
    enum class EndIconSize(val value: Int) {
        SMALL(12),
        SMALL_TO_MEDIUM(18),
        MEDIUM(24),
        NORMAL(30),
        LARGE(40)
    }
}
