/*
 * Base Android layout for one form field, built from the schema and option maps of a FormField.
 * During construction the subclass builds its views, padding and margins come from a FieldStyle
 * looked up by field name, and validators are derived from the schema limits. Those validators are
 * wrapped in a ValidatorChain, which isValid runs against the subclass's getInputValue. Label,
 * helper and option labels prefer a key suffixed with the current language. The host form is
 * reached through FormViewAction for field events and postbacks.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import app.forms.parser.NamedOption
import forms.field.FormField
import app.image.ImageSource
import storage.SecureStorage
import app.core2.LanguagePreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import results.ValidationResult
import style.StyleApi
import theme.FieldStyle
import app.ui.dimension.dp
import validation.chain.ValidatorChain
import app.validation.CharacterLengthValidator
import app.validation.MaxLengthValidator
import app.validation.AmountMaximumValidator
import validators.MinimumValidator
import app.validation.NotEmptyValidator

abstract class FormView(
    context: Context,
    val formField: FormField,
    val formViewAction: FormViewAction
) :
    LinearLayout(context), KoinComponent {


    val languageApi by inject<SecureStorage>()
    val styleApi by inject<StyleApi>()
    val imageApi by inject<ImageSource>()
    protected val languageUtil by inject<LanguagePreferences>()
    /**
     * Stays null until the end of init, and isValid returns false while it is null.
     */
    private var validationGroup: ValidatorChain? = null

    abstract fun getInputValue(): String
    var validators: MutableList<Validator> = mutableListOf()

    open fun isValid(): Boolean {
        // Feeds the current input to the chain and then reads its result, so the comparison sees
        // the outcome of this call.
        return validationGroup?.run { validateInput(getInputValue()); result } == ValidationResult.ValidResult
    }

    init {
        // Runs inside the base constructor, so overrides of initField execute before the
        // subclass's own property initializers.
        initViews()
        // If no style is registered under "FormView.<name>", a default FieldStyle is used.
        val fieldStyle = styleApi.get(FieldStyle::class.java, styleName) ?: FieldStyle()
        setPadding(
            fieldStyle.left.dp(),
            fieldStyle.top.dp(),
            fieldStyle.right.dp(),
            fieldStyle.bottom.dp()
        )
        val layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = fieldStyle.marginTop.dp()
        layoutParams.bottomMargin = fieldStyle.marginBottom.dp()
        layoutParams.leftMargin = layoutParams.marginStart.dp()
        layoutParams.rightMargin = layoutParams.marginEnd.dp()
        this.layoutParams = layoutParams
        // Each validator below receives the value that getInputValue returns at construction time.
        validators = mutableListOf()

        if (required)
            validators.add(NotEmptyValidator(getInputValue()))

        // A value of -1 means the schema has no such limit.
        if (minLength != -1)
            validators.add(CharacterLengthValidator(getInputValue(), minLength))

        if (maxLength != -1)
            validators.add(MaxLengthValidator(getInputValue(), maxLength))

        // Minimum and maximum are truncated to Int before conversion, so a schema minimum of 10.9
        // is checked as 10.
        if (minimum != -1)
            validators.add(
                MinimumValidator(
                    formatAmount(getInputValue()).parseAmount(),
                    minimum.toBigDecimal()
                )
            )

        if (maximum != -1)
            validators.add(
                AmountMaximumValidator(
                    formatAmount(getInputValue()).parseAmount(),
                    maximum.toBigDecimal()
                )
            )
        // Subclasses may add to or remove from the list here, and the chain is then built from
        // this same list.
        onValidatorsChanged(validators)
        validationGroup = ValidatorChain(validators)
    }


    open fun onValidatorsChanged(validators: MutableList<Validator>) {}
    open fun onAttached() {}

    @CallSuper
    open fun initViews() = initField()

    // The name some fields build their views under
    open fun initField() {}

    @CallSuper
    open fun setError(error: String) {

    }

    // Shown only while the changed field holds the value this field depends on
    open fun updateVisibility(value: String, fieldName: String, dependency: String?) {
        // With dependencies {"country": "DE"}, a change of country to "DE" shows this field and
        // any other value hides it. A fieldName missing from the map yields null, which never
        // equals the value, so the field is hidden.
        visibility =
            if (value == dependencies[fieldName])
                View.VISIBLE else View.GONE
    }


    protected fun addSeparator() {
        addView(
            LayoutInflater.from(context).inflate(
                R.layout.forms_separator,
                this,
                false
            )
        )
    }

    /**
     * If the option is absent or is not a map, the cast yields null and an empty map is returned.
     */
    val dependencies
        get() = formField.options[FormFieldProperty.DEPENDENCIES.value] as? Map<String, String>
            ?: emptyMap()

    val enum
        get() = formField.options[FormFieldProperty.ENUM.value] as? Map<String, String> ?: emptyMap()

    /**
     * Looks up "<helper key>.<language>" first, then the plain helper key, and falls back to an
     * empty string.
     */
    val helper
        get() = formField.options[FormFieldProperty.HELPER.value + "." + languageUtil.language]?.toString()
            ?: formField.options[FormFieldProperty.HELPER.value]?.toString() ?: ""

    /**
     * toBoolean is true only for "true" in any letter case, so any other text counts as not
     * hidden.
     */
    val hidden get() = formField.options[FormFieldProperty.HIDDEN.value]?.toString()?.toBoolean()
        ?: false

    /**
     * Read from the field's data under the field's own name, giving an empty string when absent.
     */
    val initialValue get() = formField.data[formField.name]?.toString() ?: ""

    val label
        get() = formField.options[FormFieldProperty.LABEL.value + "." + languageUtil.language]?.toString()
            ?: formField.options[FormFieldProperty.LABEL.value]?.toString() ?: ""

    val maxLength
        get() = formField.schema[FormFieldProperty.MAX_LENGTH.value]?.toString()?.toIntOrNull() ?: -1

    val maximum get() = formField.schema[FormFieldProperty.MAXIMUM.value]?.toString()?.toDouble()?.toInt() ?: -1

    val minLength
        get() = formField.schema[FormFieldProperty.MIN_LENGTH.value]?.toString()?.toIntOrNull() ?: -1

    val minimum get() = formField.schema[FormFieldProperty.MINIMUM.value]?.toString()?.toDouble()?.toInt() ?: -1

    val optionLabels
        get() = formField.options[FormFieldProperty.OPTION_LABELS.value + "." + languageUtil.language] as? Map<String, String>
            ?: formField.options[FormFieldProperty.OPTION_LABELS.value] as? Map<String, String>
            ?: emptyMap()

    val readonly
        get() = formField.schema[FormFieldProperty.READONLY.value]?.toString()?.toBoolean() ?: false

    val required
        get() = formField.schema[FormFieldProperty.REQUIRED.value]?.toString()?.toBoolean() ?: false

    val separator get() = formField.options[FormFieldProperty.SEPARATOR.value]?.toString() ?: ""

    // Key under which the field's style is looked up
    protected val styleName: String
        get() = "FormView.${formField.name}"

    val suffix get() = formField.options[FormFieldProperty.SUFFIX.value]?.toString() ?: ""

    /**
     * Defaults to true when the option is missing, whereas hidden defaults to false.
     */
    val visible get() = formField.options[FormFieldProperty.VISIBLE.value]?.toString()?.toBoolean()
        ?: true

    val withPostback
        get() = formField.options[FormFieldProperty.WITH_POSTBACK.value]?.toString()?.toBoolean() ?: false


    protected open fun onValueChanged() {

    }

    companion object {
        /**
         * Sends an event only for fields whose options enable withPostback, with the event
         * carrying the field's name.
         */
        fun triggerPostback(formView: FormView) {
            if (formView.withPostback)
                formView.formViewAction.sendEvent(NamedOption("postback", formView.formField.name, false, false, 0))
        }
    }

    /**
     * Callback surface supplied by the hosting form, through which each field reports changes and
     * reaches sibling views.
     */
    interface FormViewAction {
        fun onFieldChanged(fieldName: String, value: String)
        fun onDependencyChanged(fieldName: String, dependeny: String, value: String)
        fun sendEvent(option: NamedOption)
        val views: List<FormView>
        fun onFieldUpdated(formName: String, value: String)
    }
}
