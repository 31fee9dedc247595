/*
 * Koin definition that builds LanguagePreferences from a dependency resolved by type and the
 * language fixed in the ApiConfig it was constructed with.
 */
package com.seldedex.holos.di

import app.core2.ApiConfig
import app.core2.LanguagePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LanguagePreferencesDefinition(
    private val config: ApiConfig
) : (Scope, ParametersHolder) -> LanguagePreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LanguagePreferences =
        LanguagePreferences(
            scope.get(),
            config.language
        )
}
