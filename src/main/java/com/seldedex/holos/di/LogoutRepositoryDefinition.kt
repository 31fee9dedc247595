package com.seldedex.holos.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.LogoutRepository

internal object LogoutRepositoryDefinition : (Scope, ParametersHolder) -> LogoutRepository {
    /**
     * Bound as RemoteSource in CorporateModuleDefinition, so request it by that type.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): LogoutRepository =
        LogoutRepository(
            service = scope.get()
        )
}
