/*
 * Requests the user's profile data and exposes it through ResourceViewModel as a list of
 * GetUserDataProfileSOGResponse. The repository and dispatchers are injected, and
 * getUserDataProfile builds its coroutine block from this instance and the given request.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm;

import androidx.lifecycle.ViewModelKt;
import app.core2.AmountFormatter;
import app.core2.AppDispatchers;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetUserDataProfileSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserDataProfileSOGResponse;

import java.util.List;


import profile2.ProfileRepository;

import app.viewmodel.ResourceViewModel;

public final class ProfileViewModel extends ResourceViewModel<List<? extends GetUserDataProfileSOGResponse>> {
    public final AppDispatchers dispatchers;
    public final ProfileRepository repository;

    public ProfileViewModel(ProfileRepository profileRepository, AppDispatchers appDispatchers) {
        this.repository = profileRepository;
        this.dispatchers = appDispatchers;
    }

    public final void getUserDataProfile(GetUserDataProfileSOG getUserDataProfileSOG) {
        // DefaultFlagViewModel leaves the context argument null, but this call passes
        // mainDispatcher, so the block starts on that dispatcher within viewModelScope.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, ProfileViewModelGetUserDataProfileBodyKt.getUserDataProfileBlock(this, getUserDataProfileSOG), 2);
    }
}
