package locations

import androidx.activity.OnBackPressedCallback
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.LocationsFragment
import navigation.FragmentNavigation

/**
 * Back press on the locations screen goes up one level of its navigation graph. Enabled from
 * construction.
 */
class LocationsBackCallback(private val fragment: LocationsFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        FragmentNavigation.findNavController(fragment).navigateUp()
    }
}
