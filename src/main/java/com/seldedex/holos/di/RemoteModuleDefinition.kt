package com.seldedex.holos.di

import core.HolosConfig
import org.koin.core.module.Module

/**
 * Provides the OkHttpClient and Moshi used by the CORPORATE Retrofit and PreferencesStore.
 */
class RemoteModuleDefinition(private val config: HolosConfig) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single(definition = OkHttpClientDefinition(config))
        module.single(definition = MoshiDefinition)
    }
}
