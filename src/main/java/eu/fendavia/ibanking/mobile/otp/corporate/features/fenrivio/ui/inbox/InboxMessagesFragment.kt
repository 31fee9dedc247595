/*
 * Reuses the shared messages screen for the inbox. It overrides navigation to a thread preview or
 * a new message and reports post type -1. It also calls the view model's registerUser each time
 * its view is created.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.inbox

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.inbox.InboxToMessagePreviewDirections
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.di.vm.RegisterUserViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class InboxMessagesFragment : MessagesFragment() {

    /**
     * Koin's viewModel delegate is lazy, so the view model is obtained on first use in
     * onViewCreated.
     */
    private val viewModel: RegisterUserViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.registerUser()
    }

    override fun openMessage(threadId: Int) {
        findNavController().navigate(
            InboxToMessagePreviewDirections(threadId)
        )
    }

    /**
     * Passes postTypeID -1, the same value getPostTypeId returns.
     */
    override fun openNewMessage() {
        findNavController().navigate(
            R.id.action_inboxFragment_to_newMessageFragment,
            bundleOf(
                "type" to 0,
                "threadID" to 0,
                "subject" to "",
                "postTypeID" to -1
            )
        )
    }

    override fun getPostTypeId(): Int = -1
}
