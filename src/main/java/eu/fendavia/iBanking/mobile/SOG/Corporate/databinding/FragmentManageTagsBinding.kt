package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding

import android.widget.ProgressBar
import com.google.android.material.chip.ChipGroup
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of layout fragment_manage_tags that ManageTagsFragment binds, under the names it reads:
 * the save button (tabLayout), the subtitle (pageTitle), the tag chips (contentView) and the title
 * (headerSubtitle).
 */
class FragmentManageTagsBinding(
    val rootView: StyleableConstraintLayout,
    val backButton: StyleableImageButton,
    val errorView: ErrorView,
    val progressBar: ProgressBar,
    val tabLayout: StyleableMaterialButton,
    val pageTitle: StyleableTextView,
    val contentView: ChipGroup,
    val headerSubtitle: StyleableTextView,
)
