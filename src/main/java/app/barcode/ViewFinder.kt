package app.barcode

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.Operator
import java.math.BigDecimal
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import org.koin.core.context.GlobalContext
import storage.SecureStorage

/**
 * Small view and comparison helpers shared by many screens; an instance is a
 * debug logger.
 */
class ViewFinder(private val tag: String) {

    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun logMessage(message: String) {
        Log.d(tag, message)
    }

    /** Whether messages of [priority] (a [Log] level) are logged. */
    fun canLog(priority: Int): Boolean = Log.isLoggable(tag, priority)

    fun logWithCause(message: String, cause: Throwable?) {
        Log.e(tag, message, cause)
    }

    companion object {
        @JvmField
        val DEFAULT = ViewFinder("ViewFinder")

        @JvmField
        val instance = DEFAULT

        /** Whether [a] stands in relation [operator] to [b]; a null amount satisfies none. */
        @JvmStatic
        fun compare(a: BigDecimal?, operator: Operator, b: BigDecimal): Boolean {
            if (a == null) return false
            val result = a.compareTo(b)
            return when (operator) {
                Operator.EQUALS -> result == 0
                Operator.LESS_THAN -> result < 0
                Operator.LESS_THAN_OR_EQUALS -> result <= 0
                Operator.GREATER_THAN -> result > 0
                Operator.GREATER_THAN_OR_EQUALS -> result >= 0
            }
        }

        /** Shows [text] with the first occurrence of [part] (any case) in [color] ("#rrggbb"). */
        @JvmStatic
        fun highlightText(textView: TextView, text: String, part: String, color: String) {
            val spannable = SpannableString(text)
            val start = text.indexOf(part, ignoreCase = true)
            if (start >= 0 && part.isNotEmpty()) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor(color)), start, start + part.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = spannable
        }

        @JvmStatic
        fun applyColor(textView: TextView, colorHex: String) {
            textView.setTextColor(Color.parseColor(colorHex))
        }

        @JvmStatic
        fun applyTextColor(textView: TextView, color: String) = applyColor(textView, color)

        @JvmStatic
        fun setTextColor(textView: TextView, color: String) = applyColor(textView, color)

        /** [size] is in sp. */
        @JvmStatic
        fun applyTextSize(textView: TextView, size: Int) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        }

        @JvmStatic
        fun setTextSize(textView: TextView, size: Int) = applyTextSize(textView, size)

        /** [fontStyle] names a weight and slant: "regular", "bold", "semiBoldItalic", "light", ... */
        @JvmStatic
        fun applyFontStyle(textView: TextView, fontStyle: String) {
            val italic = fontStyle == "italic" || fontStyle.endsWith("Italic")
            val weight = when (fontStyle.removeSuffix("Italic")) {
                "black" -> 900
                "bold" -> 700
                "semiBold" -> 600
                "light" -> 300
                "extraLight" -> 200
                else -> 400
            }
            textView.typeface = if (Build.VERSION.SDK_INT >= 28) {
                Typeface.create(Typeface.SANS_SERIF, weight, italic)
            } else {
                val bold = if (weight >= 600) Typeface.BOLD else Typeface.NORMAL
                Typeface.create(Typeface.SANS_SERIF, if (italic) bold or Typeface.ITALIC else bold)
            }
        }

        @JvmStatic
        fun setFontStyle(textView: TextView, fontStyle: String) = applyFontStyle(textView, fontStyle)

        /**
         * The options of an order ([forOrder]) or of a package waiting for signature, as the orders'
         * and packages' option listeners handle them; names from the "Orders" translations.
         */
        @JvmStatic
        fun buildOptions(forOrder: Boolean): ArrayList<OptionItem> {
            val languageApi = GlobalContext.get().get<SecureStorage>()
            val ids = if (forOrder) listOf("EditOrder", "CorrectDate", "Send", "SignaturesList", "Copy", "Sign", "Delete")
            else listOf("SignaturesList", "CorrectDate", "Send", "Sign", "Delete")
            return ids.mapTo(ArrayList()) { id -> OptionItem(id, "ic_${id.lowercase()}.png", languageApi.translate("Orders", id), null) }
        }

        @JvmStatic
        fun newList(forOrder: Boolean): ArrayList<OptionItem> = buildOptions(forOrder)

        /** The field views of the form types the forms themselves name (FormFieldType), by type. */
        private val basicFieldViews = mapOf(
            "label" to "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormTextView",
            "hidden" to "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormHiddenEditText",
            "text" to "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormEditText",
            "select" to "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormSelectView",
            "date" to "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormDateEditText",
            "float" to "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormFloatEditText",
            "integer" to "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormIntegerEditText",
            "checkbox" to "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormCheckbox",
            "range" to "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormEditText",
        )

        /**
         * The form's fields (FormParser's buffer) in their order, each as the field view its type
         * names (FormRegistry's "<type>_field" views first), added to [container]; a type with no
         * view is left out. All views share one FormViewListener over the returned list.
         */
        internal fun buildFormViews(
            context: android.content.Context,
            viewModel: eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel,
            container: android.widget.LinearLayout,
            styleApi: style.StyleApi,
            fragment: Fragment? = null,
        ): ArrayList<eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView> {
            val views = ArrayList<eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView>()
            val action = app.forms2.FormViewListener(viewModel, views)
            container.removeAllViews()
            viewModel.formData.fields.sortedWith(app.forms2.ItemOrderComparator<forms.field.FormField>()).forEach { field ->
                val className = app.forms2.FormRegistry.fieldViews[field.type + "_field"] ?: basicFieldViews[field.type]
                if (className == null) {
                    logging.Logger.error("No field view for ${field.name} of type ${field.type}")
                    return@forEach
                }
                // As with the forms themselves, a view whose class is not there is only logged.
                val view = try {
                    Class.forName(className)
                        .getConstructor(android.content.Context::class.java, forms.field.FormField::class.java, eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView.FormViewAction::class.java)
                        .newInstance(context, field, action) as eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView
                } catch (error: ClassNotFoundException) {
                    logging.Logger.error(error, "Field view failed to create ${field.name}")
                    return@forEach
                }
                views.add(view)
                container.addView(view)
                view.onAttached()
            }
            return views
        }
    }
}
