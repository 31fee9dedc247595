package com.seldedex.holos.di

import com.seldedex.holos.data.remote.datasource.RemotePortalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemotePortalDataSourceDefinition :
    (Scope, ParametersHolder) -> RemotePortalDataSource {
    /**
     * Bound as LocalizationApi; portalService comes from PortalServiceDefinition, which builds a
     * new proxy each time.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): RemotePortalDataSource =
        RemotePortalDataSource(
            portalService = scope.get()
        )
}
