/*
 * Builds NavDirections for the two navigation actions out of the limits and channels screen. Each
 * pairs an action id with a Bundle of string arguments. The private constructor means no instance
 * is ever made; callers use the companion functions.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.limitsAndChannels

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

/** The limits and channels screen's actions (the navigation graph's), with their arguments. */
class LimitsAndChannelsFragmentDirections private constructor() {
    /**
     * Implements NavDirections by declaring actionId and arguments as constructor properties; the
     * navigation component reads both when navigating.
     */
    private data class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    companion object {
        /**
         * The Bundle key is what the destination finds under getString("cardName"); a different
         * spelling leaves that argument missing there.
         */
        fun actionLimitsAndChannelsFragmentToPOSTransactionLimitFragment(cardName: String): NavDirections =
            Action(R.id.action_limitsAndChannelsFragment_to_POSTransactionLimitFragment, Bundle().apply { putString("cardName", cardName) })

        /**
         * All three strings go into one Bundle under their own keys, so this action carries
         * cardName, cardType and maskPan together.
         */
        fun actionLimitsAndChannelsFragmentToTransactionNotifications(cardName: String, cardType: String, maskPan: String): NavDirections =
            Action(R.id.action_limitsAndChannelsFragment_to_transactionNotifications, Bundle().apply {
                putString("cardName", cardName)
                putString("cardType", cardType)
                putString("maskPan", maskPan)
            })
    }
}
