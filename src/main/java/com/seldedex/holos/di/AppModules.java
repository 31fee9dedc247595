/*
 * Gathers the app's dependency-injection modules into one list for Koin, three of them built from
 * the shared ApiConfig.
 */
package com.seldedex.holos.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import java.util.List;

import app.core2.ApiConfig;
import kotlin.collections.CollectionsKt;

public final class AppModules {

    // Builds the remote, app, corporate and corporate portal modules
    public static List<Module> createModules(ApiConfig config) {
        // The false flag leaves each definition to be created on first request rather than at
        // start.
        return CollectionsKt.listOf(new Module[]{ModuleDSLKt.module(false, new RemoteModuleDefinition(config)), ModuleDSLKt.module(false, AppModuleDefinition.INSTANCE),
                ModuleDSLKt.module(false, new CorporateModuleDefinition(config)), ModuleDSLKt.module(false, new CorporatePortalModuleDefinition(config))});
    }

}
