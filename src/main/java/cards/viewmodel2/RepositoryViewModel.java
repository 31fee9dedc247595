package cards.viewmodel2;

import app.dashboard.ixvetia.IxveTiaDataSource;

import app.viewmodel.ResourceViewModel;

/**
 * Keeps the IxveTiaDataSource it is given; the resource value type is String.
 */
public final class RepositoryViewModel extends ResourceViewModel<String> {
    public final IxveTiaDataSource repository;

    public RepositoryViewModel(IxveTiaDataSource repository) {
        super();
        this.repository = repository;
    }
}
