package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.synchronization

import androidx.activity.OnBackPressedCallback
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import utils.DimensionUtils

/** Back from token synchronization returns to the token menu, as the other token screens do. */
class BackPressHandler(private val fragment: TokenSynchronizationFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        DimensionUtils.navigate(fragment, R.id.tokenMenuFragment, null, null, R.id.tokenMenuFragment, true, 6)
    }
}
