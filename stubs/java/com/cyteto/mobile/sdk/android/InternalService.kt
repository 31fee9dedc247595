// Stand-in for the Cyteto mobile-identity SDK (a sign-in service that no registry serves): its request
// service. The SDK verifies through the device's mobile operator, so it sends a request only over a
// cellular network: without one (as under Robolectric) it reports its error 1000, as the SDK does;
// with one, it calls the request's endpoint (OAuth parameters in the query) and hands the answer to
// the request's handler. Errors reach the handler through b (message and SDK error code).
package com.cyteto.mobile.sdk.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.cyteto.mobile.sdk.android.request.AuthRequest
import com.cyteto.mobile.sdk.android.utils.IPLogs
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class InternalService<T>(private val context: Context) {
    /** The handler of the request's outcome (a CoverageResponseHandler for a coverage check). */
    @JvmField var h: Any? = null

    fun b(error: Exception, code: Int) {
        val message = "${error.message} ($code)"
        IPLogs.getInstance().b(message)
        (h as? CoverageResponseHandler)?.onError(message)
    }

    fun d(request: AuthRequest) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cellular = manager.allNetworks.firstOrNull {
            manager.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        }
        val uri = request.uri
        if (cellular == null || uri == null) {
            b(IllegalStateException("Your cellular network is not active or not available."), 1000)
            return
        }
        val url = uri.buildUpon().apply {
            appendQueryParameter("client_id", request.clientId)
            request.redirectUri?.let { appendQueryParameter("redirect_uri", it.toString()) }
            appendQueryParameter("response_type", request.responseType)
            request.scope?.let { appendQueryParameter("scope", it) }
            request.loginHint?.let { appendQueryParameter("login_hint", it) }
            request.params?.forEach { (k, v) -> appendQueryParameter(k, v) }
        }.build().toString()
        val client = OkHttpClient.Builder().socketFactory(cellular.socketFactory)
            .connectTimeout(request.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(request.readTimeout, TimeUnit.MILLISECONDS).build()
        thread {
            try {
                client.newCall(Request.Builder().url(url).apply {
                    request.headers?.forEach { (k, v) -> header(k, v) }
                }.build()).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    if (response.isSuccessful) (h as? CoverageResponseHandler)?.onSuccess(body)
                    else b(IllegalStateException(body), response.code)
                }
            } catch (e: Exception) {
                b(e, 1001)
            }
        }
    }
}
