/*
 * Registers the app-level Koin bindings: preferences, their editor, the store, layout state and
 * the Room database as singles, with GridMapper and SystemParamsDao as factories.
 */
package com.seldedex.holos.di

import org.koin.core.module.Module

internal object AppModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single(definition = AppSharedPreferencesDefinition)
        module.single(definition = LayoutStateDefinition)
        module.single(definition = AppEditorDefinition)
        module.single(definition = PreferencesStoreDefinition)
        module.factory(definition = GridMapperDefinition)
        module.single(definition = HolosDatabaseDefinition)
        module.factory(definition = SystemParamsDaoDefinition)
    }
}
