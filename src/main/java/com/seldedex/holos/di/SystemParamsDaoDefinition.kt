/*
 * Koin definition that hands out the SystemParamsDao property of the HolosDatabase single, so each
 * factory lookup reads that one database.
 */
package com.seldedex.holos.di

import com.seldedex.holos.data.local.HolosDatabase
import com.seldedex.holos.data.local.dao.SystemParamsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemParamsDaoDefinition : (Scope, ParametersHolder) -> SystemParamsDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SystemParamsDao =
        scope.get<HolosDatabase>().systemParamsDao
}
