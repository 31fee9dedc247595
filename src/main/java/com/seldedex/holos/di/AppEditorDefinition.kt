/*
 * Koin definition that returns an editor on the private "holos_preferences" file, taking the
 * Application from the scope as its Context.
 */
package com.seldedex.holos.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppEditorDefinition :
    (Scope, ParametersHolder) -> SharedPreferences.Editor {
    override fun invoke(scope: Scope, it: ParametersHolder): SharedPreferences.Editor {
        val context: Context = try {
            scope.get<Application>() as Context
        } catch (e: Exception) {
            // Any exception from the lookup is replaced by MissingAndroidContextException, not
            // only a missing binding, and the original is not attached as its cause.
            throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        // This is the same file name AppSharedPreferencesDefinition opens, so commits made through
        // this editor show up in that SharedPreferences.
        return context.getSharedPreferences(
            "holos_preferences",
            Context.MODE_PRIVATE
        ).edit()
    }
}
