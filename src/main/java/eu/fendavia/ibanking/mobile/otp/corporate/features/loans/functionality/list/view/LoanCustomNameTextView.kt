/*
 * Text view for a loan list row that shows the loan's custom name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

// The given style attribute is not forwarded; the base view always gets 0.
class LoanCustomNameTextView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) : StyleableTextView(context, attributes, 0) {

    @SuppressLint("DefaultLocale")
    fun setName(data: LoanItem) {
        // Only the custom name is shown, with no formatting and no fallback to another field.
        text = data.customName
    }
}
