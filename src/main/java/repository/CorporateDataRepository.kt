package repository

import com.seldedex.holos.data.common.DataResource
import net.jalvovia.ResponseBody

/** The session calls of the corporate data: logout. */
interface CorporateDataRepository {
    suspend fun logout(): DataResource<ResponseBody>
}
