/*
 * Koin definition that builds PortalRepositoryImpl from its data source, LayoutCache and
 * dispatcher, each resolved by type.
 */
package com.seldedex.holos.di

import com.seldedex.holos.data.repository.PortalRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortalRepositoryDefinition : (Scope, ParametersHolder) -> PortalRepositoryImpl {
    override fun invoke(scope: Scope, it: ParametersHolder): PortalRepositoryImpl =
        PortalRepositoryImpl(
            dataSource = scope.get(),
            layoutCache = scope.get(),
            dispatcher = scope.get()
        )
}
