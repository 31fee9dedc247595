/*
 * Loads the referral data for the recommend screen and reports it as UiState events. init reads a
 * URL path from system parameters and the user id from secure storage, then caches the sharing
 * link. generateSharingLink reuses that cached link later. Both calls run on the main dispatcher
 * and emit Idle before their outcome.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.recommend

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.livedata.SingleEventLiveData
import app.recommend.UiState
import app.viewmodel.ResourceViewModel
import com.seldedex.vasco.VascoSecureStorage
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.ContactData
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import kotlinx.coroutines.launch
import profile2.ProfileRepository

class RecommendViewModel(
    private val dispatchers: AppDispatchers,
    private val systemParams: SystemParams,
    private val profileRepository: ProfileRepository,
) : ResourceViewModel<List<ContactData>>() {

    /**
     * Created on first access, through either init or recommendEvent.
     */
    private val _recommendEvent by lazy { SingleEventLiveData<UiState>() }
    val recommendEvent: SingleEventLiveData<UiState> get() = _recommendEvent
    private var userId: String? = null
    private var recommendUrl: String? = null
    /**
     * Stays null until init reads a non-empty id; in that case generateSharingLink shares an empty
     * string.
     */
    private var sharingLink: String? = null

    fun init(context: Context) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            recommendEvent.value = UiState.Idle()
            try {
                recommendUrl = systemParams.getParameterValue("RecommendTheAppURLPath")
                userId = VascoSecureStorage.getUserId(context)
                // Built before the id check: path "r" and id "42" give "r?id=42", while a
                // missing or empty id leaves no link.
                sharingLink = if (userId.isNullOrEmpty()) null else recommendUrl + "?id=" + userId

                if (userId.isNullOrEmpty()) {
                    recommendEvent.value =
                        UiState.Failure(
                            IllegalStateException("Unable to read user id from VascoSecureStorage")
                        )
                } else {
                    // The id checked as non-empty above becomes the code shown on screen.
                    recommendEvent.value = UiState.Success(userId!!)
                }
            } catch (e: Exception) {
                // An exception from either read becomes a Failure, and any field already assigned
                // keeps its value.
                e.printStackTrace()
                recommendEvent.value = UiState.Failure(e)
            }
        }
    }

    fun generateSharingLink(clientSegment: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            recommendEvent.value = UiState.Idle()
            // The comparison is exact and case-sensitive, so every other segment takes the Loading
            // branch.
            if (clientSegment == "Retail MSE") {
                val shareText = sharingLink ?: ""
                recommendEvent.value =
                    UiState.Message(shareText)
            } else {
                recommendEvent.value = UiState.Loading()
            }
        }
    }
}
