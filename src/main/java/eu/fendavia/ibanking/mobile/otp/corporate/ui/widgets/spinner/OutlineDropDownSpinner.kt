/*
 * An outlined drop-down field built from an inflated layout: a custom Spinner sits inside a
 * clickable container, together with a hint, the selected text, helper text, a status icon, a
 * progress bar and an error label. On construction it reads a style name from XML attributes,
 * binds the child views and applies a style fetched from an injected StyleApi. setState sends each
 * UIState to a helper that toggles enabled state, icon and progress visibility, error text and the
 * container background. Validation passes the selected item's value to an optional validator
 * chain, and hasError records whether clearError has an error to undo.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner

import android.content.Context
import android.graphics.Color
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SpinnerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.fadeIn
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import results.ValidationResult
import runner.ValidationRunner
import selection.Selectable
import style.StyleApi
import textstyle.animateText
import textstyle.applyFontStyle
import ui.validation.Toggleable
import validation.chain.BaseValidator
import validation.chain.ValidatorChain

class OutlineDropDownSpinner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent, Toggleable {

    private lateinit var dropDownContainer: ConstraintLayout
    private lateinit var dropDownSpinnerAppCompatSpinner: Spinner
    private lateinit var dropDownSpinnerHint: StyleableTextView
    private lateinit var dropDownSpinnerText: StyleableTextView
    private lateinit var dropDownSpinnerHelperText: StyleableTextView
    private lateinit var dropDownSpinnerIcon: StyleableImageView
    private lateinit var dropDownSpinnerProgressBar: ProgressBar
    private lateinit var errorText: StyleableTextView

    /**
     * Resolved lazily through Koin on first use. In edit mode applyStyle returns before touching
     * it.
     */
    private val stylesApi: StyleApi by inject()
    /**
     * Filled from the first attribute of StyleableOutlineDropDownSpinner; while null, applyStyle
     * changes nothing.
     */
    private var styleName: String? = null
    /**
     * Set by both error helpers; clearError does nothing while this is false, so repeated calls
     * leave the view unchanged.
     */
    private var hasError: Boolean = false

    /**
     * Null until setValidators runs; while null, validate has no effect and isValid returns false.
     */
    private var validation: ValidationRunner? = null

    /**
     * Order matters: inflation must precede findViewById in initUI, and the attributes must be
     * read first because applyStyle depends on styleName.
     */
    init {
        View.inflate(context, R.layout.outline_drop_down_spinner_layout, this)
        obtainStyledAttributes(attrs)
        initUI()
    }

    val adapter: SpinnerAdapter?
        get() = dropDownSpinnerAppCompatSpinner.adapter

    fun setAdapter(adapter: SpinnerAdapter) {
        dropDownSpinnerAppCompatSpinner.adapter = adapter
    }

    val selectedItem: Any?
        get() = dropDownSpinnerAppCompatSpinner.selectedItem

    /**
     * Runs only when the selected item is Selectable. Only a ValidationError changes the UI,
     * showing NOT_SELECTED with its message. A valid result leaves any earlier error on screen
     * until clearError or SHOW_CONTENT.
     */
    fun validate() {
        if (selectedItem is Selectable) {
            // selectedItem has a custom getter, so Kotlin cannot smart-cast it and the explicit
            // cast re-reads the property.
            validation?.setSelection((selectedItem as Selectable).value)
            validation?.run(true)

            val result = validation?.result

            if (result != null) {
                when (result) {
                    is ValidationResult.ValidationError -> {
                        setState(UIState.NOT_SELECTED, result.message)
                    }
                    else -> {
                    }
                }
            }
        }
    }


    fun setHelperText(helperText: String, animated: Boolean = true) {
        if (isInEditMode) {
            return
        }
        // The label is made visible before its text changes, so an animated change is seen.
        dropDownSpinnerHelperText.visible()

        if (animated) {
            dropDownSpinnerHelperText.animateText(helperText)
        } else {
            dropDownSpinnerHelperText.text = helperText
        }
    }
    
    fun setHint(hint: String) {
        if (isInEditMode) {
            return
        }

        dropDownSpinnerHint.text = hint
    }

    fun setValidators(validators: List<BaseValidator>) {
        validation = ValidatorChain(validators)
    }

    /**
     * message defaults to empty; LOADING and SHOW_CONTENT ignore it, and NO_CONTENT shows it only
     * when isValidText accepts it.
     */
    fun setState(uiState: UIState, message: String = "") {
        when (uiState) {
            UIState.LOADING -> {
                showLoading()
            }
            UIState.ERROR -> {
                showError(message)
            }
            UIState.SHOW_CONTENT -> {
                showContent()
            }
            UIState.NO_CONTENT -> {
                showNoContent(message)
            }
            UIState.NOT_SELECTED -> {
                showItemNotSelectedError(message)
            }
        }
    }

    fun setText(text: String, animated: Boolean = true) {
        if (isInEditMode) {
            return
        }
        if (animated) {
            dropDownSpinnerText.animateText(text)
        } else {
            dropDownSpinnerText.text = text
        }
    }

    /**
     * Installs the spinner's own listener type, whose onItemSelected also receives a selected
     * flag; it is independent of the standard listener set below.
     */
    fun setonItemSelectionListener(onItemSelectionListener: Spinner.OnItemSelectionListener) {
        dropDownSpinnerAppCompatSpinner.onItemSelectionListener = onItemSelectionListener
    }

    fun setOnItemSelectedListener(onItemSelectedListener: AdapterView.OnItemSelectedListener) {
        dropDownSpinnerAppCompatSpinner.onItemSelectedListener = onItemSelectedListener
    }

    fun setSelection(index: Int, fireListener: Boolean = true) {
        // The flag is stored before the selection changes so the spinner can read it while
        // handling this selection.
        dropDownSpinnerAppCompatSpinner.fireOnItemSelectionListener = fireListener
        dropDownSpinnerAppCompatSpinner.setSelection(index)
    }

    fun setSelection(index: Int, animate: Boolean = false, fireListener: Boolean = true) {
        dropDownSpinnerAppCompatSpinner.fireOnItemSelectionListener = fireListener
        // Same as the overload above, but forwards animate to the platform setSelection(index,
        // animate).
        dropDownSpinnerAppCompatSpinner.setSelection(index, animate)
    }

    /**
     * showLoading(false) re-enables the container and shows the icon, so both are undone
     * afterwards. The inner spinner itself stays enabled.
     */
    fun showError(error: String) {
        showLoading(false)
        dropDownContainer.isEnabled = false
        dropDownSpinnerIcon.hide()
        hasError = true
        errorText.text = error
        errorText.fadeIn()
        dropDownContainer.setBackgroundResource(R.drawable.input_text_field_bg_error)
    }

    fun showError(error: String, refreshHandler: () -> Unit) {
        showError(error)
    }

    /**
     * Unlike showError, this keeps the container enabled and the icon visible, so the user can
     * still pick an item.
     */
    fun showItemNotSelectedError(error: String) {
        hasError = true
        errorText.text = error
        errorText.fadeIn()
        dropDownContainer.setBackgroundResource(R.drawable.input_text_field_bg_error)
    }

    fun showLoading(isLoading: Boolean = true) {
        // Animates the visibility changes made below between the progress bar and the icon.
        TransitionManager.beginDelayedTransition(dropDownContainer)
        dropDownContainer.isEnabled = !isLoading
        dropDownContainer.isClickable = !isLoading
        if (isLoading) {
            dropDownSpinnerProgressBar.show()
            dropDownSpinnerIcon.hide()
        } else {
            dropDownSpinnerProgressBar.hide()
            dropDownSpinnerIcon.show()
        }
    }

    /**
     * enable restores the normal background, and clearError then hides the error label if one is
     * shown.
     */
    private fun showContent() {
        showLoading(false)
        enable()
        clearError()
    }
    
    /**
     * The icon is hidden after showLoading(false) made it visible; the text is replaced only for
     * text that isValidText accepts.
     */
    private fun showNoContent(notFoundText: String) {
        showLoading(false)
        disable()
        dropDownSpinnerIcon.hide()
        if (notFoundText.isValidText()) {
            setText(notFoundText)
        }
    }

    /**
     * enable also swaps the error background back to the normal one; with no recorded error, the
     * background is left unchanged.
     */
    fun clearError() {
        if (hasError) {
            hasError = false
            enable()
            errorText.gone()
        }
    }
    
    /**
     * Disables both the container and the inner spinner so neither path can open the list.
     */
    override fun disable() {
        dropDownContainer.isEnabled = false
        dropDownContainer.isClickable = false
        dropDownSpinnerAppCompatSpinner.isEnabled = false
        dropDownContainer.setBackgroundResource(R.drawable.input_field_bg_disabled)
    }
    
    override fun enable() {
        dropDownContainer.isEnabled = true
        dropDownContainer.isClickable = true
        dropDownSpinnerAppCompatSpinner.isEnabled = true
        dropDownContainer.setBackgroundResource(R.drawable.input_field_bg)
    }

    

    /**
     * Compares the last chain result with ValidResult by equality, so it stays false until
     * validate has run with validators.
     */
    fun isValid(): Boolean {
        return validation?.result == ValidationResult.ValidResult
    }

    // Clicking anywhere on the container opens the spinner's drop-down.
    private fun initDropDownContainer() {
        // Clicking anywhere on the container forwards to the spinner, which opens its list.
        dropDownContainer.setOnClickListener {
            dropDownSpinnerAppCompatSpinner.performClick()
        }
    }

    // Initialize the views.
    private fun initUI() {
        dropDownContainer = findViewById(R.id.drop_down_container)
        dropDownSpinnerAppCompatSpinner = findViewById(R.id.outline_drop_down_spinner_app_compat_spinner)
        dropDownSpinnerHint = findViewById(R.id.outline_drop_down_spinner_hint)
        dropDownSpinnerText = findViewById(R.id.outline_drop_down_spinner_text)
        dropDownSpinnerHelperText = findViewById(R.id.outline_drop_down_spinner_helper_text)
        dropDownSpinnerIcon = findViewById(R.id.outline_drop_down_spinner_icon)
        dropDownSpinnerProgressBar = findViewById(R.id.outline_drop_down_spinner_progress_bar)
        errorText = findViewById(R.id.outline_drop_down_spinner_error_text)
        applyStyle()
        initDropDownContainer()
    }
    
    /**
     * Each styling group has its own runCatching, so a failure such as Color.parseColor rejecting
     * a malformed color skips only the rest of that group. If getStyle returns null, nothing is
     * styled.
     */
    private fun applyStyle() {
        if (isInEditMode) {
            return
        }
        styleName?.let { styleName ->
            val appliedStyle = stylesApi.getStyle(OutlineDropDownSpinnerStyle::class.java, styleName)
    
            appliedStyle?.let { style ->
                runCatching {
                    // Color styling
                    
                    dropDownSpinnerHint.setTextColor(Color.parseColor(style.hintTextColor))
                    dropDownSpinnerText.setTextColor(Color.parseColor(style.textColor))
                    dropDownSpinnerHelperText.setTextColor(Color.parseColor(style.helperTextColor))
                    errorText.setTextColor(Color.parseColor(style.errorTextColor))
                    
                }
    
                runCatching {
                    // Size styling
                    dropDownSpinnerHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.hintTextSize)
                    // Sizes are read as scaled pixels, so they follow the user's font-size
                    // setting.
                    dropDownSpinnerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize)
                    dropDownSpinnerHelperText.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.helperTextSize)
                    errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.errorTextSize)
                    
                }
    
                // The same font style goes to all four text labels.
                runCatching {
                    // Font styling
                    listOf(
                        dropDownSpinnerHint, dropDownSpinnerText,
                        dropDownSpinnerHelperText, errorText
                    ).forEach { widget ->
                        with(widget) {
                            applyFontStyle(style.fontStyle)
                        }
                    }
                }
    
            }
        }
    }

    
    
    

    /**
     * Reads index 0 of the styleable, which is its only value used here. recycle runs in finally
     * so the TypedArray is released even if reading fails.
     */
    private fun obtainStyledAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StyleableOutlineDropDownSpinner)
        try {
            styleName = typedArray.getString(0)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * No-op listener bases so callers override only the callbacks they need.
     */
    open class OnItemSelectedListenerAdapter : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    open class OnItemSelectionListenerAdapter : Spinner.OnItemSelectionListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long, selected: Boolean) {
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * The states setState dispatches on; each maps to one show helper.
     */
    enum class UIState {
        LOADING, ERROR, SHOW_CONTENT, NO_CONTENT, NOT_SELECTED,
    }
}
