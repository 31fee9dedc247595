/*
 * Adds the corporate network graph to a Koin module. It registers one Retrofit, qualified
 * "CORPORATE" and built from the given ApiConfig, then the service proxies created from that
 * Retrofit and the wrappers and repositories layered on them. Only the Retrofit is a single, so
 * each of the other lookups builds a new object.
 */
package com.seldedex.holos.di

import app.core2.ApiConfig
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import repository.CorporateDataRepository
import repository.RetailLoginRepository
import app.network.RemoteApi
import app.network.RemoteSource

class CorporateModuleDefinition(private val config: ApiConfig) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The qualifier must match the named("CORPORATE") lookups in the API and service
        // definitions, or those lookups fail to resolve.
        module.single(named("CORPORATE"), definition = CorporateRetrofitDefinition(config))
        module.factory(definition = CorporateLoginApiDefinition)
        module.factory(definition = LogoutServiceDefinition)
        // These type arguments bind the implementations to their interfaces, so callers must
        // request RemoteApi, RemoteSource and the repository interfaces.
        module.factory<RemoteApi>(definition = CorporateLoginWrapperDefinition)
        module.factory<RemoteSource>(definition = LogoutRepositoryDefinition)
        module.factory<RetailLoginRepository>(definition = CorporateLoginRepositoryDefinition)
        module.factory<CorporateDataRepository>(definition = CorporateDataRepositoryDefinition)
    }
}
