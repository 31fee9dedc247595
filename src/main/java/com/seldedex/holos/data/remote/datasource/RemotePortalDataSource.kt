/*
 * Serves localization and layout calls by passing each one to PortalService. The set-language
 * result is returned as it comes back, while the data field is unwrapped from the other two
 * responses.
 */
package com.seldedex.holos.data.remote.datasource

import com.seldedex.holos.data.model.request.GetLayoutRequest
import com.seldedex.holos.data.model.request.SetLanguageRequest
import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse
import com.seldedex.holos.data.model.response.SetLanguage
import com.seldedex.holos.data.model.response.layout.HolosLayout
import app.network.LocalizationApi
import portal.service.PortalService

class RemotePortalDataSource(private val portalService: PortalService) : LocalizationApi {

    /**
     * Unwraps the service response to its data list of languages.
     */
    override suspend fun getSupportedLanguages(): List<GetSupportedLanguagesResponse.Language> {
        return portalService.getSupportedLanguages().data
    }

    override suspend fun setLanguage(setLanguageRequest: SetLanguageRequest): SetLanguage {
        return portalService.setLanguage(setLanguageRequest)
    }

    /**
     * Layout requests go to the service's getCachedLayout call, and only the data of its response
     * is returned.
     */
    override suspend fun getLayout(getTemplateRequest: GetLayoutRequest): HolosLayout {
        return portalService.getCachedLayout(getTemplateRequest).data
    }
}
