package repository

import com.seldedex.holos.data.common.DataResource
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.holos.data.model.request.GetLayoutRequest
import com.seldedex.holos.data.model.request.SetLanguageRequest
import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse.Language
import com.seldedex.holos.data.model.response.SetLanguage
import com.seldedex.holos.data.model.response.layout.HolosLayout

/** The portal's languages and screen layouts. */
interface PortalRepository {
    suspend fun getLanguages(): DataResource<List<Language>>

    suspend fun setLanguage(request: SetLanguageRequest): DataResource<SetLanguage>

    /** The layout of [layoutType], from the cache when it holds the requested version. */
    suspend fun getLayout(request: GetLayoutRequest, layoutType: LayoutType): DataResource<HolosLayout>
}
