/*
 * Resource-backed ViewModel for the support screen that keeps a profile repository. Construction
 * fails if either the repository or the dispatchers argument is null.
 */
package support.viewmodel;

import app.viewmodel.ResourceViewModel;

import app.core2.AppDispatchers;

import profile2.ProfileRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SupportViewModel extends ResourceViewModel {

    public final ProfileRepository repository;

    public SupportViewModel(ProfileRepository repository, AppDispatchers dispatchers) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.repository = repository;
    }

}
