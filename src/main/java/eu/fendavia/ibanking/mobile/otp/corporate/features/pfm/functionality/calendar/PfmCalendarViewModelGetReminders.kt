/*
 * Loads the reminders for one date string, posting a loading state before passing the repository's
 * result to postResource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetReminders

internal suspend fun PfmCalendarViewModel.getReminders(date: String) {
    postLoading()
    postResource(repository.getReminders(GetReminders(date)))
}
