/*
 * Deletes one reminder by id through the repository and reports on deleteResult: Loading first,
 * then success with a null payload or the returned error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar

import parcel.ParcelWriter
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteReminder
import livedata.postSuccess

internal suspend fun PfmCalendarViewModel.deleteReminder(reminderId: String) {
    deleteResult.postValue(OperationResult.Loading)
    val res = repository.deleteReminder(DeleteReminder(reminderId))
    if (res.isSuccess()) {
        postSuccess(null, deleteResult)
    } else if (res.error != null) {
        ParcelWriter.postError(res.error!!, deleteResult)
    }
}
