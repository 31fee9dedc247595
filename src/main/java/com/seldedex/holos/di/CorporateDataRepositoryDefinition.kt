/*
 * Koin definition that builds CorporateDataRepositoryImpl with its data source and dispatcher
 * resolved by type; CorporateModuleDefinition binds it to CorporateDataRepository.
 */
package com.seldedex.holos.di

import com.seldedex.holos.data.repository.CorporateDataRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CorporateDataRepositoryDefinition :
    (Scope, ParametersHolder) -> CorporateDataRepositoryImpl {
    override fun invoke(scope: Scope, it: ParametersHolder): CorporateDataRepositoryImpl =
        CorporateDataRepositoryImpl(
            dataSource = scope.get(),
            dispatcher = scope.get()
        )
}
