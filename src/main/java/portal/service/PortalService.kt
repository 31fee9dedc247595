package portal.service

import com.seldedex.holos.data.model.request.GetLayoutRequest
import com.seldedex.holos.data.model.request.SetLanguageRequest
import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse
import com.seldedex.holos.data.model.response.SetLanguage
import com.seldedex.holos.data.model.response.layout.GetLayoutResponse
import p10.a_2
import p10.o_2

/**
 * Every endpoint sits under the same PortalService.asmx path. getSupportedLanguages is the only
 * call that takes no request argument.
 */
interface PortalService {

    @o_2("Protected/Services/PortalService.asmx/GetSupportedLanguages")
    suspend fun getSupportedLanguages(): GetSupportedLanguagesResponse

    @o_2("Protected/Services/PortalService.asmx/SetLanguage")
    suspend fun setLanguage(@a_2 request: SetLanguageRequest): SetLanguage

    @o_2("Protected/Services/PortalService.asmx/GetCachedLayout")
    suspend fun getCachedLayout(@a_2 request: GetLayoutRequest): GetLayoutResponse

}
