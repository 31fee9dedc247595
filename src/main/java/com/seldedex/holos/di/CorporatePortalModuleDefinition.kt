/*
 * Registers the portal bindings. The PortalService proxy, the data source bound as LocalizationApi
 * and the repository bound as PortalRepository are factories. LanguagePreferences, built with the
 * config's language, and LayoutCache are singles.
 */
package com.seldedex.holos.di

import app.core2.ApiConfig
import org.koin.core.module.Module
import repository.PortalRepository
import app.network.LocalizationApi

class CorporatePortalModuleDefinition(private val config: ApiConfig) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory(definition = PortalServiceDefinition)
        module.factory<LocalizationApi>(definition = RemotePortalDataSourceDefinition)
        module.factory<PortalRepository>(definition = PortalRepositoryDefinition)
        module.single(definition = LanguagePreferencesDefinition(config))
        module.single(definition = LayoutCacheDefinition)
    }
}
