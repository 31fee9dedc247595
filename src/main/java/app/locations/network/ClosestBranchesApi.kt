/*
 * Declares one Retrofit POST call that sends a GetClosestBranches body to the corporate login
 * service and suspends until the list of AtmBranch results arrives.
 */
package app.locations.network

import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.GetClosestBranches
import retrofit2.http.Body
import retrofit2.http.POST

interface ClosestBranchesApi {

    @POST("Protected/Services/CorporateMobileLoginService.svc/GetClosestBranches")
    suspend fun getClosestBranches(@Body request: GetClosestBranches): List<AtmBranch>

}
