/*
 * Supplies a Moshi with no custom adapters. The corporate Retrofit's converter resolves it from
 * the scope.
 */
package com.seldedex.holos.di

import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoshiDefinition : (Scope, ParametersHolder) -> Moshi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Moshi =
        Moshi.Builder().build()
}
