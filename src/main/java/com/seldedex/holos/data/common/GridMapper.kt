/*
 * Turns grid rows, given as a JSON array of string arrays, into keyed records using the column
 * list the DAO returns for a grid name. Cell j of each row is paired with column j. Each row needs
 * at least as many cells as there are columns, or getString throws. All three methods do this on
 * Dispatchers.Default.
 */
package com.seldedex.holos.data.common

import com.seldedex.holos.data.local.dao.SystemParamsDao
import com.seldedex.holos.data.local.entity.DbColumn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class GridMapper(private val systemParamsDao: SystemParamsDao) {

    /**
     * Builds one JSON object per row, keyed by column name. Nameless columns are skipped, and with
     * filterVisible set, columns of type "2" or "5" are also left out.
     */
    suspend fun map(gridName: String, data: String, filterVisible: Boolean = false): JSONArray = withContext(Dispatchers.Default) {

        val array = JSONArray()
        val rawGridData = JSONArray(data)

        val column = systemParamsDao.deleteByName(gridName)

        for (i in 0 until rawGridData.length()) {
            val item = JSONObject()

            column.columns.forEachIndexed { j, c ->

                if (filterVisible) {
                    if (c.columnName != null && c.columnType != "2" && c.columnType != "5")
                        item.put(c.columnName!!, rawGridData.getJSONArray(i).getString(j))
                } else {
                    if (c.columnName != null)
                        item.put(c.columnName!!, rawGridData.getJSONArray(i).getString(j))
                }
            }

            array.put(item)
        }

        array
    }

    /**
     * Unlike map, this uses the column objects themselves as keys, so nameless columns are kept.
     */
    suspend fun listOfMapWithColumn(gridName: String, data: String): List<Map<DbColumn, String>> = withContext(Dispatchers.Default) {

        val array = JSONArray(data)
        val output = mutableListOf<Map<DbColumn, String>>()
        val column = systemParamsDao.deleteByName(gridName)

        for (i in 0 until array.length()) {
            val item = mutableMapOf<DbColumn, String>()
            column.columns.forEachIndexed { j, c ->
                item[c] = array.getJSONArray(i).getString(j)
            }

            output += item
        }

        output
    }

    suspend fun mapWithColumn(gridName: String, data: String): Map<DbColumn, String> = withContext(Dispatchers.Default) {

        val item = mutableMapOf<DbColumn, String>()
        val array = JSONArray(data)
        val column = systemParamsDao.deleteByName(gridName)

        // Every row writes into the same map, so each column keeps its value from the last row.
        // For [["a","b"],["c","d"]] with columns X, Y, the result is X to c and Y to d. An empty
        // array gives an empty map.
        for (i in 0 until array.length()) {
            column.columns.forEachIndexed { j, c ->
                item[c] = array.getJSONArray(i).getString(j)
            }

        }


        item.toMap()
    }
}
