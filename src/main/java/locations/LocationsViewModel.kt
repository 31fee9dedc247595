/*
 * Fetches the branches nearest a point and publishes the outcome through the base class's result
 * LiveData: Loading first, then Success with the returned data, or the error handed to
 * ParcelWriter.
 */
package locations

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.core2.OperationResult
import app.locations.remote.ClosestBranchesSource
import parcel.ParcelWriter
import app.viewmodel.AppViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.GetClosestBranches
import kotlinx.coroutines.launch
import locations3.LocationLiveData

class LocationsViewModel(
    application: Application,
    private val repository: ClosestBranchesSource,
    val locationLiveData: LocationLiveData,
    private val dispatchers: AppDispatchers
) : AppViewModel<List<AtmBranch>>(application) {

    val result get() = resultLiveData

    fun getClosestBranches(longitude: Double, latitude: Double, language: String) {
        // Assigning value directly rather than posting relies on this coroutine running on
        // mainDispatcher.
        viewModelScope.launch(dispatchers.mainDispatcher) {
            resultLiveData.value = OperationResult.Loading
            // GetClosestBranches takes longitude before latitude, the same order as this method's
            // parameters.
            val dataResource =
                repository.getClosestBranches(GetClosestBranches(longitude, latitude, language))
            if (dataResource.isSuccess()) {
                resultLiveData.value = OperationResult.Success(dataResource.data)
            } else {
                // A failure whose error is null emits nothing more, so observers are left at
                // Loading.
                dataResource.error?.let { ParcelWriter.postError(it, resultLiveData) }
            }
        }
    }
}
