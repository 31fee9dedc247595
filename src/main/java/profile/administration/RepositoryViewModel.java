/*
 * A ResourceViewModel over ResponseBody results that holds a profile repository and its
 * dispatchers; both are required, and a null for either throws at construction.
 */
package profile.administration;

import app.core2.AppDispatchers;
import app.viewmodel.ResourceViewModel;

import okhttp3.ResponseBody;

import profile2.ProfileRepository;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryViewModel extends ResourceViewModel<ResponseBody> {
    public final ProfileRepository repository;
    public final AppDispatchers dispatchers;

    public RepositoryViewModel(ProfileRepository repository, AppDispatchers dispatchers) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.repository = repository;
        this.dispatchers = dispatchers;
    }
}
