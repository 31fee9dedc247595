/*
 * Loads mailbox threads page by page for Jetpack Paging. Each load writes the page number into the
 * request's filter map, runs getThreadList through a DataResolver on the injected dispatcher, maps
 * the result and returns a Page or an Error. The page keys and lastMessageId are the only paging
 * state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.fenrivio.api.MailboxService
import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessageListItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadListWithFilterList
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber
import mapping.MessagesMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PageKeyedMessagesPagingSource(
        private val request: ThreadListWithFilterList
) : PagingSource<Int, MessageListItem>(), KoinComponent {

    /**
     * Taken from the maxPageNumber of the latest non-empty page; an empty page ends loading.
     */
    private var lastMessageId = 0

    private val service: MailboxService by inject()
    private val mapper: MessagesMapper by inject()
    private val dispatcher: CoroutineDispatcher by inject()

    /**
     * load never sets prevKey, so this falls back to nextKey minus one. A page loaded as number 3
     * has nextKey 3, which gives 2, and load turns 2 back into page 3. After the last page both
     * keys are null, so a refresh restarts at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, MessageListItem>): Int? {
        return state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(position)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageListItem> {
        // A key is the number of the last loaded page, so a null key requests page 0 and key 0
        // requests page 1.
        val pageNumber = (params.key?.plus(1) ?: 0)
        val nextPage: Int? = pageNumber
        request.filterList["pageNumber"] = pageNumber

        return object : DataResolver<List<MessageListItem>>(
                dispatcher
        ) {
            override suspend fun fetch(): List<MessageListItem> {
                return mapper.mapThreadList(service.getThreadList(request))
            }
        }.build().getResource().run {
            if (isSuccess()) {
                // A successful result with null data still becomes an Error.
                data?.let {
                    if (it.isNotEmpty()) {
                        lastMessageId = it.first().maxPageNumber
                    }

                    // No next page once the reported last page is reached or a page comes back empty
                    val nextPageNumber = if (it.isEmpty() || nextPage == lastMessageId) {
                        // For example, if the first item reports maxPageNumber 2, paging stops
                        // after page 2, while pages 0 and 1 each pass their own number on as
                        // nextKey.
                        null
                    } else {
                        nextPage
                    }

                    Timber.d("NEXT_PAGE $nextPageNumber")
                    LoadResult.Page(data = it,
                                    prevKey = null,
                                    nextKey = nextPageNumber)
                } ?: LoadResult.Error(Throwable("General error"))
            } else {
                // The Error carries only the resolver error's message, which may be null.
                LoadResult.Error(Throwable(error?.message))
            }
        }
    }
}
