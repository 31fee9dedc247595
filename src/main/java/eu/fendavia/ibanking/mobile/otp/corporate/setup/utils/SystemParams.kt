/*
 * Reads system parameters through the DAO on the IO dispatcher: getSystemParameter queries one
 * value each call, while load caches a list that getParameterValue searches.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.setup.utils

import app.db.config.DbRetailParameters

import com.seldedex.holos.data.local.dao.SystemParamsDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SystemParams(private val dao: SystemParamsDao) {

    private var parameters: List<DbRetailParameters>? = null

    suspend fun getSystemParameter(name: String) = withContext(Dispatchers.IO) {
        return@withContext dao.loadStringParam(name, 1)
    }

    fun getParameterValue(name: String): String? {
        // Before load has run this returns an empty string, not null; afterwards null means no
        // parameter has that name.
        return if (parameters == null) {
            ""
        } else {
            parameters?.find { it.name == name }?.value
        }
    }

    suspend fun load() {
        parameters = withContext(Dispatchers.IO) {
            return@withContext dao.loadGrids(1)
        }
    }

}
