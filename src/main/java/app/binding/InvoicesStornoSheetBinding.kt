package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of storno_invoice_bottom_sheet under the names InvoicesStornoBottomSheet and its text
 * watcher give them: titleView the cancel button, cancelButton the confirm button, footerView the
 * title, labelView the description, firstInput the comment, secondInput the storno number.
 */
class InvoicesStornoSheetBinding(
    val root: ConstraintLayout,
    @JvmField val titleView: StyleableMaterialButton,
    @JvmField val cancelButton: StyleableMaterialButton,
    val labelView: StyleableTextView,
    val firstInput: OutlineRoundedStyleableEditText,
    val secondInput: OutlineRoundedStyleableEditText,
    val footerView: StyleableTextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): InvoicesStornoSheetBinding {
            val view = inflater.inflate(R.layout.storno_invoice_bottom_sheet, parent, attach) as ConstraintLayout
            return InvoicesStornoSheetBinding(
                view, view.findViewById(R.id.btnCancel), view.findViewById(R.id.btnConfirm), view.findViewById(R.id.description),
                view.findViewById(R.id.editText), view.findViewById(R.id.stornoNumber), view.findViewById(R.id.title)
            )
        }
    }
}
