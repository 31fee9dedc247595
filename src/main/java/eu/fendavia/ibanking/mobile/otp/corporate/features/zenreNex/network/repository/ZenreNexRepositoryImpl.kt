/*
 * Supplies ZenreNex data as a DataResource by wrapping the underlying repository call in a
 * DataResolver that runs on the injected dispatcher.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.network.repository

import app.zenrenex.data.ZenreNexSource
import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.network.data.remote.model.response.GetZenreNexResponse
import kotlinx.coroutines.CoroutineDispatcher
import zenrenex.ZenreNexRepository

class ZenreNexRepositoryImpl(
    private val dataSource: ZenreNexRepository,
    private val dispatchers: CoroutineDispatcher,
) : ZenreNexSource {
    /**
     * A new anonymous resolver is built on each call, and its fetch delegates to the data source,
     * so no results are cached between calls.
     */
    override suspend fun getZenreNex(): DataResource<GetZenreNexResponse> = object : DataResolver<GetZenreNexResponse>(dispatchers) {
        override suspend fun fetch(): GetZenreNexResponse = dataSource.getZenreNex()
    }.build().getResource()
}
