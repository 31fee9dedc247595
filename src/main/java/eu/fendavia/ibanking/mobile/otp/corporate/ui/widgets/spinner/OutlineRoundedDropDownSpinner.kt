/*
 * Wraps an inner spinner in a rounded, outlined container that adds hint, main text, optional
 * second text, helper text, an error label, a no-data label, a dropdown icon and a progress bar.
 * Construction runs in a fixed order: inflate the layout, read the XML attributes (style name,
 * spinner type, classic flag), bind the child views, then apply the injected style, wire the
 * container click and set the second line's visibility. Callers move the view between display
 * states through setState, which dispatches to private handlers that toggle visibility, enabled
 * flags and the background drawable. The hasError flag links the error handlers to clearError.
 * Validation is opt-in: setValidators builds a chain, validate runs it on the selected
 * Selectable's value and turns a failure into the NOT_SELECTED state, and isValid reads the
 * chain's last result.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SpinnerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import app.ui.dimension.toPixels
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.clearText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.fadeIn
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.fadeOut
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import results.ValidationResult
import runner.ValidationRunner
import selection.Selectable
import app.ui.style.StyleUtils
import style.StyleApi
import textstyle.applyFontStyle
import textstyle.setAutoAlignedText
import ui.validation.Toggleable
import validation.chain.BaseValidator
import validation.chain.ValidatorChain

/**
 * Custom view that is also a Koin component, so it can inject its style source, and a Toggleable,
 * whose enable and disable are driven both by setEnabled and by the pre-draw hook in init.
 */
class OutlineRoundedDropDownSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent, Toggleable {

    /**
     * Resolved lazily by Koin and read only inside applyStyle, so it is looked up only outside
     * edit mode and only when a style name was given in XML.
     */
    private val stylesApi: StyleApi by inject()



    /**
     * Each lateinit view is assigned in initUI during init, so every public method may touch them
     * once the constructor has returned.
     */
    private lateinit var dropDownContainer: ConstraintLayout
    private lateinit var dropDownSpinnerAppCompatSpinner: Spinner
    private lateinit var dropDownSpinnerHint: StyleableTextView
    private lateinit var dropDownSpinnerText: StyleableTextView
    private lateinit var dropDownSpinnerText2: StyleableTextView
    private lateinit var dropDownSpinnerHelperText: StyleableTextView
    private lateinit var dropDownSpinnerIcon: StyleableImageView
    private lateinit var dropDownSpinnerProgressBar: ProgressBar
    private lateinit var noDataText: StyleableTextView
    private lateinit var noDataGroup: Group
    private lateinit var errorText: StyleableTextView

    /**
     * Read from the styled attribute at index 2; while it is null, applyStyle leaves all text
     * colors, sizes and fonts as the layout defines them.
     */
    private var styleName: String? = null

    /**
     * Chooses between the classic and the default drawable family for each of the normal, disabled
     * and error backgrounds.
     */
    private var classicDropdown: Boolean = false

    /**
     * Set by both error handlers. clearError acts only while it is true, so a second clearError
     * call neither re-enables the view nor fades the label again.
     */
    private var hasError = false
    /**
     * Stays null until setValidators is called; while null, validate changes nothing and isValid
     * returns false.
     */
    private var validation: ValidationRunner? = null

    /**
     * Compared against SpinnerType.type values; it falls back to NORMAL (0) when the XML attribute
     * is absent.
     */
    private var spinnerType: Int? = null

    /**
     * Runs in place of opening the inner spinner when the type is BOTTOM_SHEET_DIALOG; if it was
     * never set, such a click does nothing.
     */
    private var onBottomSheetDropDownCallback: (() -> Unit)? = null

    private var canPreform = true

    init {
        // The layout must be inflated before initUI runs, because every findViewById lookup there
        // searches these inflated children.
        View.inflate(context, R.layout.outline_rounded_drop_down_spinner_layout, this)

        // Reads the attributes before initUI, so that applyStyle and initSpinnerType already see
        // styleName and spinnerType.
        obtainStyledAttributes(attrs)

        initUI()

        // Waits for the first pre-draw pass, then applies the enabled or disabled visuals that
        // match the view's isEnabled at that moment.
        doOnPreDraw {
            if (isEnabled) {
                enable()
            } else {
                disable()
            }

        }
    }

    /**
     * Turns off the container and the inner spinner and swaps in the disabled background; it
     * leaves hasError, the icon and the labels untouched.
     */
    override fun disable() {
        dropDownContainer.isEnabled = false
        dropDownContainer.isClickable = false
        dropDownSpinnerAppCompatSpinner.isEnabled = false
        dropDownContainer.background =
            if (classicDropdown) ContextCompat.getDrawable(context, R.drawable.outline_rounded_classic_drop_down_spinner_bg_disabled) else ContextCompat.getDrawable(context, R.drawable.outline_rounded_drop_down_spinner_bg_disabled)
    }

    override fun enable() {
        dropDownContainer.isEnabled = true
        dropDownContainer.isClickable = true
        dropDownSpinnerAppCompatSpinner.isEnabled = true
        dropDownContainer.background =
            if (classicDropdown) ContextCompat.getDrawable(context, R.drawable.outline_rounded_classic_drop_down_spinner_bg) else ContextCompat.getDrawable(context, R.drawable.outline_rounded_drop_down_spinner_bg)
    }

    /**
     * The order matters here. showLoading(false) re-enables the container and shows the icon, so
     * the container is disabled and the icon hidden only after that call. The error label then
     * fades in over the error background.
     */
    fun showError(error: String) {
        noDataGroup.show()
        noDataText.gone()
        showLoading(false)
        dropDownContainer.isEnabled = false
        dropDownSpinnerIcon.gone()
        hasError = true
        errorText.setText(error)
        errorText.fadeIn()
        dropDownContainer.background =
            if (classicDropdown) ContextCompat.getDrawable(context, R.drawable.outline_rounded_classic_drop_down_spinner_bg_error) else ContextCompat.getDrawable(context, R.drawable.outline_rounded_drop_down_spinner_bg_error)
    }

    /**
     * Gives the same display as the single-argument showError.
     */
    fun showError(error: String, refreshHandler: () -> Unit) {
        showError(error)
    }

    /**
     * Unlike showError, this leaves the loading indicator, the enabled state and the icon as they
     * are. It only raises hasError, shows the message and swaps to the error background; validate
     * reaches it through the NOT_SELECTED state.
     */
    fun showItemNotSelectedError(error: String) {
        noDataGroup.show()
        noDataText.gone()
        hasError = true
        errorText.setText(error)
        errorText.fadeIn()
        dropDownContainer.background =
            if (classicDropdown) ContextCompat.getDrawable(context, R.drawable.outline_rounded_classic_drop_down_spinner_bg_error) else ContextCompat.getDrawable(context, R.drawable.outline_rounded_drop_down_spinner_bg_error)
    }

    /**
     * beginDelayedTransition animates the swap between the progress bar and the icon inside the
     * container. A status of true makes the container unclickable and disabled, and false restores
     * both flags, but the background drawable is never changed here.
     */
    fun showLoading(status: Boolean = true) {
        noDataGroup.show()
        noDataText.gone()
        TransitionManager.beginDelayedTransition(dropDownContainer)
        dropDownContainer.isEnabled = !status
        dropDownContainer.isClickable = !status
        if (status) {
            dropDownSpinnerProgressBar.show()
            dropDownSpinnerIcon.gone()
        } else {
            dropDownSpinnerProgressBar.gone()
            dropDownSpinnerIcon.show()
        }

    }

    /**
     * Replaces any earlier chain, so previous results are dropped together with it.
     */
    fun setValidators(validators: List<BaseValidator>) {
        validation = ValidatorChain(validators)
    }

    /**
     * Validates only when the current selection is a Selectable; with any other selection, or
     * none, the chain is not run. Only a ValidationError changes the display. A valid result does
     * not hide an error that is already shown, so that takes a separate clearError or setState
     * call.
     */
    fun validate() {
        if (selectedItem is Selectable) {
            validation?.setSelection((selectedItem as Selectable).value)
            validation?.run(true)

            val res = validation?.result
            if (res != null) {

                if (res is ValidationResult.ValidationError) {
                    setState(UIState.NOT_SELECTED, res.message)
                }

            }
        }
    }

    /**
     * Uses equality with ValidResult, so a null chain returns false.
     */
    fun isValid(): Boolean {
        return validation?.result == ValidationResult.ValidResult
    }

    /**
     * Reads and writes the inner spinner's adapter directly; this view keeps no adapter of its
     * own.
     */
    var adapter: SpinnerAdapter
        get() =
            dropDownSpinnerAppCompatSpinner.adapter
        set(value) {
            dropDownSpinnerAppCompatSpinner.adapter = value
        }

    val selectedItem
        get() = dropDownSpinnerAppCompatSpinner.selectedItem

    /**
     * Registers the inner spinner's own selection-listener type. It is separate from the
     * AdapterView listener set by setOnItemSelectedListener below.
     */
    fun setonItemSelectionListener(onItemSelectionListener: Spinner.OnItemSelectionListener) {
        dropDownSpinnerAppCompatSpinner.onItemSelectionListener = onItemSelectionListener
    }

    fun setOnItemSelectedListener(onItemSelectedListener: AdapterView.OnItemSelectedListener) {
        dropDownSpinnerAppCompatSpinner.onItemSelectedListener = onItemSelectedListener
    }


    val selectedItemPosition
        get() = dropDownSpinnerAppCompatSpinner.selectedItemPosition

    /**
     * The fire flag is stored on the inner spinner before the selection changes, so the spinner
     * already holds it when the selection is applied.
     */
    fun setSelection(position: Int, fire: Boolean = true) {
        dropDownSpinnerAppCompatSpinner.fireOnItemSelectionListener = fire

        dropDownSpinnerAppCompatSpinner.setSelection(position)

    }

    /**
     * Same as the overload above, but it also passes the animate flag to the inner spinner's
     * setSelection.
     */
    fun setSelection(position: Int, animate: Boolean = false, fire: Boolean = true) {
        dropDownSpinnerAppCompatSpinner.fireOnItemSelectionListener = fire
        dropDownSpinnerAppCompatSpinner.setSelection(position, animate)
    }

    /**
     * showLoading(false) runs first to restore the icon and clickability. clearError then
     * re-enables the view with the normal background, but only if an error was showing.
     */
    private fun showContent() {
        noDataGroup.show()
        noDataText.gone()
        showLoading(false)
        clearError()
    }

    fun clearError() {
        if (hasError) {
            hasError = false
            enable()
            errorText.fadeOut()
        }
    }

    /**
     * The only state that hides noDataGroup entirely; the no-data label is shown only when
     * isValidText accepts the message.
     */
    private fun showNoData(message: String) {
        showLoading(false)
        disable()
        noDataGroup.gone()
        if (message.isValidText()) {
            noDataText.show()
            noDataText.setText(message)
        }

    }

    /**
     * Writes the message into both text lines. disable runs after showLoading(false), so the view
     * ends up disabled even though loading had re-enabled it, and the icon is hidden last for the
     * same reason.
     */
    private fun showNoContent(message: String) {
        noDataGroup.show()
        noDataText.gone()
        showLoading(false)
        disable()
        dropDownSpinnerIcon.gone()
        if (message.isValidText()) {
            setText(message)
            setText2(message)
        }
    }

    /**
     * The message is used by ERROR, NO_DATA, NO_CONTENT and NOT_SELECTED; LOADING and SHOW_CONTENT
     * ignore it.
     */
    fun setState(uiState: UIState, message: String = "") {
        when (uiState) {
            UIState.LOADING -> showLoading(true)
            UIState.SHOW_CONTENT -> showContent()
            UIState.ERROR -> showError(message)
            UIState.NO_DATA -> showNoData(message)
            UIState.NO_CONTENT -> showNoContent(message)
            UIState.NOT_SELECTED -> {
                showItemNotSelectedError(message)
            }
        }
    }

    /**
     * Returns only the first text line, not the second one.
     */
    val text: String
        get() = dropDownSpinnerText.text.toString()

    /**
     * Skipped in edit mode. With autoAlignText true, the text goes through setAutoAlignedText
     * instead of a plain assignment.
     */
    fun setText(text: String, autoAlignText: Boolean = true) {
        if (!isInEditMode) {
            if (autoAlignText) {
                dropDownSpinnerText.setAutoAlignedText(text)
            } else {
                dropDownSpinnerText.text = text
            }
        }
    }

    fun setText2(text: String, autoAlignText: Boolean = true) {
        if (!isInEditMode) {
            if (autoAlignText) {
                dropDownSpinnerText2.setAutoAlignedText(text)
            } else {
                dropDownSpinnerText2.text = text
            }
        }
    }

    /**
     * The branch is taken on every click, so a spinner of type BOTTOM_SHEET_DIALOG never opens the
     * inner spinner from here.
     */
    private fun initDropDownContainer() {
        dropDownContainer.setSafeOnClickListener {
            if (spinnerType == SpinnerType.BOTTOM_SHEET_DIALOG.type) {
                onBottomSheetDropDownCallback?.invoke()
            } else {
                dropDownSpinnerAppCompatSpinner.performClick()
            }
        }
    }

    /**
     * Only DOUBLE_TEXT shows the second line; NORMAL, BOTTOM_SHEET_DIALOG and any unknown value
     * hide it.
     */
    private fun initSpinnerType() {
        when (spinnerType) {
            SpinnerType.NORMAL.type -> dropDownSpinnerText2.hide()
            SpinnerType.DOUBLE_TEXT.type -> dropDownSpinnerText2.show()
            else -> dropDownSpinnerText2.hide()
        }
    }

    /**
     * Hides the icon and blocks clicks but keeps the enabled state and background. A later
     * enable(), or showLoading with either status, sets clickability again.
     */
    fun disableDropdown(){
        dropDownSpinnerIcon.gone()
        dropDownContainer.isClickable = false
    }


    /**
     * The old text is cleared first, so the new text replaces it even when autoAlignText is true.
     */
    fun setHelperText(helperText: String, autoAlignText: Boolean = true) {
        if (!isInEditMode) {
            dropDownSpinnerHelperText.clearText()
            if (autoAlignText) {
                dropDownSpinnerHelperText.setAutoAlignedText(helperText)
            } else {
                dropDownSpinnerHelperText.text = helperText
            }
        }
    }

    fun setHint(hint: String) {
        if (!isInEditMode) {
            dropDownSpinnerHint.text = hint
        }
    }

    fun hideHint() {
        dropDownSpinnerHint.hide()
    }

    /**
     * The dp value is converted with toPixels. Assigning the layout params back afterwards makes
     * the view lay itself out again.
     */
    fun setErrorTextHeight(heightInDp: Int) {
        val layoutParams = errorText.layoutParams as ViewGroup.LayoutParams
        errorText.height = heightInDp.toPixels()
        errorText.layoutParams = layoutParams
    }

    fun setErrorTextVisibility(visibility: Int) {
        errorText.visibility = visibility
    }

    /**
     * Takes effect only when the error label sits in a ConstraintLayout; with other params the
     * call does nothing. All four values are in dp.
     */
    fun setErrorTextMargin(start: Int, top: Int, end: Int, bottom: Int) {
        if (errorText.layoutParams is ConstraintLayout.LayoutParams) {
            val params = errorText.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = start.toPixels()
            params.topMargin = top.toPixels()
            params.marginEnd = end.toPixels()
            params.bottomMargin = bottom.toPixels()
            errorText.layoutParams = params
        }
    }

    /**
     * Keeps the framework flag and this view's visuals in step. For example, setEnabled(false)
     * also disables the inner spinner and swaps to the disabled background.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            enable()
        } else {
            disable()
        }
    }

    fun setText2Visibility(visibility: Int) {
        dropDownSpinnerText2.visibility = visibility
    }

    fun setTextVisibility(visibility: Int) {
        dropDownSpinnerText.visibility = visibility
    }

    /**
     * Stores the callback; it is used only for the BOTTOM_SHEET_DIALOG type.
     */
    fun setOnBottomSheetDropDownCallback(callback: () -> Unit) {
        this.onBottomSheetDropDownCallback = callback
    }

    //region " PRIVATE"
    private fun applyStyle() {
        // Does nothing in edit mode, with no style name, or when StyleApi returns no style.
        if (!isInEditMode) {
            styleName?.let {
                val groupStyle: OutlineDropDownSpinnerStyle? =
                    stylesApi.getStyle(OutlineDropDownSpinnerStyle::class.java, it)

                groupStyle?.let { style ->
                    runCatching {
                        dropDownSpinnerHint.setTextColor(Color.parseColor(style.hintTextColor))
                        dropDownSpinnerText.setTextColor(Color.parseColor(style.textColor))
                        dropDownSpinnerText2.setTextColor(Color.parseColor(style.textColor))
                        dropDownSpinnerHelperText.setTextColor(Color.parseColor(style.helperTextColor))
                        errorText.setTextColor(Color.parseColor(style.errorTextColor))
                        noDataText.setTextColor(Color.parseColor(style.helperTextColor))
                    }
                    runCatching {
                        // Sizes are set in SP, so the style's numbers follow the user's font
                        // scale.
                        dropDownSpinnerHint.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            style.hintTextSize
                        )
                        dropDownSpinnerText.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            style.textSize
                        )
                        dropDownSpinnerText2.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            style.textSize
                        )
                        dropDownSpinnerHelperText.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            style.helperTextSize
                        )
                        errorText.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            style.errorTextSize
                        )
                        noDataText.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            style.helperTextSize
                        )
                    }
                    runCatching {
                        // The same font style goes to all six text views, including the error and
                        // no-data labels.
                        listOf(
                            dropDownSpinnerHint,
                            dropDownSpinnerText,
                            dropDownSpinnerText2,
                            dropDownSpinnerHelperText,
                            errorText,
                            noDataText
                        )
                            .forEach { view ->

                                view.applyFontStyle(style.fontStyle)
                            }
                    }
                }
            }
        }
    }

    private fun initUI() {
        // Binds every child by id. It runs from init, so a missing id in the layout fails at
        // construction.
        dropDownContainer =
            findViewById(R.id.drop_down_container)
        dropDownSpinnerAppCompatSpinner =
            findViewById(R.id.outline_drop_down_spinner_app_compat_spinner)
        dropDownSpinnerHint =
            findViewById(R.id.outline_drop_down_spinner_hint)
        dropDownSpinnerText =
            findViewById(R.id.outline_drop_down_spinner_text)
        dropDownSpinnerText2 =
            findViewById(R.id.outline_drop_down_spinner_text2)
        dropDownSpinnerHelperText =
            findViewById(R.id.outline_drop_down_spinner_helper_text)
        dropDownSpinnerIcon =
            findViewById(R.id.outline_drop_down_spinner_icon)
        dropDownSpinnerProgressBar =
            findViewById(R.id.outline_drop_down_spinner_progress_bar)
        errorText =
            findViewById(R.id.outline_drop_down_spinner_error_text)
        noDataText =
            findViewById(R.id.outline_drop_down_spinner_no_data_text)
        noDataGroup =
            findViewById(R.id.outline_drop_down_spinner_no_data_group)


        // applyStyle needs the bound views, and initSpinnerType needs the spinnerType read from
        // XML, so both run after binding.
        applyStyle()
        initDropDownContainer()
        initSpinnerType()
    }

    @SuppressLint("CustomViewStyleable")
    private fun obtainStyledAttributes(attrs: AttributeSet?) {
        // Reads index 0 as the classic flag (default false), 1 as the spinner type (default
        // NORMAL) and 2 as the style name. recycle runs in finally, so the array is released even
        // if a read throws.
        context.obtainStyledAttributes(
            attrs,
            StyleUtils.SpinnerStyle
        ).apply {
            try {
                styleName = getString(2)
                spinnerType = getInt(
                    1,
                    SpinnerType.NORMAL.type
                )
                classicDropdown =
                    getBoolean(0, false)
            } finally {
                recycle()
            }
        }
    }
    //endregion

    enum class UIState {
        /**
         * States accepted by setState; each maps to exactly one handler above.
         */
        LOADING,
        ERROR,
        SHOW_CONTENT,
        NO_CONTENT,
        NO_DATA,
        NOT_SELECTED
    }

    /**
     * The type numbers match the integer read from the XML attribute at index 1.
     */
    enum class SpinnerType(val type: Int) {
        NORMAL(0),
        DOUBLE_TEXT(1),
        BOTTOM_SHEET_DIALOG(2)
    }

    /**
     * Callback contract with a single method that takes no arguments.
     */
    interface OutlineRoundedDropDownSpinnerClickListener {
        fun onOutlineRoundedDropDownSpinnerClick()
    }

    /**
     * Empty implementations of both methods, so a subclass can override just onItemSelected or
     * onNothingSelected.
     */
    open class OnItemSelectedListenerAdapter : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
}
