/*
 * Specializes MessagesFragment for the SMS/push message list by supplying its navigation and post
 * type. Opening a thread navigates to the preview action with its thread id, and composing
 * navigates to the new-message screen with an argument bundle and no options or extras.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.smspush

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment
import app.sms.navigation.SmsPushToPreviewAction

class SmsPushMessagesFragment : MessagesFragment() {
    override fun openMessage(threadId: Int) {
        findNavController().navigate(
            SmsPushToPreviewAction(
                threadId
            )
        )
    }

    override fun openNewMessage() {
        findNavController().navigate(
            R.id.action_smsPushFragment_to_newMessageFragment,
            Bundle().apply {
                putInt("type", 0)
                putInt("threadID", 0)
                putString("subject", "")
                // Kept equal to getPostTypeId below, so change both together.
                putInt("postTypeID", 6)
            },
            null,
            null
        )
    }

    override fun getPostTypeId(): Int = 6
}
