package app.auth

import retrofit2.http.POST
import net.jalvovia.a0_2

interface LogoutService {

    /**
     * Sent as POST with no body; the a0_2 reply is passed back unchanged.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/Logout")
    suspend fun logout(): a0_2
}
