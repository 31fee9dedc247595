/*
 * Declares one suspending fetch of e-wallet data for a request, returned as a DataResource.
 */
package usecase

import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model.EwalletDataResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model.GetEwalletData

interface McardUseCase {
    suspend fun getEwalletData(request: GetEwalletData): DataResource<EwalletDataResponse>
}
