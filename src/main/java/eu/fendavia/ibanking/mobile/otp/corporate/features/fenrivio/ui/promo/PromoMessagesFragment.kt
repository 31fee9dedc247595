/*
 * A MessagesFragment variant for the promo tab. Opening a message navigates to the promo preview
 * by its id. A new message starts from a blank subject with thread 0 and post type 3.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.promo

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.promo.PromoToMessagePreviewAction
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment

class PromoMessagesFragment : MessagesFragment() {
    override fun openMessage(messagesID: Int) {
        findNavController().navigate(PromoToMessagePreviewAction(messagesID))
    }

    override fun openNewMessage() {
        findNavController().navigate(R.id.action_promoFragment_to_newMessageFragment, Bundle().apply {
            putInt("type", 0)
            putInt("threadID", 0)
            putString("subject", "")
            putInt("postTypeID", 3)
        })
    }

    /**
     * Kept equal to the postTypeID put into the new-message bundle in openNewMessage.
     */
    override fun getPostTypeId() = 3
}
