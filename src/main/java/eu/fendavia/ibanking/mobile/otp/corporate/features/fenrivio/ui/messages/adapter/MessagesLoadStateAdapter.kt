/*
 * Shows the paging footer of the message list. Its holder's retry action calls retry on the passed
 * MessageListAdapter. While a page loads it shows one view, and when loading fails it shows
 * another with the error's message.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import fenrivio.ui.MessageListAdapter
import fenrivio.ui.NetworkStateViewHolder

class MessagesLoadStateAdapter(
    private val viewModel: MessageListAdapter,
) : LoadStateAdapter<NetworkStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): NetworkStateViewHolder {
        return NetworkStateViewHolder(
            parent
        ) { viewModel.retry() }
    }

    /**
     * NotLoading matches neither branch, so the views keep whatever the last bind set for this
     * holder.
     */
    override fun onBindViewHolder(holder: NetworkStateViewHolder, loadState: LoadState) {
        if (loadState is LoadState.Loading) {
            holder.binding.confirmationItemKey.hide()
            holder.binding.root.show()
        } else if (loadState is LoadState.Error) {
            holder.binding.root.gone()
            holder.binding.confirmationItemKey.show()

            (holder.binding.confirmationItemValue1 as TextView).text = loadState.error.message
        }
    }
}
