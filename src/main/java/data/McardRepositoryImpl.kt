package data

import eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model.EwalletDataResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model.GetEwalletData
import remote.McardApi
import repository.McardRepository

class McardRepositoryImpl(private val api: McardApi) : McardRepository {
    override suspend fun getEwalletData(request: GetEwalletData): EwalletDataResponse = api.getEwalletData(request)
}
