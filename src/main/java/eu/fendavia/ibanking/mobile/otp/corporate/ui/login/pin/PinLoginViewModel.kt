/*
 * Runs the corporate PIN login as one chain of suspend calls that each start the next only on
 * success. login gets a session ticket, then system parameters, then the legal entities. One
 * usable entity is selected at once, with a security UUI ticket first when a second login is
 * forced. Otherwise the list goes to legalEntitiesState and the screen calls
 * proceedWithSelectedLegalEntity. Setting the entity leads to setting the language and then
 * loading the layout. The steps share sessionTicket, appType and layoutVersion, and SessionHolder
 * keeps the entity results, so login has to run before any selection.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldedex.vasco.VascoSDK
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.holos.data.model.request.GetLayoutRequest
import com.seldedex.holos.data.model.request.GetLegalEntities
import com.seldedex.holos.data.model.request.GetSecurityUUITicket
import com.seldedex.holos.data.model.request.GetTicketSP
import com.seldedex.holos.data.model.request.SetLanguageRequest
import com.seldedex.holos.data.model.request.SetLegalEntity
import com.seldedex.holos.data.model.request.SystemParametersRequest
import com.seldedex.holos.data.model.response.GetAuthorizationTypesResponse
import com.seldedex.holos.data.model.response.GetLegalEntitiesResult
import app.core2.AppDispatchers
import app.core2.LanguagePreferences
import app.core2.OperationResult
import app.livedata.SingleEventLiveData
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.LoginErrorMapper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.network.NetworkError
import repository.PortalRepository
import repository.RetailLoginRepository
import session.SessionHolder
import language.LanguageApi
import livedata.postSuccess
import parcel.ParcelWriter
import app.viewmodel.ResourceViewModel

/**
 * The chain ends by posting a null payload on the inherited liveData, and the base is typed with
 * Void.
 */
class PinLoginViewModel(
    private val loginRepository: RetailLoginRepository,
    private val portalRepository: PortalRepository,
    private val languageUtil: LanguagePreferences,
    private val dispatchers: AppDispatchers,
    private val languageApi: LanguageApi,
    private val systemParams: SystemParams
) : ResourceViewModel<Void>() {

    /**
     * Holds the data of a successful getTicketSP call, which getLegalEntities sends as its ticket
     * (an empty string if null).
     */
    private var sessionTicket: String? = ""

    /**
     * Set by login and sent with the legal-entities request.
     */
    private var appType: String = ""
    /**
     * Overwritten by getAuthorizationTypes with its argument.
     */
    var pin: String = ""
    /**
     * Set by login and read by getCachedLayout ahead of the version it is passed.
     */
    private var layoutVersion: String? = null

    /**
     * Receives Success with the response data, or Error on failure; a failure with a null error
     * posts null.
     */
    val authorizationTypes: SingleEventLiveData<OperationResult<GetAuthorizationTypesResponse>> = SingleEventLiveData()
        get() = field

    /**
     * Gets Loading when the fetch starts, Success with the whole result when the user must choose,
     * and Error when there are no entities or the request fails.
     */
    val legalEntitiesState: SingleEventLiveData<OperationResult<GetLegalEntitiesResult>> = SingleEventLiveData()
        get() = field

    /** Errors the login screen shows as they come. */
    val viewState = SingleEventLiveData<NetworkError>()

    /** True while a login runs: the screen shows its progress and locks its buttons. */
    val loginUiState = SingleEventLiveData<Boolean>()

    /** The way the user signs in ("PIN" or "FINGERPRINT"). */
    val loginType = MutableLiveData<String>()

    /** Enrolled: the token's licence is activated on this device. */
    suspend fun isEnrolled(context: Context): Boolean = VascoSDK.isLicenceActivated(context)

    /**
     * Stores appType and layoutVersion before any request so that later steps in the chain can
     * read them. A null deviceTime is sent as an empty string.
     */
    fun login(
        pin: String,
        sin: String,
        appType: String,
        layoutVersion: String?,
        deviceTime: String?,
    ) {
        viewModelScope.launch(dispatchers.mainDispatcher) {

            this@PinLoginViewModel.appType = appType
            this@PinLoginViewModel.layoutVersion = layoutVersion
            postLoading()

            val ticketResult = loginRepository.getTicketSP(
                GetTicketSP(
                    sin = sin,
                    pin = pin,
                    deviceTime = deviceTime.orEmpty()
                )
            )

            // On success the rest of the chain runs inside this same coroutine.
            if (ticketResult.isSuccess()) {
                sessionTicket = ticketResult.data
                getSystemParameters()
            } else {
                // The error's message is replaced in place with the mapped text before it is
                // posted.
                ticketResult.error?.let { error ->
                    error.message = LoginErrorMapper.mapErrorMessage(languageApi, error.message)
                }
                postError(ticketResult.error)
            }
        }
    }

    /**
     * Stores the PIN, then reports the authorization types through authorizationTypes rather than
     * the shared error stream.
     */
    fun getAuthorizationTypes(pin: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            postLoading()

            this@PinLoginViewModel.pin = pin
            val response = loginRepository.getAuthorizationTypesForLogin()

            if (response.isSuccess()) {
                authorizationTypes.postValue(
                    OperationResult.Success(response.data)
                )
            } else {
                authorizationTypes.postValue(
                    response.error?.let { error ->
                        OperationResult.Error(error)
                    }
                )
            }
        }
    }

    /**
     * The parameters returned are not read here; only success or failure decides whether the legal
     * entities are fetched.
     */
    private suspend fun getSystemParameters() {
        val result = loginRepository.getSystemParameters(SystemParametersRequest())
        if (result.isSuccess()) {
            getLegalEntities()
        } else {
            postError(result.error)
        }
    }

    /**
     * Sends the stored language to the portal and saves it again only when that call succeeds,
     * then loads the layout.
     */
    private suspend fun setLanguage(layoutVersion: String?) {
        val language = languageUtil.getLanguage()

        val result = portalRepository.setLanguage(SetLanguageRequest(language))

        if (result.isSuccess()) {
            languageUtil.setLanguage(language)
            getCachedLayout(layoutVersion)
        } else {
            postError(result.error)
        }
    }

    private suspend fun getCachedLayout(layoutVersion: String?) {
        // The field set by login wins over the argument. For example, login with "3" and proceed
        // with "5" loads "3". If both are null, the method returns and posts nothing.
        val version = this.layoutVersion ?: layoutVersion ?: return
        val result = portalRepository
            .getLayout(
                GetLayoutRequest(
                    version = version
                ),
                LayoutType.CORPORATE_AUTHORIZED
            )

        if (result.isSuccess()) {
            postSuccess(null, liveData)
        } else {
            postError(result.error)
        }
    }

    private suspend fun getLegalEntities() {
        legalEntitiesState.postValue(OperationResult.Loading)

        val legalEntitiesResult = loginRepository.getLegalEntities(
            GetLegalEntities(
                gridName = "LegalEntityPreviewFlat",
                ticket = sessionTicket ?: "",
                appType = appType
            )
        )

        if (legalEntitiesResult.isSuccess()) {
            val response = legalEntitiesResult.data
            // Stored before branching because proceedWithSelectedLegalEntity, getSecurityUUITicket
            // and setLegalEntity all read it later; it is stored even when neither flag below is
            // set.
            SessionHolder.legalEntities = response

            // success is checked first, so when it is true, forceSecondLoginForMultipleUser is
            // ignored.
            if (response?.success == true) {
                handleLegalEntitiesResult(response, false)
            } else if (response?.forceSecondLoginForMultipleUser == true) {
                handleLegalEntitiesResult(response, true)
            } else {
                // With neither flag set, the when picks NO_LEGAL_ENTITIES, so an Error with code 5
                // and the localized no-legal-entities text is posted.
                legalEntitiesState.postValue(
                    OperationResult.Error(
                        error = when (LoginErrorMapper.CorporateClientError.NO_LEGAL_ENTITIES) {
                            LoginErrorMapper.CorporateClientError.NO_LEGAL_ENTITIES ->
                                NetworkError(5, languageApi.getText("Login", "noLegalEntities"), null)
                            else ->
                                NetworkError(5, languageApi.getText("Login", "corporateLoginUnknownError"), null)
                        }
                    )
                )
            }
        } else {
            // A failed request with a null error posts nothing.
            legalEntitiesResult.error?.let { ParcelWriter.postErrorTo(it, legalEntitiesState) }
        }
    }

    /**
     * Exchanges the principal's unique identifier and the stored legal-entities ticket for a
     * security ticket. It then sets the entity with success false, which makes multipleUser true.
     * setLegalEntity runs in a new coroutine, so this method returns before it finishes.
     */
    private suspend fun getSecurityUUITicket(userUniqueIdentifier: String?, legalEntityId: String?) {
        val result = loginRepository.getSecurityUUITicket(
            GetSecurityUUITicket(
                uui = userUniqueIdentifier ?: "",
                secTicket = SessionHolder.legalEntities?.ticket ?: ""
            )
        )

        if (result.isSuccess()) {
            val ticket = result.data
            viewModelScope.launch(dispatchers.mainDispatcher) {
                setLegalEntity(ticket, false, legalEntityId, null)
            }
        } else {
            postError(result.error)
        }
    }

    /**
     * Only a list of exactly one principal is handled here. An empty list, a null list or a list
     * of two or more is posted as Success so the screen can show a choice.
     */
    private suspend fun handleLegalEntitiesResult(response: GetLegalEntitiesResult?, forceSecondLogin: Boolean) {
        val legalEntityData = response?.principalData

        if (legalEntityData?.size == 1) {
            // The !! throws if that single element is null.
            val principal: GetLegalEntitiesResult.PrincipalData = legalEntityData.first()!!
            val checkPrincipalStatus = systemParams.getParameterValue("CheckPrincipalStatus")


            // isActive passes only when it reads "true" in any case. A CheckPrincipalStatus of "0"
            // skips the check entirely.
            if (principal.isActive.toBoolean() || "0" == checkPrincipalStatus) {

                if (forceSecondLogin) {
                    getSecurityUUITicket(
                        userUniqueIdentifier = principal.userUniqueIdentifier,
                        legalEntityId = principal.legalEntityID
                    )

                } else {
                    viewModelScope.launch(dispatchers.mainDispatcher) {
                        setLegalEntity(
                            null,
                            response?.success ?: false,
                            principal.legalEntityID,
                            null
                        )
                    }
                }
            } else {
                // The when picks INACTIVE_PRINCIPAL, which falls to else, so the error has code 5
                // and the corporateLoginUnknownError text.
                postError(
                    when (LoginErrorMapper.CorporateClientError.INACTIVE_PRINCIPAL) {
                        LoginErrorMapper.CorporateClientError.NO_LEGAL_ENTITIES ->
                            NetworkError(5, languageApi.getText("Login", "noLegalEntities"), null)
                        else ->
                            NetworkError(5, languageApi.getText("Login", "corporateLoginUnknownError"), null)
                    }
                )
            }

        } else {
            legalEntitiesState.postValue(OperationResult.Success(response))
        }
    }

    /**
     * Continues from the stored SessionHolder.legalEntities with the entity the user picked. A
     * null principal counts as inactive. If the principal is inactive and the check is on, or if
     * neither flag is set, nothing is posted.
     */
    fun proceedWithSelectedLegalEntity(principal: LegalEntity?, layoutVer: String?): Job =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val checkPrincipalStatus = systemParams.getParameterValue("CheckPrincipalStatus")

            if (principal?.isActive.toBoolean() || "0" == checkPrincipalStatus) {
                if (SessionHolder.legalEntities?.success == true) {
                    val legalEntityID = principal?.legalEntityID
                    val success = SessionHolder.legalEntities?.success ?: false
                    viewModelScope.launch(dispatchers.mainDispatcher) {
                        setLegalEntity(null, success, legalEntityID, layoutVer)
                    }
                } else if (SessionHolder.legalEntities?.forceSecondLoginForMultipleUser == true) {
                    getSecurityUUITicket(
                        userUniqueIdentifier = principal?.userUniqueIdentifier,
                        legalEntityId = principal?.legalEntityID
                    )
                }
            }
        }

    /**
     * Uses the security UUI ticket when one is given and the stored legal-entities ticket
     * otherwise. multipleUser is the inverse of success: the forced-second-login path passes
     * false, so it sends true.
     */
    private suspend fun setLegalEntity(securityUUITicket: String?, success: Boolean, legalEntityID: String?, layoutVer: String?) {
        val requestClientVerificationData = securityUUITicket ?: SessionHolder.legalEntities?.ticket


        val legalEntity = loginRepository.setLegalEntity(
            SetLegalEntity(
                authenticationType = "UsernamePassword",
                gridName = "LegalEntityPreviewFlat",
                legalEntityId = legalEntityID ?: "",
                loginCertificateID = null,
                multipleUser = success.not(),
                ticket = requestClientVerificationData,
                userData = SetLegalEntity.UserData(
                    lastSuccessfulLogon = SessionHolder.legalEntities?.lastSuccessfulLogon,
                    multipleUser = success.not()
                )
            )
        )

        if (legalEntity.isSuccess()) {
            val result = legalEntity.data


            val selectedLegalEntity = result?.legalEntity
            if (selectedLegalEntity != null) {
                // IDs are matched as integers, so "007" matches "7". A non-numeric ID makes toInt
                // throw.
                selectedLegalEntity.locality = SessionHolder.legalEntities?.principalData?.find {
                    it?.legalEntityID?.toInt() == legalEntityID?.toInt()
                }?.locality
            }

            // Stored globally before the language step; a failure there does not clear it.
            SessionHolder.setLegalEntityResult = result
            setLanguage(layoutVer)

        } else {
            postError(legalEntity.error)
        }
    }
}
