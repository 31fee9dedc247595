/*
 * Opens the Room database "Holos.db" with the Koin Android context.
 */
package com.seldedex.holos.di

import androidx.room.Room
import com.seldedex.holos.data.local.HolosDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HolosDatabaseDefinition : (Scope, ParametersHolder) -> HolosDatabase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HolosDatabase {
        // This throws when Koin was started without androidContext().
        val context = scope.androidContext()
        val builder = Room.databaseBuilder(context, HolosDatabase::class.java, "Holos.db")
        // AppModuleDefinition registers this as a single, so every dao lookup reads from this one
        // instance.
        return builder.build()
    }
}
