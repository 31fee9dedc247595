/*
 * Shows one ATM or branch in a bottom sheet: icon, address, city, opening hours, distance from the
 * user and rows for phone, e-mail and services. There are also buttons that start navigation,
 * dialing or an e-mail. onCreateView looks up every view by id and builds the binding.
 * onViewCreated then reads the branch and the user's location from the fragment arguments into
 * fields and fills the binding from them. It calls calculateDistance for the distance text. The
 * fragment lifecycle runs onCreateView before onViewCreated, so the binding is always set before
 * it is filled.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.Intent
import android.net.Uri
import app.binding.LocationsDetailsBottomSheetBinding
import app.core2.formattedName
import common.markerIconName
import dialogs.DialogHelper
import app.image.ImageSource
import storage.SecureStorage
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import org.koin.android.ext.android.inject
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Callers put the branch under "data" and the user's position under "myLocation" in the fragment
 * arguments; both are read only once the view exists.
 */
class LocationDetailsBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both dependencies come from Koin through the lazy inject delegate, so each is resolved on
     * first use.
     */
    private val imageSource: ImageSource by inject()
    private val secureStorage: SecureStorage by inject()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LocationsDetailsBottomSheetBinding
    /**
     * Stays null until onViewCreated copies it from the arguments.
     */
    var branch: AtmBranch? = null
    var myLocation: Location? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = R.layout.locations_details_bottom_sheet
        val inflate = inflater.inflate(layout, container, false)
        // Always holds the id of the lookup in progress, so the exception below can name the view
        // that was not found.
        var id: Int = R.id.address
        // Every required view must be present; otherwise the id of the first missing one is reported.
        run missing@{
            val address = inflate.findViewById<StyleableTextView>(id) ?: return@missing
            id = R.id.barrier
            val barrier = inflate.findViewById<Barrier>(id) ?: return@missing
            id = R.id.city
            val city = inflate.findViewById<StyleableTextView>(id) ?: return@missing
            id = R.id.distance
            val distance = inflate.findViewById<StyleableTextView>(id) ?: return@missing
            id = R.id.email
            val email = inflate.findViewById<StyleableTextView>(id) ?: return@missing
            id = R.id.email_button
            val emailButton = inflate.findViewById<StyleableImageButton>(id) ?: return@missing
            id = R.id.email_group
            val emailGroup = inflate.findViewById<Group>(id) ?: return@missing
            id = R.id.email_label
            val emailLabel = inflate.findViewById<StyleableTextView>(id) ?: return@missing
            id = R.id.icon
            val icon = inflate.findViewById<StyleableImageView>(id) ?: return@missing
            id = R.id.phone
            val phone = inflate.findViewById<StyleableTextView>(id) ?: return@missing
            id = R.id.phone_button
            val phoneButton = inflate.findViewById<StyleableImageButton>(id) ?: return@missing
            id = R.id.phone_group
            val phoneGroup = inflate.findViewById<Group>(id) ?: return@missing
            id = R.id.phone_label
            // This view and the services and working-hours labels are looked up only to check that
            // they exist; none of them is passed to the binding.
            inflate.findViewById<StyleableTextView>(id) ?: return@missing
            id = R.id.services
            val services = inflate.findViewById<StyleableTextView>(id) ?: return@missing
            id = R.id.services_button
            val servicesButton = inflate.findViewById<StyleableImageButton>(id) ?: return@missing
            id = R.id.services_group
            val servicesGroup = inflate.findViewById<Group>(id) ?: return@missing
            id = R.id.services_label
            inflate.findViewById<StyleableTextView>(id) ?: return@missing
            id = R.id.take_me_there_button
            val takeMeThereButton = inflate.findViewById<StyleableMaterialButton>(id) ?: return@missing
            id = R.id.working_hours
            val workingHours = inflate.findViewById<StyleableTextView>(id) ?: return@missing
            id = R.id.working_hours_label
            inflate.findViewById<StyleableTextView>(id) ?: return@missing
            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            binding = LocationsDetailsBottomSheetBinding(
                rootView = inflate as ConstraintLayout,
                address = address,
                barrier = barrier,
                city = city,
                distance = distance,
                email = email,
                emailButton = emailButton,
                emailGroup = emailGroup,
                emailLabel = emailLabel,
                icon = icon,
                phone = phone,
                phoneButton = phoneButton,
                phoneGroup = phoneGroup,
                services = services,
                servicesButton = servicesButton,
                servicesGroup = servicesGroup,
                takeMeThereButton = takeMeThereButton,
                workingHours = workingHours
            )
            // Returning here leaves onCreateView from inside the run block, so the throw below is
            // skipped on success.
            return inflate
        }
        // Reached only when one of the lookups returned null and jumped out of the block.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both casts are to non-null types, so a missing arguments bundle or a missing key yields
        // null and the cast throws.
        branch = arguments?.get("data") as AtmBranch
        myLocation = arguments?.get("myLocation") as Location
        // Image loading and click listeners are set up in a coroutine bound to the fragment's
        // lifecycle scope.
        lifecycleScope.launch {
            branch?.let { binding.icon.loadImage(it.markerIconName()) }
            imageSource.loadImageWithCallback("ic_prelogin_locations_take_me_there.png") {
                binding.takeMeThereButton.icon = it
            }
            binding.takeMeThereButton.setOnClickListener {
                // Only the maps app can resolve this intent; the sheet is dismissed once it started.
                val uri = Uri.parse("http://maps.google.com/maps?daddr=" + branch?.latitude + "," + branch?.longitude)
                // If no app with that package is installed, startActivity throws
                // ActivityNotFoundException and dismiss is not reached.
                startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.google.android.apps.maps"))
                dismiss()
            }
            // Without a phone number or an e-mail address the click does nothing.
            binding.phoneButton.setOnClickListener { branch?.phone?.let { DialogHelper.dial(this@LocationDetailsBottomSheet, it) } }
            binding.emailButton.setOnClickListener { branch?.email?.let { DialogHelper.sendEmail(this@LocationDetailsBottomSheet, it) } }
        }
        branch?.let {
            val days = it.day
            var workingHours = ""
            if (days != null) {
                // Drops days whose closing time is null or empty, and also null entries, because
                // for those day?.closes is null.
                val filtered = days.filter { day ->
                    !day?.closes.isNullOrEmpty()
                }
                var needToAdd = false
                // Holds the localized name of the first day in the current run of equal hours; an
                // empty value means no run is open.
                var code = ""
                // Consecutive days with equal hours are merged into one "first-last" range.
                filtered.forEachIndexed { i, currentDay ->
                    val next: Int = i + 1
                    if (i < filtered.size - 1) {
                        val nextDay = filtered[next]
                        if (currentDay?.opens == nextDay?.opens) {
                            if (currentDay?.closes == nextDay?.closes) {
                                // Only the first day of a run stores its name; later days in the
                                // same run leave the code unchanged.
                                if (code.isEmpty()) {
                                    code = secureStorage.getText("Locations", currentDay?.dayCode?.lowercase().toString())
                                }
                            } else {
                                needToAdd = true
                            }
                        } else {
                            needToAdd = true
                        }
                    } else {
                        needToAdd = true
                    }
                    // Example: Mon and Tue open 08:00–16:00, then Wed opens 09:00–17:00. At Mon no
                    // entry is written, because Tue's hours match and Mon's name is stored. At
                    // Tue, Wed's opening time differs, so "Mon-" is written, then "Tue: 08:00 -
                    // 16:00". Wed is the last day, so it gets its own line.
                    if (needToAdd) {
                        if (code.isNotEmpty()) {
                            workingHours = "$workingHours$code-"
                            code = ""
                        }

                        val dayName = secureStorage.getText("Locations", currentDay?.dayCode?.lowercase().toString())
                        val opens = currentDay?.opens ?: ""
                        val closes = currentDay?.closes ?: ""
                        // Every entry ends with a space and a line break, so a non-empty result
                        // always ends with a newline.
                        workingHours = "$workingHours$dayName: $opens - $closes \n"
                        needToAdd = false
                    }
                }
            }

            // The text is empty when the day list is null or no day has a closing time; the
            // localized "nonStop" text is shown instead.
            if (workingHours.isEmpty()) {
                workingHours = secureStorage.getText("Locations", "nonStop")
            }
            binding.workingHours.text = workingHours
            binding.address.text = it.formattedName()
            binding.city.text = it.city
            // The distance is only written when a location was passed; otherwise the view keeps
            // the text from the layout.
            myLocation?.let { location ->
                val myLatLng = LatLng(location.latitude, location.longitude)
                val destinationLatLng = LatLng(it.latitude, it.longitude)
                val latLngCalculate = calculateDistance(myLatLng, destinationLatLng)
                var distanceText: String?
                if (latLngCalculate > 1000.0) {
                    val decimalFormat = DecimalFormat()
                    decimalFormat.maximumFractionDigits = 1
                    distanceText = "${decimalFormat.format((latLngCalculate / 1000.0f))} km"
                } else {
                    // toInt truncates, so 999.9 m shows "999 m"; exactly 1000.0 m also lands here
                    // and shows "1000 m".
                    distanceText = "${latLngCalculate.toInt()} m"
                }
                binding.distance.text = distanceText
            }
            // Each of phone, e-mail and services is either shown or has hide() called on its whole
            // Group; an empty string still counts as present.
            val phone = it.phone
            if (phone != null) {
                binding.phone.text = phone
            } else binding.phoneGroup.hide()
            val email = it.email
            if (email != null) {
                binding.email.text = email
            } else binding.emailGroup.hide()
            val serviceDescription = it.serviceDescription
            if (serviceDescription != null) {
                binding.services.text = serviceDescription
            } else binding.servicesGroup.hide()
        }
    }

    // Great-circle (haversine) distance in meters.
    private fun calculateDistance(from: LatLng, to: LatLng): Double {
        val fromLatitude: Double = Math.toRadians(from.latitude)
        val fromLongitude: Double = Math.toRadians(from.longitude)
        val toLatitude: Double = Math.toRadians(to.latitude)
        val toLongitude: Double = Math.toRadians(to.longitude)
        // The result is 2·R·asin(√(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlon/2))), with all
        // angles in radians.
        val haversineFactor: Double = 2.0
        // This is the mean Earth radius. One degree of latitude along a meridian gives 6371009 ×
        // π/180 ≈ 111195 m.
        val earthRadiusMeters: Double = 6371009.0
        val sinHalfLatitude = sin((fromLatitude - toLatitude) * 0.5)
        val sinHalfLongitude = sin((fromLongitude - toLongitude) * 0.5)
        val sinHalfLatitudeSquared = sinHalfLatitude * sinHalfLatitude
        // asin of the root lies in 0 to π/2 for valid coordinates, so the result ranges from 0 to
        // about half the Earth's circumference (π·R).
        return haversineFactor * earthRadiusMeters *
            asin(sqrt(sinHalfLongitude * sinHalfLongitude * cos(fromLatitude) * cos(toLatitude) + sinHalfLatitudeSquared))
    }
}
