/*
 * Runs the splash start-up sequence as one coroutine: anonymous login, system parameters,
 * language, anonymous layout, then resource SDK setup. Each step calls the next one only on
 * success, and any failed result posts its error and stops the chain. Overall success is published
 * on liveData, while a failure in SDK setup goes to errorEvent instead.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.splash

import androidx.lifecycle.viewModelScope
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.holos.data.model.request.GetLayoutRequest
import com.seldedex.holos.data.model.request.SetLanguageRequest
import com.seldedex.holos.data.model.request.SystemParametersRequest
import com.seldedex.mbanking.resources.exception.ResourcesSdkException
import app.core2.AppDispatchers
import app.core2.LanguagePreferences
import app.core2.OperationResult
import app.livedata.SingleEventLiveData
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.PortalRepository
import repository.RetailLoginRepository
import resourcesprovider.ResourcesProvider
import app.viewmodel.ResourceViewModel

class SplashViewModel(
    private val layoutCode: String?,
    private val loginRepository: RetailLoginRepository,
    private val resourcesSdk: ResourcesProvider,
    private val portalRepository: PortalRepository,
    private val languageUtil: LanguagePreferences,
    dispatchers: AppDispatchers,
    private val systemParams: SystemParams
) : ResourceViewModel<Unit>() {

    /**
     * Carries only errors from resource SDK setup; repository failures go through postError.
     */
    val errorEvent = SingleEventLiveData<ResourcesSdkException>()

    fun init() {
        viewModelScope.launch {
            // Observers see loading until a later step posts success or an error.
            postLoading()

            val resource = loginRepository.loginAnonymous()
            if (resource.isSuccess()) {
                getSystemParameters()
            } else {
                postError(resource.error)
            }
        }
    }

    private suspend fun getSystemParameters() {
        val resource = loginRepository.getSystemParameters(SystemParametersRequest())
        if (!resource.isSuccess()) {
            postError(resource.error)
            return
        }
        // systemParams.load runs only after the parameters call succeeds.
        systemParams.load()
        setLanguage()
    }

    private suspend fun setLanguage() {
        // The stored language is sent to the server and saved again only if the call succeeds.
        languageUtil.getLanguage().also { language ->
            val resource = portalRepository.setLanguage(SetLanguageRequest(language))
            if (resource.isSuccess()) {
                languageUtil.setLanguage(language)
                getCachedLayout()
            } else {
                postError(resource.error)
            }
        }
    }

    private suspend fun getCachedLayout() {
        val resource = portalRepository.getLayout(
            request = GetLayoutRequest(version = layoutCode.orEmpty()),
            layoutType = LayoutType.ANONYMOUS
        )
        if (resource.isSuccess()) {
            resourcesSdk.initialize(Dispatchers.Main) { error ->
                if (error == null)
                    // LiveData allows setValue only on the main thread; Dispatchers.Main is the
                    // dispatcher passed to initialize.
                    liveData.setValue(OperationResult.Success(null))
                else
                    errorEvent.setValue(error)
            }
        } else {
            postError(resource.error)
        }
    }
}
