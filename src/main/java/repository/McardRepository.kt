/*
 * Gives the mCard wallet data for a GetEwalletData request as the response itself, not a
 * DataResource.
 */
package repository

import eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model.EwalletDataResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model.GetEwalletData

interface McardRepository {
    suspend fun getEwalletData(request: GetEwalletData): EwalletDataResponse
}
