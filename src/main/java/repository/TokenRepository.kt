/*
 * getServerTime takes no argument and yields a String, bindToken reports a Boolean, and
 * generateSyroNiaData turns a GenerateSyroNiaData request into SyroNiaData.
 */
package repository

import com.seldedex.holos.data.common.DataResource
import com.seldedex.vasco.data.remote.model.BindToken
import com.seldedex.vasco.data.remote.model.GenerateSyroNiaData
import com.seldedex.vasco.data.remote.model.SyroNiaData

/**
 * Token enrollment calls, each answered as a DataResource.
 */
interface TokenRepository {
    suspend fun getServerTime(): DataResource<String>

    suspend fun bindToken(token: BindToken): DataResource<Boolean>

    suspend fun generateSyroNiaData(data: GenerateSyroNiaData): DataResource<SyroNiaData>
}
