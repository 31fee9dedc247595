/*
 * Exposes the enrollment API as a thin adapter over a remote data source, turning each call into a
 * DataResource. Every method follows one pattern: an anonymous DataResolver is built with the
 * shared dispatcher, its fetch hands the argument unchanged to a single data-source call, and
 * build().getResource() produces the result. The class keeps no state beyond its two constructor
 * values, so it enforces no order between calls and leaves any sequencing of enrollment steps to
 * its callers.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.repository

import app.enrollment.remote.EnrollmentRemoteDataSource
import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import com.seldedex.vasco.data.remote.model.BindToken
import enrollment4.EnrollmentApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.ActivateLicence
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.CheckPhoneAndGetSessionNumberSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.CoverageTraceSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GenerateSessionIDAndSmsCodeByContentForPrincipalID
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetSecurityTicket
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetTicketForCreating
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.LoginTicket
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.LoginTicketOnline
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.SetAuthCytetoTraceSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.SetCytetoUserDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.ActivateLicenceResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.LoginTicketOnlineResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.LoginTicketResponse
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody

/**
 * Neither constructor value is reassigned, and the same dispatcher instance is given to every
 * resolver this class creates.
 */
class EnrollmentRepositoryImpl(
    private val dataSource: EnrollmentRemoteDataSource,
    private val dispatcher: CoroutineDispatcher
) : EnrollmentApi {
    /**
     * Takes no argument; the String comes from fetchSessionToken, so the method name and the
     * data-source call differ, and the value is returned without change.
     */
    override suspend fun fetchKeyCode(): DataResource<String> {
        // A new resolver object is built on every call rather than kept and reused.
        return object : DataResolver<String>(dispatcher) {
            override suspend fun fetch(): String {
                // fetch is the only hook overridden, so DataResolver alone decides how a returned
                // value or a thrown error becomes the DataResource.
                return dataSource.fetchSessionToken()
            }
        }.build().getResource()
    }

    override suspend fun bindToken(token: BindToken): DataResource<Boolean> {
        return object : DataResolver<Boolean>(dispatcher) {
            override suspend fun fetch(): Boolean {
                // The Boolean reported is whatever verifyBindToken returns; this class performs no
                // check of its own on the token.
                return dataSource.verifyBindToken(token)
            }
        }.build().getResource()
    }

    /**
     * The ResponseBody result is passed through as-is. The same holds for setCytetoUserDataSOG and
     * setAuthCytetoTraceSOG.
     */
    override suspend fun sendCoverageTrace(request: CoverageTraceSOG): DataResource<ResponseBody> {
        // Nothing in this class reads or closes the body, so whoever takes it out of the
        // DataResource has to consume and close it.
        return object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody {
                return dataSource.sendCoverageTrace(request)
            }
        }.build().getResource()
    }

    /**
     * The ticket arrives as a raw String and is not parsed or validated here; getTicketForCreating
     * below behaves the same way.
     */
    override suspend fun getSecurityTicket(request: GetSecurityTicket): DataResource<String> {
        return object : DataResolver<String>(dispatcher) {
            override suspend fun fetch(): String {
                return dataSource.fetchSecurityTicket(request)
            }
        }.build().getResource()
    }

    override suspend fun getTicketForCreating(request: GetTicketForCreating): DataResource<String> {
        return object : DataResolver<String>(dispatcher) {
            override suspend fun fetch(): String {
                return dataSource.fetchTicketForCreating(request)
            }
        }.build().getResource()
    }

    /**
     * The interface method drops the SOG suffix of its request type but forwards to a data-source
     * method of the same name.
     */
    override suspend fun setCytetoUserData(request: SetCytetoUserDataSOG): DataResource<ResponseBody> {
        return object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody {
                return dataSource.setCytetoUserData(request)
            }
        }.build().getResource()
    }

    /**
     * The typed response model is returned whole, so any session identifier or code it holds is
     * read by callers rather than here.
     */
    override suspend fun generateSessionIdAndSmsCode(request: GenerateSessionIDAndSmsCodeByContentForPrincipalID): DataResource<GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse>{
        return object : DataResolver<GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse>(dispatcher) {
            override suspend fun fetch(): GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse {
                return dataSource.generateSessionIdAndSmsCode(request)
            }
        }.build().getResource()
    }

    /**
     * The licence activation result is passed on as the data source's ActivateLicenceResponse
     * without any mapping.
     */
    override suspend fun activateLicence(request: ActivateLicence): DataResource<ActivateLicenceResponse> {
        return object : DataResolver<ActivateLicenceResponse>(dispatcher) {
            override suspend fun fetch(): ActivateLicenceResponse {
                return dataSource.activateLicence(request)
            }
        }.build().getResource()
    }

    /**
     * The plain login ticket and the online variant below are separate calls with distinct request
     * and response types, and neither falls back to the other.
     */
    override suspend fun loginTicket(request: LoginTicket): DataResource<LoginTicketResponse> {
        return object : DataResolver<LoginTicketResponse>(dispatcher) {
            override suspend fun fetch(): LoginTicketResponse {
                return dataSource.requestLoginTicket(request)
            }
        }.build().getResource()
    }

    /**
     * Maps to requestLoginTicketOnline, which keeps it apart from the requestLoginTicket call
     * above.
     */
    override suspend fun loginTicketOnline(request: LoginTicketOnline): DataResource<LoginTicketOnlineResponse> {
        return object : DataResolver<LoginTicketOnlineResponse>(dispatcher) {
            override suspend fun fetch(): LoginTicketOnlineResponse {
                return dataSource.requestLoginTicketOnline(request)
            }
        }.build().getResource()
    }

    /**
     * The phone check and the session number come back together as one String, and this method
     * does not split or interpret it.
     */
    override suspend fun checkPhoneAndGetSessionNumber(request: CheckPhoneAndGetSessionNumberSOG): DataResource<String> {
        return object : DataResolver<String>(dispatcher) {
            override suspend fun fetch(): String {
                return dataSource.checkPhoneAndGetSessionNumber(request)
            }
        }.build().getResource()
    }

    /**
     * This is the third method that returns a ResponseBody, so the same rule applies: the caller
     * must close the body once it has been read.
     */
    override suspend fun setAuthCytetoTrace(request: SetAuthCytetoTraceSOG): DataResource<ResponseBody> {
        return object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody {
                return dataSource.setAuthCytetoTrace(request)
            }
        }.build().getResource()
    }


}
