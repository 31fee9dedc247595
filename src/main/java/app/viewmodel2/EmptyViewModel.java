package app.viewmodel2;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members of its own; all behaviour comes from ViewModel.
 */
public final class EmptyViewModel extends ViewModel {
}
