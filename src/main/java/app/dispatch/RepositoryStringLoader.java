/*
 * View model whose resource is a single string and which keeps an exchange repository; the
 * constructor throws if either the repository or the dispatchers argument is null.
 */
package app.dispatch;

import app.core2.AppDispatchers;
import exchange.ExchangeRepository;
import app.viewmodel.ResourceViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryStringLoader extends ResourceViewModel<String> {
    public final ExchangeRepository repository;

    public RepositoryStringLoader(ExchangeRepository repository, AppDispatchers dispatchers) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.repository = repository;
    }

}
