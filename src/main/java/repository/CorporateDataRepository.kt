package repository

import com.seldedex.holos.data.common.DataResource
import okhttp3.ResponseBody

/** The session calls of the corporate data: logout. */
interface CorporateDataRepository {
    suspend fun logout(): DataResource<ResponseBody>
}
