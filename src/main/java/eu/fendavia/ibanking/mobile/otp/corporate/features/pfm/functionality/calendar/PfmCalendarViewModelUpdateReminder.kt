/*
 * Sends a prepared UpdateReminder request to the repository and reports the outcome on
 * updateResult, starting with Loading.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar

import parcel.ParcelWriter
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateReminder
import livedata.postSuccess

internal suspend fun PfmCalendarViewModel.updateReminder(
    request: UpdateReminder
) {
    updateResult.postValue(OperationResult.Loading)
    val res = repository.updateReminder(request)
    if (res.isSuccess()) {
        postSuccess(null, updateResult)
    } else if (res.error != null) {
        ParcelWriter.postError(res.error!!, updateResult)
    }
}
