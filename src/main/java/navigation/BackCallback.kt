package navigation

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import utils.DimensionUtils

/** Back press on a screen: goes back from [fragment]. */
class BackCallback(private val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        DimensionUtils.navigateBack(fragment)
    }
}
