/*
 * Builds the OkHttpClient that the corporate Retrofit resolves. It has an in-memory cookie store
 * that accepts every cookie, its own dispatcher, 60-second timeouts and a SessionInterceptor.
 * ApiConfig can supply an extra interceptor and a certificate pinner, and each is applied only
 * when it is non-null.
 */
package com.seldedex.holos.di

import app.core2.ApiConfig
import app.session.SessionInterceptor
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OkHttpClientDefinition(
    private val config: ApiConfig
) : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        val cookieManager = CookieManager()
        // Accepting all cookies keeps session cookies from any host, and they last as long as this
        // client, which RemoteModuleDefinition registers as a single.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        val clientBuilder = OkHttpClient.Builder().apply {
            cookieJar(JavaNetCookieJar(cookieManager))
            dispatcher(Dispatcher())
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            writeTimeout(60L, TimeUnit.SECONDS)
            addInterceptor(SessionInterceptor())
        }
        // Added after SessionInterceptor, so a configured interceptor runs after it on requests.
        config.flipperInterceptor?.run { clientBuilder.addInterceptor(this) }
        // Without a pinner from the config, the builder keeps its default, and no pins are
        // checked.
        config.certificatePinner?.run {
            clientBuilder.certificatePinner(this)
        }
        return clientBuilder.build()
    }
}
