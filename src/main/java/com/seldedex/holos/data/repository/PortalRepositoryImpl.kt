/*
 * Serves the supported-language list, language changes and screen layouts from LocalizationApi.
 * Each call builds a one-off DataResolver subclass on the injected dispatcher whose fetch makes
 * the network call, then returns the DataResource from build().getResource(). Layout fetches send
 * the content hash stored in LayoutCache for that layout type, and fetched layouts not flagged as
 * latest are written back under the same type.
 */
package com.seldedex.holos.data.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.holos.data.model.request.GetLayoutRequest
import com.seldedex.holos.data.model.request.SetLanguageRequest
import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse.Language
import com.seldedex.holos.data.model.response.SetLanguage
import com.seldedex.holos.data.model.response.layout.HolosLayout
import repository.PortalRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.layout.LayoutCache
import app.network.LocalizationApi

class PortalRepositoryImpl(
    private val dataSource: LocalizationApi,
    private val layoutCache: LayoutCache,
    private val dispatcher: CoroutineDispatcher
) : PortalRepository {

    override suspend fun getLanguages(): DataResource<List<Language>> {
        return object : DataResolver<List<Language>>(dispatcher) {
            override suspend fun fetch(): List<Language> = dataSource.getSupportedLanguages()
        }.build().getResource()
    }

    override suspend fun setLanguage(request: SetLanguageRequest): DataResource<SetLanguage> {
        return object : DataResolver<SetLanguage>(dispatcher) {
            override suspend fun fetch(): SetLanguage = dataSource.setLanguage(request)
        }.build().getResource()
    }

    override suspend fun getLayout(
        request: GetLayoutRequest,
        layoutType: LayoutType
    ): DataResource<HolosLayout> {
        // Passes this so the resolver can reach the repository's private dataSource and
        // layoutCache.
        return LayoutResolver(request, this, layoutType, dispatcher).build().getResource()
    }

    /**
     * Declared as a plain nested class, not an inner one, so it gets the repository only through
     * the explicit constructor argument.
     */
    private class LayoutResolver(
        private val request: GetLayoutRequest,
        private val repository: PortalRepositoryImpl,
        private val layoutType: LayoutType,
        dispatcher: CoroutineDispatcher
    ) : DataResolver<HolosLayout>(dispatcher) {

        // Attaches the cached content hash to the request before fetching the layout.
        override suspend fun fetch(): HolosLayout {
            // Writes into the caller's request object in place, so the caller sees contentHash set
            // after the call returns.
            request.contentHash = repository.layoutCache.getContentHash(layoutType)
            return repository.dataSource.getLayout(request)
        }

        // Stores the fetched layout unless it is marked as the latest one.
        override suspend fun postProcess(result: HolosLayout?) {
            // A null result skips caching entirely.
            result?.let { layout ->
                if (layout.isLatest.not())
                    repository.layoutCache.putLayoutCache(layout, layoutType)
            }
        }
    }
}
