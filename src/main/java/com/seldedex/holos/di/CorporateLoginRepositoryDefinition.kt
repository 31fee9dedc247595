package com.seldedex.holos.di

import com.seldedex.holos.data.repository.CorporateLoginRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CorporateLoginRepositoryDefinition :
    (Scope, ParametersHolder) -> CorporateLoginRepositoryImpl {
    /**
     * Bound as CorporateLoginRepository. systemParamsDao comes from the database single, and
     * budgetsState is a fresh instance each time.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): CorporateLoginRepositoryImpl =
        CorporateLoginRepositoryImpl(
            remoteLoginWrapper = scope.get(),
            systemParamsDao = scope.get(),
            budgetsState = scope.get(),
            ioDispatcher = scope.get()
        )
}
