/*
 * Serves two layouts with one type. The primary constructor holds the history row's nullable views
 * and leaves the three sheet fields uninitialised, so reading them then throws
 * UninitializedPropertyAccessException. The secondary constructor, used by inflate, passes null
 * for every row view and then sets the sheet fields. root is a getter that returns rootView.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of accounts_history_item_layout, one transaction of the account history
 * (AccountHistoryAdapter): description, other party, amount, currency and the date icon.
 * Its other form binds email_bottom_sheet (EmailBottomSheet, [inflate]): close and confirm
 * buttons and the e-mail field; there the row's views are null.
 */
class EmailBottomSheetBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val amount: StyleableTextView?,
    @JvmField val creditorDebtor: StyleableTextView?,
    @JvmField val currency: StyleableTextView?,
    @JvmField val description: StyleableTextView?,
    @JvmField val dateIcon: ConstraintLayout?,
    @JvmField val dateIconDay: StyleableTextView?,
    @JvmField val dateIconMonth: StyleableTextView?,
    @JvmField val dateIconYear: StyleableTextView?
) {
    lateinit var closeButton: StyleableImageButton
    lateinit var confirmButton: StyleableMaterialButton
    lateinit var emailInput: OutlineRoundedStyleableEditText

    /**
     * Sheet form: the delegating call passes null for all eight row views, amount through
     * dateIconYear, before the three sheet fields are set.
     */
    constructor(
        rootView: ConstraintLayout,
        closeButton: StyleableImageButton,
        confirmButton: StyleableMaterialButton,
        emailInput: OutlineRoundedStyleableEditText
    ) : this(rootView, null, null, null, null, null, null, null, null) {
        this.closeButton = closeButton
        this.confirmButton = confirmButton
        this.emailInput = emailInput
    }

    val root: ConstraintLayout get() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): EmailBottomSheetBinding {
            // The sheet is never attached to parent here: there is no attach flag, and parent,
            // which may be null, only supplies layout params. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            val view = inflater.inflate(R.layout.email_bottom_sheet, parent, false) as ConstraintLayout
            return EmailBottomSheetBinding(view, view.findViewById(R.id.closeButton), view.findViewById(R.id.confirmButton),
                view.findViewById(R.id.emailInput))
        }
    }
}
