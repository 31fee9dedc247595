/*
 * Loads the languages a user may choose and switches the app to one of them. init logs in
 * anonymously, asks the portal for its languages, keeps those the resources provider has resources
 * for, and publishes that list through the inherited loading, data and error state. setLanguage
 * also logs in anonymously, then sets the language on the portal, saves it in preferences and
 * fetches the anonymous layout. languageChanged emits Success only when that last step succeeds. A
 * failure at any step goes to postError rather than to languageChanged.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.languages

import app.viewmodel.ResourceViewModel

import androidx.lifecycle.viewModelScope

import com.seldedex.holos.data.common.LayoutType
import com.seldedex.holos.data.model.request.GetLayoutRequest
import com.seldedex.holos.data.model.request.SetLanguageRequest
import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse
import com.seldedex.holos.data.model.response.SetLanguage

import androidx.lifecycle.LiveData
import com.seldedex.mbanking.resources.module.language.isLanguagesResourcesExists
import kotlinx.coroutines.launch

import app.core2.LanguagePreferences
import app.core2.OperationResult
import app.livedata.SingleEventLiveData

import repository.PortalRepository
import repository.RetailLoginRepository

import resourcesprovider.ResourcesProvider

class LanguagesViewModel(
    private val layoutCode : String?,
    private val retailLoginRepository: RetailLoginRepository,
    private val portalRepository: PortalRepository,
    private val languagePreferences:LanguagePreferences,
    private val resourcesSdk: ResourcesProvider
) : ResourceViewModel<List<GetSupportedLanguagesResponse.Language>>() {
    var languages : List<GetSupportedLanguagesResponse.Language>? = null
    private val setLanguageResult = SingleEventLiveData<OperationResult<SetLanguage>>()

    /** Tells the screens that the chosen language is in force (its layout loaded). */
    val languageChanged: LiveData<OperationResult<SetLanguage>> get() = setLanguageResult

    /**
     * Loading is posted first, and the list is fetched only after the anonymous login succeeds.
     */
    fun init() = viewModelScope.launch {
        postLoading()
        retailLoginRepository.loginAnonymous().apply {
            if(isSuccess()){
                getSupportedLanguages()
            }else{
                postError(error)
            }
        }
    }
    private suspend fun getSupportedLanguages(){
        portalRepository.getLanguages().apply {
            if(!isSuccess()){
                // A failed language request posts an empty list instead of an error, so the screen
                // shows no choices rather than an error state.
                postData(listOf())
            }else{
                // keep only the languages the resources SDK can provide
                val languagesAvailable = mutableListOf<GetSupportedLanguagesResponse.Language>()
                // Entries with a null code are dropped, as are codes without resources; for
                // example, a portal list of three where one lacks resources posts two.
                data?.forEach {
                    it.code?.let { code ->
                        val isSupported = resourcesSdk.language.isLanguagesResourcesExists(code)
                        if (isSupported)
                            languagesAvailable.add(it)
                    }
                }
                postData(languagesAvailable)
            }
        }
    }
    private suspend fun invokeSetLanguage(language: String?){
        // A null code is sent to the portal as an empty string, while preferences receive the null
        // itself.
        portalRepository.setLanguage(SetLanguageRequest(language.orEmpty())).apply {
            if(isSuccess()){
                languagePreferences.setLanguage(language)
                getCachedLayout()
            }else{
                postError(error)
            }
        }
    }

    private suspend fun getCachedLayout(){
        // A null layoutCode requests the layout with an empty version string.
        portalRepository.getLayout(GetLayoutRequest(version = layoutCode.orEmpty()), LayoutType.ANONYMOUS).apply {
            if (isSuccess()) {
                setLanguageResult.setValue(OperationResult.Success(null))
            } else {
                postError(error)
            }
        }
    }

    fun setLanguage(languageCode: String?): Any = viewModelScope.launch {
        // Loading goes to languageChanged, but later errors go to the shared error state, so
        // observers need to watch both.
        setLanguageResult.postValue(OperationResult.Loading.instance)
        retailLoginRepository.loginAnonymous().apply {
            if (isSuccess()) {
                invokeSetLanguage(languageCode)
            } else {
                postError(error)
            }
        }
    }


}
