package remote

import app.auth.LogoutService
import app.network.RemoteSource
import okhttp3.ResponseBody

/**
 * Ends the session at the server through [service].
 */
class LogoutRepository(private val service: LogoutService) : RemoteSource {

    override suspend fun fetchData(): ResponseBody = service.logout()
}
