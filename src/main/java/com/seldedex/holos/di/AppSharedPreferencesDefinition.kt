/*
 * Koin definition that opens the private SharedPreferences file "holos_preferences" through the
 * Application found in the scope.
 */
package com.seldedex.holos.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppSharedPreferencesDefinition :
    (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(scope: Scope, it: ParametersHolder): SharedPreferences {
        val context = try {
            scope.get<Application>() as Context
        } catch (e: Exception) {
            // The message points at androidContext() because the Application binding is only
            // present when Koin was started with it.
            throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        // AppModuleDefinition registers this as a single, and AppEditorDefinition opens the same
        // file name.
        return context.getSharedPreferences("holos_preferences", Context.MODE_PRIVATE)
    }
}
