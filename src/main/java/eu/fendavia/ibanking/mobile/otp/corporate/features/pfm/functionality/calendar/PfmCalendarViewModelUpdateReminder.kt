package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar

import parcel.ParcelWriter
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateReminder
import navigation.NavigationActions

internal suspend fun PfmCalendarViewModel.updateReminder(
    request: UpdateReminder
) {
    updateResult.k(OperationResult.Loading)
    val res = repository.updateReminder(request)
    if (res.isSuccess()) {
        NavigationActions.postSuccess(null, updateResult)
    } else if (res.error != null) {
        ParcelWriter.postError(res.error!!, updateResult)
    }
}
