package locations

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.LocationsFragment

/**
 * Back press on the locations screen goes up one level of its navigation graph. Enabled from
 * construction.
 */
class LocationsBackCallback(private val fragment: LocationsFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
