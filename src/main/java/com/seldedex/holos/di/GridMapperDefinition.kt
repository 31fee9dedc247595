/*
 * Koin definition that builds a GridMapper around the SystemParamsDao resolved from the scope.
 */
package com.seldedex.holos.di

import com.seldedex.holos.data.common.GridMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GridMapperDefinition :
    (Scope, ParametersHolder) -> GridMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): GridMapper =
        GridMapper(systemParamsDao = scope.get())
}
