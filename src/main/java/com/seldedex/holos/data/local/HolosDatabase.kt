/*
 * Declares the Room database holding five entity tables at schema version 1, and exposes the one
 * DAO used to read and write them.
 */
package com.seldedex.holos.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.seldedex.holos.data.local.dao.SystemParamsDao
import com.seldedex.holos.data.local.entity.DbColumn
import app.db.config.DbCurrencyCodebook
import app.db.config.DbGridDefinitions
import app.db.config.DbRetailParameters
import app.db.config.DbSystemParameters

/**
 * Changing any listed entity needs a higher version and a migration; exportSchema false stops Room
 * from writing a schema file.
 */
@Database(entities = [DbSystemParameters::class,DbGridDefinitions::class,DbColumn::class,DbRetailParameters::class,DbCurrencyCodebook::class], version = 1, exportSchema = false)
abstract class HolosDatabase : RoomDatabase() {
    abstract val systemParamsDao: SystemParamsDao
}
