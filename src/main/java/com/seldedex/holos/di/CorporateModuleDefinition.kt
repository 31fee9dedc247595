package com.seldedex.holos.di

import app.core2.ApiConfig
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import repository.CorporateDataRepository
import repository.CorporateLoginRepository
import source.BudgetsState
import source.LogoutSource
import source.RemoteLoginWrapper

class CorporateModuleDefinition(private val config: ApiConfig) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Qualified as CORPORATE; the login, logout and portal services look it up by this exact
        // name.
        module.single(named("CORPORATE"), definition = CorporateRetrofitDefinition(config))
        module.factory(definition = CorporateLoginApiDefinition)
        module.factory(definition = LogoutServiceDefinition)
        // A factory bound as BudgetsState, so each lookup gets a fresh BudgetsStateImpl and no
        // state is shared.
        module.factory<BudgetsState>(definition = BudgetsStateDefinition)
        module.factory<RemoteLoginWrapper>(definition = CorporateLoginWrapperDefinition)
        module.factory<LogoutSource>(definition = LogoutRepositoryDefinition)
        module.factory<CorporateLoginRepository>(definition = CorporateLoginRepositoryDefinition)
        module.factory<CorporateDataRepository>(definition = CorporateDataRepositoryDefinition)
    }
}
