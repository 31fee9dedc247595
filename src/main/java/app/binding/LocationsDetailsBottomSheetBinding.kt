package app.binding

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of locations_details_bottom_sheet (LocationDetailsBottomSheet): a location's icon,
 * address, distance, working hours, phone, e-mail and services, and the take-me-there button.
 */
class LocationsDetailsBottomSheetBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val address: StyleableTextView,
    @JvmField val barrier: Barrier,
    @JvmField val city: StyleableTextView,
    @JvmField val distance: StyleableTextView,
    @JvmField val email: StyleableTextView,
    @JvmField val emailButton: StyleableImageButton,
    @JvmField val emailGroup: Group,
    @JvmField val emailLabel: StyleableTextView,
    @JvmField val icon: StyleableImageView,
    @JvmField val phone: StyleableTextView,
    @JvmField val phoneButton: StyleableImageButton,
    @JvmField val phoneGroup: Group,
    @JvmField val services: StyleableTextView,
    @JvmField val servicesButton: StyleableImageButton,
    @JvmField val servicesGroup: Group,
    @JvmField val takeMeThereButton: StyleableMaterialButton,
    @JvmField val workingHours: StyleableTextView
)
