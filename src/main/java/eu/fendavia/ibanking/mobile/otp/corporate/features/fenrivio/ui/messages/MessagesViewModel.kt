package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.core2.AppDispatchers
import app.core2.OperationResult
import app.messages.MessageApi
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessageListItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.DeleteThreadList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadListWithFilterList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.UpdatePostStatusList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.UnreadPostCountResponse
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The mailbox list of one post type: the filters (the initial one, the one being edited, the one
 * applied), the paged thread list of the latest filter request, and the results of marking posts
 * read and of deleting (archiving) threads.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MessagesViewModel(
    private val messageApi: MessageApi,
    private val dispatchers: AppDispatchers,
) : ViewModel() {
    @JvmField var initialFilter: MessagesFilter? = MessagesFilter()
    @JvmField var activeFilter: MessagesFilter? = null
    @JvmField var appliedFilter: MessagesFilter? = null

    /** Each request sent here replaces the listed threads (the latest wins). */
    val filterChannel = Channel<ThreadListWithFilterList>(Channel.CONFLATED)

    val threadListFlow: Flow<PagingData<MessageListItem>> =
        filterChannel.receiveAsFlow().flatMapLatest { messageApi.getThreadList(it) }.cachedIn(viewModelScope)

    val updatePostStatusResult = MutableLiveData<OperationResult<Any?>>()
    val deleteThreadResult = MutableLiveData<OperationResult<String?>>()

    /** Marking posts read failed (the preview shows an error). */
    val save = MutableLiveData<Any?>()
    val deleteList = MutableLiveData<OperationResult<String?>>()

    /** The unread post count (the dashboard's notifications icon). */
    val unreadPostCountResult = MutableLiveData<DataResource<UnreadPostCountResponse>>()

    fun refreshUnreadCount() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            unreadPostCountResult.value = messageApi.getUnreadPostCount()
        }
    }

    fun updatePostStatusList(request: UpdatePostStatusList) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val resource = messageApi.updatePostStatus(request)
            if (resource.isSuccess()) updatePostStatusResult.value = OperationResult.Success<Any?>(resource.data)
            else save.value = resource.error
        }
    }

    fun deleteThreadList(request: DeleteThreadList) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val result = messageApi.deleteThreads(request).asResult()
            deleteThreadResult.value = result
            deleteList.value = result
        }
    }

    private fun DataResource<*>.asResult(): OperationResult<String?> = when {
        isSuccess() -> OperationResult.Success<String?>(null)
        else -> OperationResult.Error(error!!) as OperationResult<String?>
    }
}
