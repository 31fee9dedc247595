package profilenotifications

import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import profile2.ProfileRepository

/** The profile's notifications view model, as the profile module builds it. */
class NotificationsViewModel(
    val repository: ProfileRepository,
    val dispatchers: AppDispatchers
) : ResourceViewModel<Any>()
