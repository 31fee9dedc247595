/*
 * Creates the LogoutService proxy from the "CORPORATE" Retrofit, so logout calls share its base
 * URL, converters and OkHttpClient with the login API.
 */
package com.seldedex.holos.di

import app.auth.LogoutService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LogoutServiceDefinition : (Scope, ParametersHolder) -> LogoutService {
    override fun invoke(scope: Scope, it: ParametersHolder): LogoutService {
        return scope.get<Retrofit>(qualifier = named("CORPORATE"))
            .create(LogoutService::class.java)
    }
}
