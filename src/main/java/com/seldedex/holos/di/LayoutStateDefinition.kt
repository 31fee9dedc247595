/*
 * Supplies a LayoutState built with 0, registered as a single so that all consumers share it.
 */
package com.seldedex.holos.di

import app.core2.LayoutState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LayoutStateDefinition :
    (Scope, ParametersHolder) -> LayoutState {
    override fun invoke(scope: Scope, it: ParametersHolder): LayoutState = LayoutState(0)
}
