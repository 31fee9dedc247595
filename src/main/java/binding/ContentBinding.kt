package binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/** The views of invoices_outgoing_fragment under the names InvoicesOutgoingFragment gives them. */
class ContentBinding(
    val root: ConstraintLayout,
    val contentLayout: ConstraintLayout,
    val guideline: Guideline,
    val backButton: StyleableImageButton,
    val filterButton: StyleableImageButton,
    val recyclerView: RecyclerView,
    val titleText: StyleableTextView,
    val backText: StyleableTextView,
    val lnceView: LnceView,
    val fab: ExtendedFloatingActionButton,
)
