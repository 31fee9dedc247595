/*
 * Implements McardUseCase by passing each request to the repository through a DataResolver on the
 * injected dispatcher.
 */
package usecase

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model.EwalletDataResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model.GetEwalletData
import kotlinx.coroutines.CoroutineDispatcher
import repository.McardRepository

/**
 * As the other wallet repositories: a DataResolver on the injected dispatcher, fetching from the repository.
 */
class McardUseCaseImpl(
    private val repository: McardRepository,
    private val dispatcher: CoroutineDispatcher
) : McardUseCase {
    override suspend fun getEwalletData(request: GetEwalletData): DataResource<EwalletDataResponse> {
        // A new resolver is made on each call, so calls share no resolver state; the result comes
        // from build() and then getResource().
        return object : DataResolver<EwalletDataResponse>(dispatcher) {
            /**
             * The anonymous object captures this call's request.
             */
            override suspend fun fetch(): EwalletDataResponse = repository.getEwalletData(request)
        }.build().getResource()
    }
}
