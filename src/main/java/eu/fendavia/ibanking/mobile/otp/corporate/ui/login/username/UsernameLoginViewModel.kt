/*
 * Runs the corporate username/password login as a chain of repository calls in viewModelScope.
 * login obtains a ticket, checks system parameters, and publishes the ticket holder's legal
 * entities through legalEntities. The screen then calls setLegalEntity with the same ticket and a
 * chosen ID. That call stores the selection in SessionHolder, sets the language on the portal and
 * loads the authorized corporate layout, and only then posts a null success to liveData. A failed
 * step stops the chain and goes to postError, except a failed legal-entity lookup, which is
 * reported through legalEntities instead.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.username

import android.util.Base64

import androidx.lifecycle.viewModelScope

import app.core2.AppDispatchers
import app.core2.LanguagePreferences
import app.core2.OperationResult
import app.livedata.SingleEventLiveData
import app.nav.NavDirection
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import livedata.postSuccess
import session.SessionHolder
import app.viewmodel.ResourceViewModel

import com.seldedex.holos.data.common.LayoutType
import com.seldedex.holos.data.model.request.GetLayoutRequest
import com.seldedex.holos.data.model.request.GetLegalEntities
import com.seldedex.holos.data.model.request.GetTicketUP
import com.seldedex.holos.data.model.request.SetLanguageRequest
import com.seldedex.holos.data.model.request.SetLegalEntity
import com.seldedex.holos.data.model.request.SystemParametersRequest
import com.seldedex.holos.data.model.response.GetLegalEntitiesResult
import com.seldedex.holos.data.model.response.SetLegalEntityResult

import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.LoginErrorMapper

import java.security.MessageDigest

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import language.LanguageApi

import repository.PortalRepository
import repository.RetailLoginRepository

class UsernameLoginViewModel(
    private val loginRepository: RetailLoginRepository,
    private val portalRepository: PortalRepository,
    private val languageUtil: LanguagePreferences,
    private val dispatchers: AppDispatchers,
    private val languageApi: LanguageApi
) : ResourceViewModel<Any>() {

    /**
     * Carries Loading, then Success or Error of the legal-entity lookup, separately from the
     * ResourceViewModel state. The same result is also kept in SessionHolder so setLegalEntity can
     * read it later.
     */
    val legalEntities = SingleEventLiveData<OperationResult<GetLegalEntitiesResult>>()

    /**
     * Set by login and read by getCachedLayout, so setLegalEntity must follow a login call on this
     * instance or that read throws.
     */
    lateinit var layoutVersion: String

    /** Where the screen goes next (after the login, MainActivity opens the authorized layout's default page). */
    val navigationEvents = MutableSharedFlow<NavDirection>()

    fun login(layoutVersion: String, username: String, password: String) {
        viewModelScope.launch {
            this@UsernameLoginViewModel.layoutVersion = layoutVersion
            postLoading()
            // The password is sent as a Base64-encoded SHA-256 digest
            val hashedPassString = Base64.encodeToString(
                MessageDigest.getInstance("SHA-256").digest(password.toByteArray()), Base64.DEFAULT
            ).trim()
            // trim() drops the line break that Base64.DEFAULT appends, so the 32-byte digest is
            // sent as 44 characters.
            val response = loginRepository.getTicketUP(GetTicketUP(username, hashedPassString))
            if (response.isSuccess()) {
                getSystemParameters(response.data)
            } else {
                // Only the message text is rewritten through LoginErrorMapper; the same error
                // object is then posted.
                if (response.error != null) {
                    response.error?.message = LoginErrorMapper.mapErrorMessage(languageApi,
                        response.error?.message
                    )
                }
                postError(response.error)
            }
        }
    }

    private suspend fun getSystemParameters(ticket: String?) {
        val params = SystemParametersRequest()
        val response = loginRepository.getSystemParameters(params)
        if (response.isSuccess()) {
            // The entity lookup runs in its own coroutine, so getSystemParameters returns without
            // waiting for it.
            viewModelScope.launch {
                legalEntities.value = OperationResult.Loading
                // A null ticket is sent as an empty string, here and in setLegalEntity.
                val request = GetLegalEntities("LegalEntityPreviewFlat", ticket ?: "", "AUTH_1")
                val result = loginRepository.getLegalEntities(request)
                if (result.isSuccess()) {
                    SessionHolder.legalEntitiesResult = result.data
                    legalEntities.value = OperationResult.Success(result.data)
                } else {
                    result.error?.let { legalEntities.value = OperationResult.Error(it) }
                }
            }
        } else {
            postError(response.error)
        }
    }

    private suspend fun setLanguage() {
        val language = languageUtil.getLanguage()
        val response = portalRepository.setLanguage(SetLanguageRequest(language))
        if (response.isSuccess()) {
            // The language is stored locally only after the portal has accepted it, and only then
            // is the layout requested.
            languageUtil.setLanguage(language)
            getCachedLayout()
        } else {
            postError(response.error)
        }
    }

    private suspend fun getCachedLayout() {
        val request = GetLayoutRequest(version = layoutVersion)
        val response = portalRepository.getLayout(request, LayoutType.CORPORATE_AUTHORIZED)
        if (response.isSuccess()) {
            // The layout response is not kept here; the success posted to liveData carries null.
            postSuccess(null, liveData)
        } else {
            postError(response.error)
        }
    }

    fun setLegalEntity(ticket: String?, legalEntityID: String?) {
        viewModelScope.launch {
            val request = SetLegalEntity(
                "UsernamePassword",
                "LegalEntityPreviewFlat",
                legalEntityID ?: "",
                null,
                false,
                ticket ?: "",
                SetLegalEntity.UserData(null, false)
            )
            val response = loginRepository.setLegalEntity(request)
            if (response.isSuccess()) {
                val result = response.data
                // The locality is copied from the earlier legal-entity list. IDs are compared as
                // integers, so "007" selects the entity with ID "7". If no entity matches,
                // locality becomes null.
                result?.legalEntity?.locality = SessionHolder.legalEntitiesResult?.principalData?.find { x -> x?.legalEntityID?.toInt() == legalEntityID?.toInt() }?.locality
                SessionHolder.legalEntityResult = result
                setLanguage()
            } else {
                postError(response.error)
            }
        }
    }

}
