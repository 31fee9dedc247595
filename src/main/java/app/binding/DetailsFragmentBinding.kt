package app.binding

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details.custom.MapScrollView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of details_fragment (the partner offer's DetailsFragment): the back button, the title,
 * the scroll view and the container that takes one view per detail.
 */
class DetailsFragmentBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val back: StyleableImageButton,
    @JvmField val guidelineEnd: Guideline,
    @JvmField val guidelineHorizontal: Guideline,
    @JvmField val guidelineStart: Guideline,
    @JvmField val container: LinearLayout,
    @JvmField val title: StyleableTextView,
    @JvmField val scrollView: MapScrollView
)
