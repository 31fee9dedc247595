/*
 * View model for the user configuration resource. It holds the profile repository and dispatchers
 * it is built with, and exposes a single-event live data of operation results as its state.
 */
package app.profile2;

import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserConfigurationResponse;

import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import profile2.ProfileRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UserConfigurationViewModel extends ResourceViewModel<GetUserConfigurationResponse> {
    public final AppDispatchers dispatchers;
    public final ProfileRepository repository;
    public final SingleEventLiveData<OperationResult> state;
    /** The state that marks a completed change of the configuration (the default IPS account screen's first one only clears its flag). */
    public static final OperationResult STATE_MANAGE_COMPLETED = new OperationResult.Success<>(null);

    public UserConfigurationViewModel(ProfileRepository repository, AppDispatchers dispatchers) {
        // A null repository or null dispatchers is rejected at construction, and the state stream
        // starts empty.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.repository = repository;
        this.dispatchers = dispatchers;
        this.state = new SingleEventLiveData<>();
    }
}
