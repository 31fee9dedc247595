/*
 * Reuses the shared messages screen for the archive. It overrides only where a tapped thread or a
 * new message navigates to and which post type id the screen reports.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.archive

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import navigation.ActionArchiveFragmentToMessagePreviewFragment

internal class ArchiveMessagesFragment : MessagesFragment() {
    override fun openMessage(threadId: Int) {
        findNavController().navigate(ActionArchiveFragmentToMessagePreviewFragment(threadId))
    }

    /**
     * Opens a blank composer with thread 0, an empty subject and postTypeID 4, the same value
     * getPostTypeId returns below.
     */
    override fun openNewMessage() {
        findNavController().navigate(
            R.id.action_archiveFragment_to_newMessageFragment,
            bundleOf(
                "type" to 0,
                "threadID" to 0,
                "subject" to "",
                "postTypeID" to 4
            )
        )
    }

    override fun getPostTypeId(): Int = 4
}
