/*
 * Koin definition that builds PreferencesStore with both constructor arguments resolved by type
 * from the scope.
 */
package com.seldedex.holos.di

import app.core2.PreferencesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesStoreDefinition : (Scope, ParametersHolder) -> PreferencesStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferencesStore =
        PreferencesStore(
            scope.get(),
            scope.get()
        )
}
