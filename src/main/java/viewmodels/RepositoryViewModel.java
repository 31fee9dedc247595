/*
 * Screen-scoped model holding a MessageApi. Its constructor throws NullPointerException, through
 * Kotlin's parameter checks, if either the repository or the dispatchers argument is null, before
 * anything is stored.
 */
package viewmodels;

import androidx.lifecycle.ViewModel;

import app.livedata.SingleEventLiveData;

import app.core2.AppDispatchers;

import app.messages.MessageApi;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryViewModel extends ViewModel {
    public final MessageApi repository;

    public RepositoryViewModel(MessageApi messageApi, AppDispatchers appDispatchers) {
        Intrinsics.checkNotNullParameter(messageApi, "repository");
        Intrinsics.checkNotNullParameter(appDispatchers, "dispatchers");
        this.repository = messageApi;
        new SingleEventLiveData<>();
        new SingleEventLiveData<>();
    }
}
