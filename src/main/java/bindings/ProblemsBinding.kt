package bindings

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/** Views of layout shake_problems_fragment (ShakeProblemsFragment binds them itself). */
class ProblemsBinding(
    val rootView: ConstraintLayout,
    val attachmentContainer: LinearLayout,
    val notice: StyleableTextView,
    val attachmentsTitle: StyleableTextView,
    val sendButton: StyleableMaterialButton,
    val message: OutlineRoundedStyleableEditText,
    val progressBar: ProgressBar,
    val rootLayout: StyleableConstraintLayout,
    val subject: OutlineRoundedStyleableEditText,
)
