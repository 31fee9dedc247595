package app.auth

import retrofit2.http.POST
import okhttp3.ResponseBody

interface LogoutService {

    /**
     * Sent as POST with no body; the ResponseBody reply is passed back unchanged.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/Logout")
    suspend fun logout(): ResponseBody
}
