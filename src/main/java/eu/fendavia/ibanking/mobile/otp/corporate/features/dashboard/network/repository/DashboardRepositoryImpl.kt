/*
 * Implements the dashboard data source; each method builds a new resolver around exactly one
 * repository call, so calls share only the injected repository and dispatcher.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import app.dashboard.ixvetia.IxveTiaDataSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.request.PostIxveTiaResponseOtp
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia
import okhttp3.ResponseBody
import kotlinx.coroutines.CoroutineDispatcher
import app.ixvetia.IxveTiaRepository

/**
 * Maps each IxveTiaDataSource call onto IxveTiaRepository, wrapping the result in a
 * DataResource through a DataResolver built with the injected dispatcher.
 */
internal class DashboardRepositoryImpl(
    private val dataSource: IxveTiaRepository,
    private val dispatcher: CoroutineDispatcher,
) : IxveTiaDataSource {

    /**
     * The request is passed through unchanged to submitIxveTia, and the outcome is returned as a
     * ResponseBody.
     */
    override suspend fun confirmIxveTia(request: PostIxveTiaResponseOtp): DataResource<ResponseBody> {
        return object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch() = dataSource.submitIxveTia(request)
        }.build().getResource()
    }

    /**
     * Same pattern as confirmIxveTia but with no request argument; the list comes from
     * fetchCrmSalesOffers.
     */
    override suspend fun fetchSalesOffers(): DataResource<List<CrmIxveTia>> {
        return object : DataResolver<List<CrmIxveTia>>(dispatcher) {
            override suspend fun fetch() = dataSource.fetchCrmSalesOffers()
        }.build().getResource()
    }
}
