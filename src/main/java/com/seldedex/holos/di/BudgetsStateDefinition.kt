/*
 * Koin definition that builds a new BudgetsStateImpl on each call and takes nothing from the scope
 * or parameters.
 */
package com.seldedex.holos.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import source.BudgetsStateImpl

internal object BudgetsStateDefinition :
    (Scope, ParametersHolder) -> BudgetsStateImpl {
    override fun invoke(scope: Scope, it: ParametersHolder): BudgetsStateImpl = BudgetsStateImpl()
}
