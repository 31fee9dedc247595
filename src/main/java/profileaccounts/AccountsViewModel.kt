package profileaccounts

import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import profile2.ProfileRepository

/** The profile's accounts view model, as the profile module builds it. */
class AccountsViewModel(
    val repository: ProfileRepository,
    val dispatchers: AppDispatchers
) : ResourceViewModel<Any>()
