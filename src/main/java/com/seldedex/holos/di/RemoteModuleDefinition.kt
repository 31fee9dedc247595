/*
 * Registers the shared OkHttpClient, built from ApiConfig, and Moshi as singles for the Retrofit
 * definitions to use.
 */
package com.seldedex.holos.di

import app.core2.ApiConfig
import org.koin.core.module.Module

class RemoteModuleDefinition(private val config: ApiConfig) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single(definition = OkHttpClientDefinition(config))
        module.single(definition = MoshiDefinition)
    }
}
