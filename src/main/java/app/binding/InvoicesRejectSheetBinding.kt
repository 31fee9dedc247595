package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of reject_invoice_bottom_sheet under the names InvoicesAcceptRejectBottomSheet and its
 * text watcher give them: backButton the cancel button, confirmButton (secondGuideline to the
 * watcher) the confirm button, nextButton the title, titleText the description, inputView the reason.
 */
class InvoicesRejectSheetBinding(
    val root: ConstraintLayout,
    val backButton: StyleableMaterialButton,
    val confirmButton: StyleableMaterialButton,
    val contentLayout: ConstraintLayout,
    val titleText: StyleableTextView,
    val inputView: OutlineRoundedStyleableEditText,
    val guidelineEnd: Guideline,
    val guidelineMiddle: Guideline,
    val guidelineStart: Guideline,
    val nextButton: StyleableTextView,
) {
    @JvmField
    val secondGuideline: StyleableMaterialButton = confirmButton
}
