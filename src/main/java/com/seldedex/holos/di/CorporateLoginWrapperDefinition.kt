package com.seldedex.holos.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.CorporateLoginWrapper

internal object CorporateLoginWrapperDefinition : (Scope, ParametersHolder) -> CorporateLoginWrapper {
    /**
     * Bound as RemoteApi in CorporateModuleDefinition, so request it by that type.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CorporateLoginWrapper =
        CorporateLoginWrapper(
            remoteLogin = scope.get()
        )
}
