package app.network

import com.seldedex.holos.data.model.request.GetLayoutRequest
import com.seldedex.holos.data.model.request.SetLanguageRequest
import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse
import com.seldedex.holos.data.model.response.SetLanguage
import com.seldedex.holos.data.model.response.layout.HolosLayout

/**
 * LocalizationApi.java in Kotlin (its implementations override these as suspend functions): the
 * layout, language-list and language-selection calls.
 */
interface LocalizationApi {
    suspend fun getLayout(getLayoutRequest: GetLayoutRequest): HolosLayout

    suspend fun getSupportedLanguages(): List<GetSupportedLanguagesResponse.Language>

    suspend fun setLanguage(setLanguageRequest: SetLanguageRequest): SetLanguage
}
