package app.binding

import android.widget.ScrollView
import androidx.constraintlayout.widget.Barrier
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of statements_filter_dialog that StatementsFilterDialog keeps: the date range or the
 * statement number and year, the radio buttons choosing between them, apply and reset.
 */
class StatementsFilterDialogBinding(
    @JvmField val rootView: ScrollView,
    @JvmField val back: StyleableImageButton,
    @JvmField val barrier: Barrier,
    @JvmField val btnApply: StyleableMaterialButton,
    @JvmField val btnReset: StyleableMaterialButton,
    @JvmField val dateRadioButton: StyleableRadioButton,
    @JvmField val numberYearRadioButton: StyleableRadioButton,
    @JvmField val fromDateField: OutlineRoundedStyleableEditText,
    @JvmField val numberField: OutlineRoundedStyleableEditText,
    @JvmField val yearSpinner: OutlineRoundedDropDownSpinner,
    @JvmField val toDateField: OutlineRoundedStyleableEditText,
    @JvmField val title: StyleableTextView
)
