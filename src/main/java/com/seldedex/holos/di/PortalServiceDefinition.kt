/*
 * Creates the PortalService proxy from the "CORPORATE" Retrofit. As a factory, it yields a new
 * proxy per lookup.
 */
package com.seldedex.holos.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import portal.service.PortalService
import retrofit2.Retrofit

internal object PortalServiceDefinition : (Scope, ParametersHolder) -> PortalService {
    override fun invoke(scope: Scope, it: ParametersHolder): PortalService =
        scope.get<Retrofit>(qualifier = named("CORPORATE"))
            .create(PortalService::class.java)
}
