/*
 * Each of the three calls POSTs to a PortalService.asmx path under Protected/Services, relative to
 * the Retrofit base URL. Each returns the decoded response model directly.
 */
package portal.service

import com.seldedex.holos.data.model.request.GetLayoutRequest
import com.seldedex.holos.data.model.request.SetLanguageRequest
import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse
import com.seldedex.holos.data.model.response.SetLanguage
import com.seldedex.holos.data.model.response.layout.GetLayoutResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PortalService {

    @POST("Protected/Services/PortalService.asmx/GetSupportedLanguages")
    suspend fun getSupportedLanguages(): GetSupportedLanguagesResponse

    @POST("Protected/Services/PortalService.asmx/SetLanguage")
    suspend fun setLanguage(@Body request: SetLanguageRequest): SetLanguage

    /**
     * With no result wrapper, a non-2xx response surfaces as a Retrofit HttpException thrown from
     * the suspend call.
     */
    @POST("Protected/Services/PortalService.asmx/GetCachedLayout")
    suspend fun getCachedLayout(@Body request: GetLayoutRequest): GetLayoutResponse

}
