package com.seldedex.holos.di

import app.network.SystemParametersMapper
import com.seldedex.holos.data.repository.CorporateLoginRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CorporateLoginRepositoryDefinition :
    (Scope, ParametersHolder) -> CorporateLoginRepositoryImpl {
    /**
     * Bound as RetailLoginRepository. The dao comes from the database single, and the mapper is a
     * fresh SystemParametersMapper each time.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): CorporateLoginRepositoryImpl =
        CorporateLoginRepositoryImpl(
            dataSource = scope.get(),
            dao = scope.get(),
            mapper = SystemParametersMapper(),
            dispatcher = scope.get()
        )
}
