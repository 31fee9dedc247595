/*
 * Koin definition that builds LayoutCache with both constructor arguments resolved by type from
 * the scope.
 */
package com.seldedex.holos.di

import app.layout.LayoutCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LayoutCacheDefinition :
    (Scope, ParametersHolder) -> LayoutCache {
    override fun invoke(scope: Scope, it: ParametersHolder): LayoutCache =
        LayoutCache(
            scope.get(),
            scope.get()
        )
}
