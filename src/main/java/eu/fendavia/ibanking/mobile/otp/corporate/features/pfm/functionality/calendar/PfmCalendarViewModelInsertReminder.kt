/*
 * Sends a prepared InsertReminder request to the repository and reports the outcome on
 * insertResult, starting with Loading.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar

import parcel.ParcelWriter
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertReminder
import livedata.postSuccess

internal suspend fun PfmCalendarViewModel.insertReminder(
    request: InsertReminder
) {
    insertResult.postValue(OperationResult.Loading)
    val res = repository.insertReminder(request)
    if (res.isSuccess()) {
        postSuccess(null, insertResult)
    } else if (res.error != null) {
        ParcelWriter.postError(res.error!!, insertResult)
    }
}
