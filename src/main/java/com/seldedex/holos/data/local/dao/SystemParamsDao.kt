/*
 * Room data access for the configuration tables. The generated queries read parameters, grid names
 * and retail rows by system-parameters id. insertAll replaces a whole parameter record in one
 * transaction: it clears the stored grid definitions for that id, inserts the record and its child
 * lists, then inserts the grids before their columns so each column can carry its grid's new row
 * id.
 */
package com.seldedex.holos.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.db.config.DbGridColumns
import com.seldedex.holos.data.local.entity.DbColumn
import app.db.config.DbCurrencyCodebook
import app.db.config.DbGridDefinitions
import app.db.config.DbRetailParameters
import app.db.config.DbSystemParameters

@Dao
abstract class SystemParamsDao {

    @Query("SELECT * FROM SystemParameters")
    abstract suspend fun loadAllParams(): List<DbCurrencyCodebook>

    @Transaction
    @Query("SELECT * FROM DbGridDefinitions WHERE name = :name AND sysParamsId = 1")
    abstract suspend fun deleteByName(name: String): DbGridColumns

    @Query("DELETE FROM GridDefinitions WHERE systemParamsId = :gridId")
    abstract suspend fun deleteByGridId(gridId: Int)

    @Insert
    abstract suspend fun insertLayout(layout: DbSystemParameters)

    @Insert
    abstract suspend fun insertGrids(grids: ArrayList<DbGridDefinitions>): List<Long>

    @Insert
    abstract suspend fun insertColumns(columns: List<DbColumn>)

    @Insert
    abstract suspend fun insertRows(rows: List<DbCurrencyCodebook>)

    @Insert
    abstract suspend fun insertCells(cells: List<DbRetailParameters>)

    @Transaction
    open suspend fun insertAll(record: DbSystemParameters) {
        // Grid definitions already stored under this systemParamsId are removed before anything
        // new is written.
        deleteByGridId(record.systemParamsId)
        insertLayout(record)

        insertRows(record.codebooks)
        insertCells(record.retailParameters)
        insertCells(record.secondaryRetailParameters)

        val grids: ArrayList<DbGridDefinitions> = record.pendingEntries
        // insertGrids returns the new row ids in list order, so rowIdMap[i] belongs to
        // pendingEntries[i]; for example, grids stored as ids 7 and 8 give the second grid's
        // columns gridId 8.
        val rowIdMap: List<Long> = insertGrids(grids)

        // Link each grid's columns to the row id generated for that grid before inserting them
        record.pendingEntries.forEachIndexed { index, pr ->
            pr.columns?.forEach { dbColumn -> dbColumn.gridId = rowIdMap[index] }
            // A grid whose columns list is null is skipped. Columns go in only after their grid,
            // because DbColumn's foreign key points at the grid's id.
            pr.columns?.let { insertColumns(it) }
        }
    }

    @Query("SELECT name FROM GridDefinitions WHERE systemParamsId = :gridId")
    abstract suspend fun loadGridName(gridId: Int): String

    @Query("SELECT * FROM RetailParameters WHERE systemParamsId = :gridId")
    abstract suspend fun loadGrids(gridId: Int): List<DbRetailParameters>

    /**
     * The nullable return plus LIMIT 1 gives null, not an exception, when no row matches.
     */
    @Query("SELECT value FROM SystemParameters WHERE name = :name AND systemParamsId = :gridId LIMIT 1")
    abstract suspend fun loadStringParam(name: String, gridId: Int): String?
}
